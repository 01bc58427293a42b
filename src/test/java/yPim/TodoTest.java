package yPim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import org.junit.jupiter.api.Test;

class TodoTest {

	static String row(String mark, String due, String priority, String start, String task) {
		return mark + "\t" + due + "\t" + priority + "\t" + start + "\t" + task;
	}

	/** The ToDo window as the launcher opens it, on the given ToDo.txt lines. */
	static todoFrame open(String... lines) throws IOException {
		Ui.write("ToDo.txt", lines);
		// One past and one coming schedule entry. Only the coming one must be listed.
		Ui.write("yotei.txt", "OK\t" + Ui.day(-3) + "\t09:00\t10:00\t過去", "OK\t" + Ui.day(2) + "\t09:00\t10:00\t歯医者");
		return new todoFrame(lines.length);
	}

	/** yyyy/mm/dd as the list shows a date. */
	static String shown(String ymd) {
		return ymd.substring(0, 4) + "/" + ymd.substring(4, 6) + "/" + ymd.substring(6);
	}

	/**
	 * REPORT is overdue, CALL is due today with the lowest priority, and PLAN is due in five days.
	 */
	static final String REPORT = row("OK", Ui.day(-1), "1", Ui.day(-5), "報告書");
	static final String CALL = row("OK", Ui.day(0), "3", Ui.day(0), "電話");
	static final String PLAN = row("OK", Ui.day(5), "2", Ui.day(0), "企画書");

	/** T1: rows sorted by due date, overdue and today's rows coloured, coming schedule entries listed, calendar by month. */
	@Test
	void listSortsAndColoursByDueDate() throws Exception {
		todoFrame f = open(PLAN, REPORT, CALL);
		assertEquals("報告書", f.laTodo[0].getText());
		assertEquals("電話", f.laTodo[1].getText());
		assertEquals("企画書", f.laTodo[2].getText());
		assertEquals(shown(Ui.day(-1)), f.laEYMD[0].getText());
		assertEquals("高", f.laPr[0].getText());
		// Overdue rows are pink, rows due today cyan, and later rows white.
		assertEquals(new Color(255, 200, 255), f.laTodo[0].getBackground());
		assertEquals(new Color(200, 255, 255), f.laTodo[1].getBackground());
		assertEquals(Color.white, f.laTodo[2].getBackground());
		assertEquals(Ui.day(2) + "|09:00|10:00|歯医者\n", f.textAreaYotei.getText());

		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		Ui.press(f, f, ">");
		assertEquals(c.get(Calendar.YEAR) + " 年 " + (c.get(Calendar.MONTH) + 1) + " 月 ", f.buYYMM.getLabel());
		f.dispose();
	}

	/**
	 * T2: 新規 adds a row due today; a date button offers that date, and an empty task is refused; a due date before the
	 * start, refused and then closed with the close box, adds nothing.
	 */
	@Test
	void addShowsANewRowAndRefusesAnEmptyTask() throws Exception {
		todoFrame f = open(REPORT);
		// 登録 with only a task set gives due today, priority 2 and start today.
		Ui.answer(todoDialog.class, d -> {
			d.todo.setText("買い物");
			Ui.press(d, d.bt1, "登録");
		});
		Ui.press(f, f, "新規");
		assertEquals("買い物", f.laTodo[1].getText());
		assertEquals(shown(Ui.day(0)), f.laEYMD[1].getText());

		String[] seen = new String[2];
		Ui.answer(todoDialog.class, d -> {
			seen[0] = d.eDD.getText();
			d.todo.setText("");
			Ui.press(d, d.bt1, "登録");
			seen[1] = d.errMsg.getText();
			Ui.press(d, d.bt2, "ｷｬﾝｾﾙ");
		});
		// A date button presets the due day to that day of the shown month.
		Ui.press(f, f, "15");
		assertEquals("15", seen[0]);
		assertEquals("ToDo内容がありません", seen[1]);
		// The refusal and ｷｬﾝｾﾙ add nothing.
		assertEquals(2, f.cunTodo);

		Ui.answer(todoDialog.class, d -> {
			// A due date a year before the start is refused; the close box then adds nothing.
			d.eYY.setText(Integer.toString(Integer.parseInt(Ui.day(0).substring(0, 4)) - 1));
			Ui.press(d, d.bt1, "登録");
			seen[1] = d.errMsg.getText();
			Ui.closeBox(d);
		});
		Ui.press(f, f, "新規");
		assertEquals("期限が開始日付より小さい", seen[1]);
		assertEquals(2, f.cunTodo);
		Ui.press(f, f, "終了");
		assertEquals(List.of(REPORT, row("OK", Ui.day(0), "2", Ui.day(0), "買い物")), Ui.read("ToDo.txt"));
	}

	/** T3: a clicked row, 更新 and 修正 changes the row. */
	@Test
	void updateChangesTheRow() throws Exception {
		todoFrame f = open(REPORT, PLAN);
		Ui.click(f.laTodo[1]);
		Ui.answer(todoDialog.class, d -> {
			d.todo.setText("企画書提出");
			// The ticked checkbox makes the row 高.
			Ui.tick(d, d.cb1);
			Ui.press(d, d.bt1, "修正");
		});
		Ui.press(f, f, "更新");
		assertEquals("企画書提出", f.laTodo[1].getText());
		assertEquals("高", f.laPr[1].getText());
		assertEquals("報告書", f.laTodo[0].getText());
		f.dispose();
	}

