package yPim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import org.junit.jupiter.api.Test;

class ScheduleTest {

	/**
	 * One yotei.txt line: mark, yyyymmdd, start HH:MM, end HH:MM, text. 99:00 for both times marks
	 * an all-day entry.
	 */
	static String entry(String day, String start, String end, String text) {
		return "OK\t" + day + "\t" + start + "\t" + end + "\t" + text;
	}

	/** The schedule window as the launcher opens it, on the given yotei.txt lines. */
	static yoteiFrame open(String... lines) throws IOException {
		Ui.write("yotei.txt", lines);
		Ui.write("ToDo.txt", "OK\t" + Ui.day(2) + "\t1\t" + Ui.day(0) + "\t報告書");
		return new yoteiFrame(lines.length);
	}

	/** y/m/d as the day card shows it. */
	static String shown(int offset) {
		String d = Ui.day(offset);
		// parseInt drops leading zeros, so 20240305 shows as 2024/3/5.
		return Integer.parseInt(d.substring(0, 4)) + "/" + Integer.parseInt(d.substring(4, 6)) + "/" + Integer.parseInt(d.substring(6));
	}

	/**
	 * The start hour is not set here; it comes from the hour row that was clicked.
	 */
	static void fill(yoteiDialog d, String date, String endHour, String text) {
		d.sYY.setText(date.substring(0, 4));
		d.sMM.setText(date.substring(4, 6));
		d.sDD.setText(date.substring(6));
		d.eHH.setText(endHour);
		d.yotei.setText(text);
	}

	/**
	 * Goes through the dialog's ItemListener, so the dialog reacts as it would to a user's choice.
	 */
	static void repeat(yoteiDialog d, String kind, String end) {
		Ui.select(d, d.choice1, kind);
		d.eYY.setText(end.substring(0, 4));
		d.eMM.setText(end.substring(4, 6));
		d.eDD.setText(end.substring(6));
	}

	/** S1: the day's timed entry fills its hour rows, the all-day entry the top row; ＞ and a date button move the card. */
	@Test
	void dayCardShowsTheDaysEntries() throws Exception {
		yoteiFrame f = open(entry(Ui.day(0), "09:00", "11:00", "会議"), entry(Ui.day(0), "99:00", "99:00", "休日"));
		// 09:00 to 11:00 fills rows 9 and 10. Row 11 stays white because the end hour is not
		// filled.
		assertEquals("会議", f.laD[9].getText());
		assertNotEquals(Color.white, f.laD[10].getBackground());
		assertEquals(Color.white, f.laD[11].getBackground());
		// The all-day text follows the date in the top label.
		assertEquals(shown(0) + "：休日", f.laTodayY.getText());
		assertTrue(f.textAreaToDo.getText().contains(Ui.day(2) + "|1|" + Ui.day(0) + "|報告書"));

		Ui.press(f, f, "＞");
		assertEquals(shown(1) + "：予定無し", f.laTodayY.getText());
		assertEquals("", f.laD[9].getText());

		// A date button moves the card to that day of the shown month.
		Ui.press(f, f, "1");
		String today = shown(0);
		assertTrue(f.laTodayY.getText().startsWith(today.substring(0, today.lastIndexOf('/')) + "/1："));
		f.dispose();
	}

