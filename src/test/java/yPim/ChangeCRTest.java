package yPim;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;

class ChangeCRTest {

	/** Presses a button of the converter and returns the text of the message it shows. */
	static String pressAndRead(ChangeCR f, String button) {
		// A one-element array lets the lambda, which runs on the answering thread, hand the text
		// back.
		String[] message = new String[1];
		Ui.answer(MsgDialog.class, d -> {
			message[0] = d.textArea1.getText();
			Ui.press(d, d.okButton, "OK");
		});
		Ui.press(f, f, button);
		return message[0];
	}

	/** C1: every line break of a mixed input comes out as DOS, MAC or UNIX; a missing input and the same file, chosen or typed, are refused. */
	@Test
	void convertsLineBreaks() throws Exception {
		// One file holding all three line breaks: CRLF, CR and LF.
		Files.write(Paths.get("mixed.txt"), "a\r\nb\rc\n".getBytes(StandardCharsets.UTF_8));
		ChangeCR f = new ChangeCR();
		Ui.choose("none.txt");
		assertEquals("入力ファイルがありません。", pressAndRead(f, "入力ファイルを開く"));

		Ui.choose("mixed.txt");
		Ui.press(f, f, "入力ファイルを開く");
		// The text area shows every kind of break as a single \n.
		assertEquals("a\nb\nc\n", f.textArea.getText());
		Ui.choose("mixed.txt");
		Ui.press(f, f, "出力ファイルを開く");
		assertEquals("入力ファイルと出力ファイルが\n同一ファイルです。", pressAndRead(f, "変換"));

		Ui.choose("out.txt");
		Ui.press(f, f, "出力ファイルを開く");
		// DOS is the default output format.
		assertEquals("\r\nコンバート終了", pressAndRead(f, "変換"));
		assertEquals("a\r\nb\r\nc\r\n", Files.readString(Paths.get("out.txt")));
		f.radioMac.setState(true);
		pressAndRead(f, "変換");
		assertEquals("a\rb\rc\r", Files.readString(Paths.get("out.txt")));
		f.radioUnix.setState(true);
		pressAndRead(f, "変換");
		assertEquals("a\nb\nc\n", Files.readString(Paths.get("out.txt")));
		f.dispose();

		// Names typed into the fields are checked too. The refusal must leave mixed.txt untouched.
		f = new ChangeCR();
		f.textFieldInputFile.setText("mixed.txt");
		f.textFieldOutputFile.setText("mixed.txt");
		assertEquals("入力ファイルと出力ファイルが\n同一ファイルです。", pressAndRead(f, "変換"));
		assertEquals("a\r\nb\rc\n", Files.readString(Paths.get("mixed.txt")));
		f.dispose();
	}
}
