package yPim;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

/**
 * Test helper: data files in the scratch working directory, and a user's clicks, choices and
 * answers to modal dialogs, delivered through the windows' own listeners.
 */
final class Ui {

	/** The scratch working directory, as a FileDialog gives it. */
	static final String DIR = new File("").getAbsolutePath() + File.separator;

	/** yyyymmdd of today plus the given number of days. */
	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		// Calendar months are 0-based. 5 March 2024 gives "20240305".
		return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
	}

	static void write(String file, String... lines) throws IOException {
		// UTF-8, one line per argument. No arguments leave an empty file.
		Files.write(Paths.get(file), Arrays.asList(lines));
	}

	static List<String> read(String file) throws IOException {
		return Files.readAllLines(Paths.get(file));
	}

	static void press(ActionListener l, Object source, String command) {
		// The listener is called directly on the test thread, with no event queue in between.
		l.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
	}

	static void click(Component c) {
		// One click at (1,1), handed to every mouse listener of the component.
		MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
		for (MouseListener l : c.getMouseListeners()) l.mouseClicked(e);
	}

	static void select(ItemListener l, Choice c, String item) {
		// The item is selected before the event so that a listener reading the Choice sees it.
		c.select(item);
		l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	static void tick(ItemListener l, Checkbox c) {
		c.setState(true);
		l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
	}

	/** The close box, then the deactivation that dispose() delivers to a window that was active. */
	static void closeBox(Window w) {
		for (WindowListener l : w.getWindowListeners()) l.windowClosing(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
		deactivate(w);
	}

	static void deactivate(Window w) {
		for (WindowListener l : w.getWindowListeners()) l.windowDeactivated(new WindowEvent(w, WindowEvent.WINDOW_DEACTIVATED));
	}

	/** Picks a file of the working directory in the next FileDialog. */
	static void choose(String file) {
		answer(FileDialog.class, d -> {
			// DIR ends with a separator, so the directory and file join into one path.
			d.setDirectory(DIR);
			d.setFile(file);
		});
	}

	/**
	 * Answers the next modal window of the given type from a second thread, as a user would, while
	 * the test thread is blocked in its show(). The window is disposed afterwards in any case, so a
	 * failing answer cannot leave the test thread waiting.
	 */
	static <T extends Window> void answer(Class<T> type, Consumer<T> user) {
		Thread t = new Thread(() -> {
			T w = null;
			try {
				// Up to 500 polls of 20 ms, about ten seconds. If no such window shows, the user
				// action is skipped.
				for (int n = 0; w == null && n < 500; n++) {
					for (Window x : Window.getWindows()) {
						if (type.isInstance(x) && x.isShowing()) w = type.cast(x);
					}
					Thread.sleep(20);
				}
				if (w != null) user.accept(w);
			} catch (InterruptedException e) {
				// The finally block still disposes a window that was found.
				return;
			} finally {
				if (w != null) w.dispose();
			}
		});
		// A daemon thread that is still polling cannot keep the JVM alive after the tests.
		t.setDaemon(true);
		// Started before the caller triggers the modal show(), which blocks the test thread until
		// the window is disposed.
		t.start();
	}
}
