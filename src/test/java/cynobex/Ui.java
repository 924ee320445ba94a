/*
 * Tests call these from their own thread. find walks the component tree depth first and returns
 * the first match or null. window waits until showing finds a titled window. onEdt hands a step to
 * the event thread and blocks until that step ends.
 */
package cynobex;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Finds the program's components and windows, and waits for its script threads. */
final class Ui {

	static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			// When text is given, every component of the requested type is cast to AbstractButton,
			// so text suits only button types.
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 100 checks, 100 ms apart, so about ten seconds; the assertion fails the test if
		// the condition still does not hold.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Waits for the showing window with this title and returns it. */
	static Window window(String title) throws InterruptedException {
		waitFor(() -> showing(title) != null);
		return showing(title);
	}

	static Window showing(String title) {
		for (Window w : Window.getWindows()) {
			// Only a Dialog or a Frame has a title here; any other window gets null and never
			// matches.
			String t = w instanceof Dialog ? ((Dialog) w).getTitle()
					: w instanceof Frame ? ((Frame) w).getTitle() : null;
			if (w.isShowing() && title.equals(t)) {
				return w;
			}
		}
		return null;
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
