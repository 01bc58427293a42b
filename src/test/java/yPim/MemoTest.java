package yPim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.FileDialog;
import java.io.File;
import org.junit.jupiter.api.Test;

class MemoTest {

	static final String DIR = new File("").getAbsolutePath() + File.separator;

	static void choose(String file) {
		Ui.answer(FileDialog.class, d -> {
			d.setDirectory(DIR);
			d.setFile(file);
		});
	}

	/** M1: 開く shows a file's lines in the editor, 保存 writes the edited text to another file. */
	@Test
	void opensEditsAndSavesAFile() throws Exception {
		Ui.write("memo.txt", "一行目", "二行目");
		yEditer f = new yEditer();
		choose("memo.txt");
		Ui.press(f, f, "開く");
		String nl = System.lineSeparator();
		assertEquals("一行目" + nl + "二行目" + nl, f.textArea1.getText());
		assertEquals("yEditer - [" + DIR + "memo.txt]", f.getTitle());

		f.textArea1.append("三行目");
		choose("memo2.txt");
		Ui.press(f, f, "保存");
		assertEquals(java.util.List.of("一行目", "二行目", "三行目"), Ui.read("memo2.txt"));
		Ui.press(f, f, "終了");
	}
}
