/*
 * Each test builds MainAppletInline through a stub that serves a map as page parameters. It then
 * drives the editor and the Run button on the event thread and polls for console text and dialogs.
 * The tests check that &newline; and &quote; in the input parameter become a newline and a quote,
 * and that fontsize sets the fonts of both the editor and the console. They check that control
 * "member edit" gives an editable editor with a Run button, while "none" or no control gives a
 * read-only one without it. They also check that runs share one interpreter and that stop
 * interrupts a running script.
 */
package cynobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Window;
import java.net.URL;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import org.junit.Test;

@SuppressWarnings("removal")
public class MainAppletInlineTest {

	/** Starts the applet as a page's host does, with these parameters. */
	private static MainAppletInline start(Map<String, String> params) {
		MainAppletInline applet = new MainAppletInline();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) { return params.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		applet.init();
		applet.start();
		return applet;
	}

	/** The side console; the editor is a JTextArea too, so it is found through the split pane. */
	private static JTextArea console(MainAppletInline applet) {
		JScrollPane side = (JScrollPane) Ui.find(applet, JSplitPane.class, null).getRightComponent();
		// The console is the view inside the scroll pane's viewport, not a direct child of it.
		return (JTextArea) side.getViewport().getView();
	}

	private static void run(MainAppletInline applet, String script) throws Exception {
		// invokeAndWait returns only after each step ends, so the click sees the new text; the
		// script's output can come later, so callers poll for it.
		Ui.onEdt(() -> Ui.find(applet, mainGUI.class, null).getEditor().setText(script));
		Ui.onEdt(Ui.find(applet, JButton.class, "Run")::doClick);
	}

	@Test
	public void runsOnOneInterpreterAndSendsLongOutputToDialog() throws Exception {
		MainAppletInline applet = start(Map.of("control", "member edit", "fontsize", "14",
				"input", "int a = 2;&newline;print(&quote;a*3=&quote; + a*3);"));
		mainGUI editor = Ui.find(applet, mainGUI.class, null);
		JTextArea console = console(applet);
		assertEquals("int a = 2;\nprint(\"a*3=\" + a*3);", editor.getEditor().getText());
		assertTrue(editor.getEditor().isEditable());
		assertEquals(14, editor.getEditor().getFont().getSize());
		assertEquals(14, console.getFont().getSize());

		Ui.onEdt(Ui.find(applet, JButton.class, "Run")::doClick);
		// Output arrives after the click returns, so the test polls rather than asserting at once.
		Ui.waitFor(() -> console.getText().equals("a*3=6\n"));
		run(applet, "print(a + 1);");
		// a comes from the earlier run, so printing 3 shows that both runs share one interpreter;
		// the console shows only the latest run's output.
		Ui.waitFor(() -> console.getText().equals("3\n"));

		run(applet, "print(1);\nprint(2);\nprint(3);");
		Window dialog = Ui.window("Output");
		assertEquals("1\n2\n3\n", Ui.find(dialog, JTextArea.class, null).getText());
		dialog.dispose();
		// The console still holds the earlier run's 3, so the three lines went only to the Output
		// dialog.
		assertEquals("3\n", console.getText());

		run(applet, "int b = ;");
		// A syntax error is reported in an Error window; waiting for it is the check, and
		// disposing it closes it.
		Ui.window("Error").dispose();
	}

	@Test
	public void otherControlGivesReadOnlyEditorAndNoRunButton() {
		MainAppletInline applet = start(Map.of("input", "print(1);", "control", "none"));
		assertFalse(Ui.find(applet, mainGUI.class, null).getEditor().isEditable());
		// Ui.find returns null when no button carries that text.
		assertNull(Ui.find(applet, JButton.class, "Run"));

		// A page that leaves out input and control gets an empty, read-only script.
		applet = start(Map.of());
		assertEquals("", Ui.find(applet, mainGUI.class, null).getEditor().getText());
		assertNull(Ui.find(applet, JButton.class, "Run"));
	}

	@Test
	public void countsLinesAlikeOnEveryPlatform() throws Exception {
		String separator = System.getProperty("line.separator");
		// The separator is forced to "\r\n" only while the applet starts, and it is restored even
		// if start throws.
		System.setProperty("line.separator", "\r\n");
		MainAppletInline applet;
		try {
			applet = start(Map.of("input", "print(1);&newline;print(2);", "control", "member"));
		} finally {
			System.setProperty("line.separator", separator);
		}
		// Two lines as a "\r\n" platform prints them fit the two-line script.
		run(applet, "print(\"1\\r\"); print(\"2\\r\");");
		JTextArea console = console(applet);
		// print adds "\n" after each "\r", so the console reads "1\r\n2\r\n".
		Ui.waitFor(() -> console.getText().equals("1\r\n2\r\n"));
	}

	@Test
	public void stopInterruptsRunningScript() throws Exception {
		MainAppletInline applet = start(Map.of("input", "loop", "control", "member"));
		run(applet, "while (!Thread.currentThread().isInterrupted()) {} print(\"stopped\");");
		// stop is called from the test thread while the loop spins; the script only prints after
		// its thread is interrupted.
		applet.stop();
		JTextArea console = console(applet);
		Ui.waitFor(() -> console.getText().equals("stopped\n"));
	}
}