	/**
	 * S2: a weekly repeat adds an entry each week up to the end date, 1日 with its start moved before the clicked day adds
	 * one; an end time not after the start is refused.
	 */
	@Test
	void addRepeatsWeeklyOrOnceAndRefusesAnEmptyTimeSpan() throws Exception {
		// Row 10 gives a 10:00 start. Weekly up to day(21) adds entries on days 0, 7, 14 and 21.
		yoteiFrame f = open(entry(Ui.day(-1), "09:00", "10:00", "前日"));
		Ui.click(f.laD[10]);
		Ui.answer(yoteiDialog.class, d -> {
			fill(d, Ui.day(0), "11", "定例");
			repeat(d, "毎週", Ui.day(21));
			Ui.press(d, d.bt1, "登録");
		});
		Ui.press(f, f, "新規");
		assertEquals("定例", f.laD[10].getText());

		String[] message = new String[1];
		Ui.click(f.laD[12]);
		Ui.answer(yoteiDialog.class, d -> {
			// Row 12 with an end hour of 12 gives an empty span. A fixed far-off date keeps the
			// entry clear of today.
			fill(d, "20300105", "12", "空き");
			repeat(d, "毎週", "20300126");
			Ui.press(d, d.bt1, "登録");
			message[0] = d.errMsg.getText();
			Ui.press(d, d.bt2, "ｷｬﾝｾﾙ");
		});
		Ui.press(f, f, "新規");
		assertEquals("終了時間が開始時間より等しいか小さい", message[0]);

		// Row 13 with a date three days back. The entry is saved on that day even though the card
		// shows another.
		Ui.click(f.laD[13]);
		Ui.answer(yoteiDialog.class, d -> {
			fill(d, Ui.day(-3), "14", "通院");
			Ui.press(d, d.bt1, "登録");
		});
		Ui.press(f, f, "新規");
		Ui.press(f, f, "終了");
		// The file is saved in date order.
		assertEquals(List.of(entry(Ui.day(-3), "13:00", "14:00", "通院"), entry(Ui.day(-1), "09:00", "10:00", "前日"), entry(Ui.day(0), "10:00", "11:00", "定例"),
				entry(Ui.day(7), "10:00", "11:00", "定例"), entry(Ui.day(14), "10:00", "11:00", "定例"),
				entry(Ui.day(21), "10:00", "11:00", "定例")), Ui.read("yotei.txt"));
	}

	/** S2, all day: the top row adds an all-day entry, and one with empty text is refused. */
	@Test
	void allDayAddNeedsText() throws Exception {
		yoteiFrame f = open(entry(Ui.day(0), "09:00", "10:00", "会議"));
		String[] message = new String[1];
		// The top label opens the all-day dialog. With empty text it is refused, and the count
		// stays at 1.
		Ui.click(f.laTodayY);
		Ui.answer(yoteiDialog.class, d -> {
			Ui.press(d, d.bt1, "登録");
			message[0] = d.errMsg.getText();
			Ui.press(d, d.bt2, "ｷｬﾝｾﾙ");
		});
		Ui.press(f, f, "新規");
		assertEquals("予定内容がありません", message[0]);
		assertEquals(1, f.cunYotei);

		Ui.click(f.laTodayY);
		Ui.answer(yoteiDialog.class, d -> {
			d.yotei.setText("休日");
			Ui.press(d, d.bt1, "登録");
		});
		Ui.press(f, f, "新規");
		assertEquals(shown(0) + "：休日", f.laTodayY.getText());
		assertEquals("会議", f.laD[9].getText());
		f.dispose();
	}

	/** S3: an entry clicked, 更新, changed and 修正 is saved changed. */
	@Test
	void updateChangesTheEntry() throws Exception {
		yoteiFrame f = open(entry(Ui.day(0), "09:00", "11:00", "会議"), entry(Ui.day(0), "13:00", "14:00", "昼会"));
		// A click on row 10, inside 09:00 to 11:00, opens that entry. Its new 08 start moves it to
		// row 8.
		Ui.click(f.laD[10]);
		Ui.answer(yoteiDialog.class, d -> {
			d.sHH.setText("08");
			d.yotei.setText("打合せ");
			Ui.press(d, d.bt1, "修正");
		});
		Ui.press(f, f, "更新");
		assertEquals("打合せ", f.laD[8].getText());
		Ui.press(f, f, "終了");
		assertEquals(List.of(entry(Ui.day(0), "08:00", "11:00", "打合せ"), entry(Ui.day(0), "13:00", "14:00", "昼会")), Ui.read("yotei.txt"));
	}

	/** S4: entries clicked, 削除 and confirmed leave the card and the saved file; a later entry added after them shows. */
	@Test
	void deleteDropsTheEntry() throws Exception {
		yoteiFrame f = open(entry(Ui.day(0), "09:00", "11:00", "会議"), entry(Ui.day(0), "13:00", "14:00", "昼会"));
		for (int hour : new int[] { 13, 9 }) {
			Ui.click(f.laD[hour]);
			Ui.answer(yoteiDialog.class, d -> Ui.press(d, d.bt1, "削除"));
			Ui.press(f, f, "削除");
			assertEquals("", f.laD[hour].getText());
		}
		Ui.click(f.laD[10]);
		Ui.answer(yoteiDialog.class, d -> {
			fill(d, Ui.day(1), "11", "来客");
			Ui.press(d, d.bt1, "登録");
		});
		Ui.press(f, f, "新規");
		assertEquals("来客", f.laD[10].getText());
		Ui.press(f, f, "終了");
		// Both deleted entries are gone from the file.
		assertEquals(List.of(entry(Ui.day(1), "10:00", "11:00", "来客")), Ui.read("yotei.txt"));
	}

