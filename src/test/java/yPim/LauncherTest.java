package yPim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import org.junit.jupiter.api.Test;

class LauncherTest {

	/** L1: the launcher counts today's and all entries of yotei.txt and ToDo.txt, and again on a later activation. */
	@Test
	void countsTodayAndTotal() throws Exception {
		// The expected 2/3 comes from two entries on today (会議 and the 99:00 休日) out of three; the
		// blank line is not counted.
		Ui.write("yotei.txt", "OK\t" + Ui.day(0) + "\t09:00\t10:00\t会議", "", "OK\t" + Ui.day(1) + "\t09:00\t10:00\t出張",
				"OK\t" + Ui.day(0) + "\t99:00\t99:00\t休日");
		// The second field is the due date, so only 報告書 is due today, which gives the expected
		// 1/2.
		Ui.write("ToDo.txt", "OK\t" + Ui.day(0) + "\t1\t" + Ui.day(-2) + "\t報告書", "OK\t" + Ui.day(3) + "\t2\t" + Ui.day(0) + "\t買い物");
		yPim_2 f = new yPim_2();
		assertEquals("今日の予定件数:2/3", f.label1.getText());
		assertEquals("今日のToDo件数:1/2", f.label2.getText());

		// 買い物 is now due today as well, so a refresh should show 2/2.
		Ui.write("ToDo.txt", "OK\t" + Ui.day(0) + "\t1\t" + Ui.day(-2) + "\t報告書", "OK\t" + Ui.day(0) + "\t2\t" + Ui.day(0) + "\t買い物");
		// Activation is sent twice through every registered listener, and the assertion below
		// expects the counts not to be doubled.
		for (int n = 0; n < 2; n++) {
			for (WindowListener l : f.getWindowListeners()) l.windowActivated(new WindowEvent(f, WindowEvent.WINDOW_ACTIVATED));
		}
		assertEquals("今日のToDo件数:2/2", f.label2.getText());
		f.dispose();
	}

	/** L2: each launcher button opens its tool window. */
	@Test
	void buttonsOpenTheTools() throws Exception {
		// Empty data files let every tool open with no entries.
		Ui.write("yotei.txt");
		Ui.write("ToDo.txt");
		Ui.write("address.txt");
		yPim_2 f = new yPim_2();
		String[] buttons = { "予定表", "ToDo", "メモ帳", "アドレス帳", "改行コード変換" };
		String[] titles = { "予定表 Ver0.1.1", "ToDo Ver0.1.1", "", "アドレス表  Ver0.1.1", "改行コード変換  Ver0.1.1" };
		for (int n = 0; n < buttons.length; n++) {
			Ui.press(f, f, buttons[n]);
			// This array is built after each press, so it reads each frame field as the press left
			// it.
			Frame[] opened = { f.newFrame01, f.newFrame02, f.newFrame03, f.newFrame04, f.newFrame05 };
			assertTrue(opened[n].isShowing(), buttons[n]);
			assertEquals(titles[n], opened[n].getTitle());
			// Each tool frame is its own ActionListener, so 終了 is sent to it directly.
			Ui.press((java.awt.event.ActionListener) opened[n], opened[n], "終了");
			assertTrue(!opened[n].isShowing(), buttons[n]);
		}
		f.dispose();
	}
}
