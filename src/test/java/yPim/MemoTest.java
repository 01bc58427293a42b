package yPim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;

class MemoTest {

	/** M1: 開く shows a file's lines in the editor, 保存 writes the edited text to another file. */
	@Test
	void opensEditsAndSavesAFile() throws Exception {
		Ui.write("memo.txt", "一行目", "二行目");
		yEditer f = new yEditer();
		Ui.choose("memo.txt");
		Ui.press(f, f, "開く");
		// Each line read comes back with the platform separator, including the last.
		String nl = System.lineSeparator();
		assertEquals("一行目" + nl + "二行目" + nl, f.textArea1.getText());
		assertEquals("yEditer - [" + Ui.DIR + "memo.txt]", f.getTitle());

		f.textArea1.append("三行目");
		Ui.choose("memo2.txt");
		Ui.press(f, f, "保存");
		// The appended text has no line break but is still saved as a third line.
		assertEquals(List.of("一行目", "二行目", "三行目"), Ui.read("memo2.txt"));
		Ui.press(f, f, "終了");
	}
}