	/** S5: week card and its ＞, day and today, month card and its >, the month jump that refuses month 13, and the week of a day card moved into last month. */
	@Test
	void weekMonthAndJumpViews() throws Exception {
		yoteiFrame f = open(entry(Ui.day(0), "09:00", "10:00", "会議"));
		Calendar c = Calendar.getInstance();
		// 0 is Sunday, so the week columns start on Sunday.
		int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
		Ui.press(f, f, "週間");
		Label[][] columns = { f.laWA, f.laWB, f.laWC, f.laWD, f.laWE, f.laWF, f.laWG };
		for (int i = 0; i < 7; i++) {
			String d = shown(i - weekday);
			// A week column's label is m/d.
			assertEquals(d.substring(d.indexOf('/') + 1), f.LaWL[i].getText());
		}
		assertEquals("会議", columns[weekday][9].getText());
		Ui.press(f, f, "＞");
		String next = shown(7 - weekday);
		assertEquals(next.substring(next.indexOf('/') + 1), f.LaWL[0].getText());
		assertEquals("", columns[weekday][9].getText());

		Ui.press(f, f, "日");
		Ui.press(f, f, "今日");
		assertEquals(shown(0), f.laTodayY.getText());
		Ui.press(f, f, "月間");
		c.set(Calendar.DATE, 1);
		// The month grid puts day 1 in the cell of its weekday. A month starting on Wednesday (3)
		// puts day 10 in cell 3 + 10 - 1 = 12.
		int cell = c.get(Calendar.DAY_OF_WEEK) - 1 + Integer.parseInt(Ui.day(0).substring(6)) - 1;
		assertEquals(Integer.parseInt(Ui.day(0).substring(6)) + "\n会議\n", f.taM[cell].getText());

		String[] message = new String[1];
		Ui.answer(jyymmDialog.class, d -> {
			// Month 13 is refused with a message and the dialog stays open, so a second OK with
			// 2030/1 is taken.
			d.MM.setText("13");
			Ui.press(d, d.bt1, "OK");
			message[0] = d.la3.getText();
			d.YY.setText("2030");
			d.MM.setText("1");
			Ui.press(d, d.bt1, "OK");
		});
		Ui.press(f, f.buYYMM, " ");
		assertEquals("月が1-12でない", message[0]);
		assertEquals("2030 年 1 月 ", f.buYYMM.getLabel());
		// 1 January 2030 is a Tuesday, so day 1 sits in button 2.
		assertEquals("1", f.bt[2].getLabel());
		Ui.press(f, f, ">");
		assertEquals("2030 年 2 月 ", f.buYYMM.getLabel());
		// 1 February 2030 is a Friday, so its cell is 5, and it has no entries.
		assertEquals("1\n", f.taM[5].getText());
		f.dispose();

		f = open();
		int back = Integer.parseInt(Ui.day(0).substring(6));
		// Stepping back today's day-of-month lands on the last day of the previous month. The week
		// card must show that week.
		for (int i = 0; i < back; i++) Ui.press(f, f, "＜");
		c = Calendar.getInstance();
		c.add(Calendar.DATE, -back);
		Ui.press(f, f, "週間");
		String last = shown(-back);
		assertEquals(last.substring(last.indexOf('/') + 1), f.LaWL[c.get(Calendar.DAY_OF_WEEK) - 1].getText());
		f.dispose();
	}

	/** S6: 検索 refuses empty text, then shows the day of the first entry that holds the text. */
	@Test
	void searchShowsTheFirstMatchingDay() throws Exception {
		// Two entries match. Only the earlier one, day 40, is shown.
		yoteiFrame f = open(entry(Ui.day(0), "09:00", "10:00", "会議"), entry(Ui.day(40), "15:00", "16:00", "歯医者"),
				entry(Ui.day(50), "15:00", "16:00", "歯医者"));
		String[] message = new String[1];
		Ui.answer(seatcDialog.class, d -> {
			Ui.press(d, d.bt1, "OK");
			message[0] = d.la2.getText();
			d.sData.setText("歯医者");
			Ui.press(d, d.bt1, "OK");
		});
		Ui.press(f, f, "検索");
		assertEquals("検索内容がありません", message[0]);
		assertEquals(shown(40), f.laTodayY.getText());
		assertEquals("歯医者", f.laD[15].getText());
		f.dispose();
	}

