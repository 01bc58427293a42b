package yPim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.jupiter.api.Test;

class AddressTest {

	/**
	 * One tab-separated address.txt line with the furigana third, the name fourth, the phone
	 * sixth, the mail eighth and a note built from the name last, so a filled form shows which
	 * record it came from.
	 */
	static String record(String furigana, String name, String tel) {
		return "OK\t友人\t" + furigana + "\t" + name + "\t会社\t" + tel + "\t\tmail@example.org\t\t\t\t" + name + "の備考";
	}

	static final String TANAKA = record("たなか", "田中", "03-1111");
	static final String AOKI = record("あおき", "青木", "03-2222");
	static final String SATO = record("さとう", "佐藤", "03-3333");

	/** The address book as the launcher opens it, on the given address.txt lines. */
	static addressFrame open(String... lines) throws IOException {
		Ui.write("address.txt", lines);
		return new addressFrame();
	}

	/** 新規, a furigana and a name typed in the form, 登録. */
	static void add(addressFrame f, String furigana, String name) {
		Ui.press(f, f, "新規");
		f.tf1.setText(furigana);
		f.tf3.setText(name);
		Ui.press(f, f, "登録");
	}

	/** A1: rows sorted by furigana, and a clicked row fills the form. */
	@Test
	void listSortsByFuriganaAndClickFillsTheForm() throws Exception {
		// The blank line holds no record, so three rows are filled and the fourth stays empty.
		addressFrame f = open(TANAKA, AOKI, "", SATO);
		assertEquals(List.of("あおき", "さとう", "たなか"), List.of(f.lakName[0].getText(), f.lakName[1].getText(), f.lakName[2].getText()));
		assertEquals("", f.laname[3].getText());
		// After the furigana sort, row 1 holds さとう, so the click must fill the form from 佐藤.
		Ui.click(f.latel[1]);
		assertEquals("佐藤", f.tf3.getText());
		assertEquals("03-3333", f.tf2.getText());
		assertEquals("mail@example.org", f.tf6.getText());
		assertEquals("佐藤の備考", f.tf10.getText());
		f.dispose();
	}

	/** A2: 新規 and 登録 append, 更新 and 登録 overwrite, a record without a name is refused, ｸﾘｱ empties the form. */
	@Test
	void addUpdateAndRefuseWithoutAName() throws Exception {
		addressFrame f = open(TANAKA, AOKI);
		add(f, "やまだ", "山田");
		assertEquals(3, f.cunAddress);
		// The added record is expected in the first row.
		assertEquals("山田", f.laname[0].getText());

		Ui.click(f.laname[0]);
		Ui.press(f, f, "更新");
		f.tf5.setText("新会社");
		Ui.press(f, f, "登録");
		assertEquals(3, f.cunAddress);
		assertEquals("新会社", f.lacName[0].getText());

		// A record without a name is refused with a message, and the count stays at 3.
		add(f, "なし", "");
		assertEquals("　氏名は必ず入力して下さい", f.labelMsg.getText());
		assertEquals(3, f.cunAddress);

		Ui.press(f, f, "ｸﾘｱ");
		assertEquals("", f.tf1.getText() + f.tf5.getText());
		assertFalse(f.bt1.isVisible());
		f.dispose();
	}

	/** A3: 削除 marks the clicked row, a header sorts, 検索 shows and highlights the first match. */
	@Test
	void deleteSortAndSearch() throws Exception {
		addressFrame f = open(TANAKA, AOKI, SATO);
		Ui.click(f.laname[0]);
		Ui.press(f, f, "削除");
		assertEquals("削除", f.laMk[0].getText());

		// The expected order is that of the name strings, not that of the furigana.
		Ui.press(f, f, "氏　　名");
		assertEquals(List.of("佐藤", "田中", "青木"), List.of(f.laname[0].getText(), f.laname[1].getText(), f.laname[2].getText()));

		Ui.answer(seatcDialog.class, d -> {
			d.sData.setText("03-1111");
			Ui.press(d, d.bt1, "OK");
		});
		Ui.press(f, f, "検索");
		// In name order 田中 is record 1, so the scrollbar moves to 1 and row 0 shows it.
		assertEquals(1, f.sb1.getValue());
		assertEquals("田中", f.laname[0].getText());
		assertEquals(new Color(255, 255, 200), f.laname[0].getBackground());
		f.dispose();
	}

	/** A4: 終了 saves the old records and the new one, and the deactivation that follows keeps them; a first start without address.txt saves what was added. */
	@Test
	void closeKeepsTheFile() throws Exception {
		addressFrame f = open(TANAKA, AOKI);
		add(f, "やまだ", "山田");
		Ui.press(f, f, "終了");
		Ui.deactivate(f);
		// Saved in furigana order. The added record has only a furigana and a name, and its other
		// fields stay empty. The deactivation after 終了 must leave this file unchanged.
		assertEquals(List.of(AOKI, TANAKA, "OK\t\tやまだ\t山田\t\t\t\t\t\t\t\t"), Ui.read("address.txt"));

		// Second half: a start with no address.txt at all.
		Files.delete(Paths.get("address.txt"));
		f = new addressFrame();
		add(f, "やまだ", "山田");
		Ui.press(f, f, "終了");
		assertEquals(List.of("OK\t\tやまだ\t山田\t\t\t\t\t\t\t\t"), Ui.read("address.txt"));
	}

	/** Rules: a deleted record keeps its mark through a sort and is left out of the saved file. */
	@Test
	void deleteMarkSurvivesASort() throws Exception {
		addressFrame f = open(TANAKA, AOKI, SATO);
		// Row 2 holds たなか here, and after the phone sort its 03-1111 comes first, so its mark must
		// follow to row 0.
		Ui.click(f.laMk[2]);
		Ui.press(f, f, "削除");
		Ui.press(f, f, "電話番号");
		assertEquals("削除", f.laMk[0].getText());
		Ui.press(f, f, "終了");
		// The marked 田中 record is left out of the file.
		assertEquals(List.of(AOKI, SATO), Ui.read("address.txt"));
		assertTrue(!f.isDisplayable());
	}
}
