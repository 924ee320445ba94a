/*
 * Shows a given text in a modal, resizable, read-only text area with an Exit button that hides and
 * disposes the dialog. The caller builds the dialog, sets the text with setText and then shows it.
 * Because the dialog is modal, setVisible(true) blocks the caller until the dialog closes.
 */
package cynobex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class OutDialog extends JDialog {

	private JButton closeButton;
	private JTextArea jtAreaOutput;

	public OutDialog(JComponent win) {

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Output");

		setModal(true);
		setResizable(true);

		Dimension res = Toolkit.getDefaultToolkit().getScreenSize();
		// The size is capped by the screen size: on a 1024x768 screen it stays 580x380, and a
		// screen 500 pixels wide gives 500x380.
		Dimension size = new Dimension(Math.min(580, res.width), Math.min(380,
				res.height));
		setSize(size);

		JPanel lowerPanel = new JPanel();
		lowerPanel.setPreferredSize(new Dimension(580, 35));

		// Text area
		jtAreaOutput = new JTextArea(5, 20);
		jtAreaOutput.setEditable(false);
		JScrollPane scrollingArea = new JScrollPane(jtAreaOutput);
		closeButton = new JButton();
		closeButton.setText("Exit");

		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setVisible(false);
				dispose();
			}
		});

		lowerPanel.add(closeButton, null);

		this.getContentPane().add(scrollingArea, BorderLayout.CENTER);
		this.getContentPane().add(lowerPanel, BorderLayout.SOUTH);

	}

	public void setText(String text) {
		jtAreaOutput.setText(text);
	}

}
