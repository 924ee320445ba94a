package cynobex;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.SyntaxConstants;
import org.fife.ui.rtextarea.RTextScrollPane;

/**
 * The script editor: a BeanShell (Java-highlighted) text area in a scroll pane, with line numbers
 * when asked for.
 */
@SuppressWarnings("serial")
public class mainGUI extends JPanel {

	private RSyntaxTextArea editor;
	private RTextScrollPane scrollPane;

	/**
	 * lineNumbers decides whether the scroll pane shows a line-number gutter.
	 */
	public mainGUI(boolean lineNumbers) {
		super(new BorderLayout());
		editor = new RSyntaxTextArea();
		// Scripts are BeanShell, so Java highlighting fits them.
		editor.setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_JAVA);
		// The editor uses the shared font, so fontsize-style settings reach it.
		editor.setFont(SetEnv.globalFont);
		scrollPane = new RTextScrollPane(editor, lineNumbers);
		add(scrollPane, BorderLayout.CENTER);
	}

	public RSyntaxTextArea getEditor() {
		return editor;
	}

	public RTextScrollPane getScrollPane() {
		return scrollPane;
	}
}