	/** T4: 完了 and 削除 toggle the clicked row's mark. */
	@Test
	void doneAndDeleteToggleTheMark() throws Exception {
		todoFrame f = open(REPORT, PLAN);
		// A click on any cell of a row selects it.
		Ui.click(f.laEYMD[1]);
		Ui.press(f, f, "完了");
		assertEquals("完了", f.laMa[1].getText());
		Ui.click(f.laSYMD[1]);
		Ui.press(f, f, "削除");
		assertEquals("削除", f.laMa[1].getText());
		// A second 削除 without a new click leaves the mark. A click and then 削除 clears it.
		Ui.press(f, f, "削除");
		assertEquals("削除", f.laMa[1].getText());
		Ui.click(f.laMa[1]);
		Ui.press(f, f, "削除");
		assertEquals("", f.laMa[1].getText());
		// The other row's mark is untouched.
		assertEquals("", f.laMa[0].getText());
		f.dispose();
	}

	/** T5: a header click sorts by its column. */
	@Test
	void headerSortsByItsColumn() throws Exception {
		todoFrame f = open(PLAN, REPORT, CALL);
		// Each header sorts by its own column: priority, start date, then the task string.
		Ui.press(f, f, "優");
		assertEquals(List.of("高", "中", "低"), List.of(f.laPr[0].getText(), f.laPr[1].getText(), f.laPr[2].getText()));
		Ui.press(f, f, "開始日");
		assertEquals("報告書", f.laTodo[0].getText());
		Ui.press(f, f, "タ  ス  ク");
		assertEquals(List.of("企画書", "報告書", "電話"), List.of(f.laTodo[0].getText(), f.laTodo[1].getText(), f.laTodo[2].getText()));
		f.dispose();
	}

	/** T6: 検索 scrolls to the first row whose task holds the text and highlights it. */
	@Test
	void searchScrollsToTheMatch() throws Exception {
		String[] rows = new String[30];
		// Due dates 1 to 30 days ahead keep the sorted order equal to the index, so the match is
		// row 27.
		for (int i = 0; i < rows.length; i++) rows[i] = row("OK", Ui.day(i + 1), "2", Ui.day(0), i == 27 ? "牛乳を買う" : "仕事" + i);
		todoFrame f = open(rows);
		assertEquals("仕事24", f.laTodo[24].getText());
		assertEquals(30, f.sb1.getMaximum());
		Ui.answer(seatcDialog.class, d -> {
			d.sData.setText("牛乳");
			Ui.press(d, d.bt1, "OK");
		});
		Ui.press(f, f, "検索");
		// Row 27 is scrolled to the top, so row 29 shows in the third label.
		assertEquals(27, f.sb1.getValue());
		assertEquals("牛乳を買う", f.laTodo[0].getText());
		assertEquals(new Color(255, 255, 200), f.laTodo[0].getBackground());
		assertEquals("仕事29", f.laTodo[2].getText());
		f.dispose();
	}

	/** T7: the close box saves the old rows and the new one, and the deactivation that follows keeps them. */
	@Test
	void closeBoxKeepsTheFile() throws Exception {
		todoFrame f = open(REPORT, PLAN);
		Ui.answer(todoDialog.class, d -> {
			d.todo.setText("買い物");
			Ui.press(d, d.bt1, "登録");
		});
		Ui.press(f, f, "新規");
		// The close box saves, then disposes the window.
		Ui.closeBox(f);
		assertEquals(List.of(REPORT, PLAN, row("OK", Ui.day(0), "2", Ui.day(0), "買い物")), Ui.read("ToDo.txt"));
		assertFalse(f.isDisplayable());
	}

	/** Rules: the dialog's month-end and order checks, and a save that keeps only open rows. */
	@Test
	void dateChecksAndSavedMarks() throws Exception {
		// A dialog built from a row string: A, due 20240229, priority 2, start 20240201, task x.
		// 29 February 2025 is refused, and so is a due day 28 before a start day 29.
		todoDialog d = new todoDialog(new Frame(), "A20240229220240201x");
		assertTrue(d.chekData());
		d.eYY.setText("2025");
		assertFalse(d.chekData());
		assertEquals("期限-日が月末を超えています", d.errMsg.getText());
		d.eYY.setText("2024");
		d.sDD.setText("29");
		d.eDD.setText("28");
		assertFalse(d.chekData());
		assertEquals("期限が開始日付より小さい", d.errMsg.getText());

		todoFrame f = open(REPORT, CALL, PLAN);
		Ui.click(f.laTodo[0]);
		Ui.press(f, f, "完了");
		Ui.click(f.laTodo[1]);
		Ui.press(f, f, "削除");
		Ui.press(f, f, "終了");
		// Completed and deleted rows are left out of the file.
		assertEquals(List.of(PLAN), Ui.read("ToDo.txt"));
	}
}