	/** S7: 一括削除 closed with its close box after month 13 was refused deletes nothing; OK on this month deletes every entry up to its last day, saves and reloads. */
	@Test
	void bulkDeleteThroughAMonth() throws Exception {
		Calendar c = Calendar.getInstance();
		// left reaches the last day of this month, and before reaches the last day of the previous
		// month.
		int left = c.getActualMaximum(Calendar.DATE) - c.get(Calendar.DATE);
		int before = -c.get(Calendar.DATE);
		yoteiFrame f = open(entry(Ui.day(before), "09:00", "10:00", "先月"), entry(Ui.day(left), "09:00", "10:00", "月末"),
				entry(Ui.day(left + 1), "09:00", "10:00", "来月"));
		Ui.answer(jyymmDialog.class, d -> {
			d.MM.setText("13");
			Ui.press(d, d.bt1, "OK");
			// The close box after a refused month deletes nothing, so the file and the count keep
			// all 3.
			Ui.closeBox(d);
		});
		Ui.press(f, f, "一括削除");
		assertEquals(3, Ui.read("yotei.txt").size());
		assertEquals(3, f.cunYotei);
		// OK with the preset month deletes every entry up to this month's last day, last month's
		// included.
		Ui.answer(jyymmDialog.class, d -> Ui.press(d, d.bt1, "OK"));
		Ui.press(f, f, "一括削除");
		assertEquals(List.of(entry(Ui.day(left + 1), "09:00", "10:00", "来月")), Ui.read("yotei.txt"));
		assertEquals(1, f.cunYotei);
		f.dispose();
	}

	/** S8: 終了 saves the old entries and the new one, and the deactivation that follows keeps them. */
	@Test
	void closeKeepsTheFile() throws Exception {
		yoteiFrame f = open(entry(Ui.day(-1), "09:00", "10:00", "前日"), entry(Ui.day(1), "09:00", "10:00", "翌日"));
		Ui.click(f.laD[9]);
		Ui.answer(yoteiDialog.class, d -> {
			// Row 9 gives a 09:00 start on today's card.
			d.eHH.setText("10");
			d.yotei.setText("会議");
			Ui.press(d, d.bt1, "登録");
		});
		Ui.press(f, f, "新規");
		Ui.press(f, f, "終了");
		// The deactivation after 終了 must leave the saved file unchanged.
		Ui.deactivate(f);
		assertEquals(List.of(entry(Ui.day(-1), "09:00", "10:00", "前日"), entry(Ui.day(0), "09:00", "10:00", "会議"),
				entry(Ui.day(1), "09:00", "10:00", "翌日")), Ui.read("yotei.txt"));
	}

	/** Rules: the dialog's month-end check, and a monthly repeat that crosses a year end. */
	@Test
	void monthEndAndMonthlyRepeatAcrossTheYear() throws Exception {
		// A dialog built from an entry string. 2024/02/29 is valid; 2023 is not a leap year, so
		// the same date is refused.
		yoteiDialog d = new yoteiDialog(new Frame(), "A2024/02/29 10:00 11:00 x");
		assertTrue(d.chekData());
		d.sYY.setText("2023");
		assertEquals(false, d.chekData());
		assertEquals("開始日が月末を超えています", d.errMsg.getText());

		yoteiFrame f = open();
		Ui.click(f.laD[10]);
		Ui.answer(yoteiDialog.class, g -> {
			// Monthly from 15 December 2030 to 15 February 2031 crosses the year end into January
			// 2031.
			fill(g, "20301215", "11", "月例");
			repeat(g, "毎月", "20310215");
			Ui.press(g, g.bt1, "登録");
		});
		Ui.press(f, f, "新規");
		Ui.press(f, f, "終了");
		assertEquals(List.of(entry("20301215", "10:00", "11:00", "月例"), entry("20310115", "10:00", "11:00", "月例"),
				entry("20310215", "10:00", "11:00", "月例")), Ui.read("yotei.txt"));
	}
}
