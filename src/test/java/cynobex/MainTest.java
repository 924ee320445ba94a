/*
 * Starts the whole program through Main.main and checks, in its PyLearn window, that Run switches
 * to the console tab with the output, that a script error opens an Error window and leaves the
 * console as it was, and that Reload empties the console and selects the editor tab.
 */
package cynobex;

import static org.junit.Assert.assertEquals;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

public class MainTest {

	@Test
	public void runShowsOutputErrorKeepsItAndReloadClearsIt() throws Exception {
		Main.main(new String[0]);
		Window frame = Ui.window("PyLearn");
		JTabbedPane tabs = Ui.find(frame, JTabbedPane.class, null);
		JTextArea console = (JTextArea) tabs.getComponentAt(1);
		mainGUI editor = (mainGUI) tabs.getComponentAt(0);
		JButton run = Ui.find(frame, JButton.class, "Run");

		Ui.onEdt(() -> editor.getEditor().setText("print(\"one\");\nprint(\"two\");"));
		Ui.onEdt(run::doClick);
		// The console tab being selected is what the test waits on before it reads the output.
		Ui.waitFor(() -> tabs.getSelectedIndex() == 1);
		assertEquals("one\ntwo\n", console.getText());

		Ui.onEdt(() -> editor.getEditor().setText("int b = ;"));
		Ui.onEdt(run::doClick);
		Ui.window("Error").dispose();
		assertEquals("one\ntwo\n", console.getText());

		Ui.onEdt(Ui.find(frame, JButton.class, "Reload")::doClick);
		assertEquals("", console.getText());
		assertEquals(0, tabs.getSelectedIndex());
		frame.dispose();
	}
}
