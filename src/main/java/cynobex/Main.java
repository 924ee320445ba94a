/*
 * Builds a window with an editor tab and an output tab, plus Run and Reload buttons. Run reads the
 * editor text and hands it to eval, which runs the script on a new thread. An error longer than
 * one character goes to an error dialog; otherwise the printed output fills the console and the
 * output tab is selected. Reload clears the console and returns to the editor tab. getGUI must run
 * before the frame adds jtab, since getGUI creates jtab, maingui and jconsole.
 */
package cynobex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class Main {

	private static JTabbedPane jtab;
	private static mainGUI maingui;
	private static JTextArea jconsole;

	public static void main(String args[]) {
		SetEnv.outputString = "";
		JButton button = new JButton("Run");
		JButton reload = new JButton("Reload");
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String s = maingui.getEditor().getText();
				SetEnv.outputString = "";
				eval(s);
			}

		});

		reload.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				SetEnv.outputString = "";
				jconsole.setText("");
				// Index 0 is the Editor tab, the first tab added in getGUI.
				jtab.setSelectedIndex(0);
			}
		});

		JFrame frame = new JFrame("PyLearn");
		frame.setPreferredSize(new Dimension(500, 500));

		// create editor and output tabs
		getGUI();

		frame.add(jtab, BorderLayout.CENTER);
		frame.add(button, BorderLayout.NORTH);
		frame.add(reload, BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	private static void ErrorMessage(String message) {
		JOptionPane dialogError = new JOptionPane();
		JOptionPane.showMessageDialog(dialogError, message, "Error",
				JOptionPane.ERROR_MESSAGE);
	}

	public static void eval(final String s) {
		Thread t = new Thread() {
			public void run() {
				// A fresh service per run, held by this thread alone, so each Run starts with no
				// variables left from earlier scripts and another Run can't swap it.
				BshWebService ibsh = new BshWebService();
				String out = ibsh.exec(s);
				String erro = ibsh.getError();

				// An error of one character or none counts as success, and exec resets the error
				// to empty on each run.
				if (erro.length() > 1) {
					ErrorMessage(erro);
				}
				else{
					// Swing components are updated on the event-dispatch thread.
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							jconsole.setText(out);
							// Index 1 is the Output tab, which holds jconsole.
							jtab.setSelectedIndex(1);
						}
					});
				}

			}
		};

		t.start();

	}
	
	public static void getGUI() {
		// create console
		jconsole = new JTextArea();
		jconsole.setFont(SetEnv.globalFont);
		maingui = new mainGUI(true);

		jtab = new JTabbedPane();
		jtab.addTab("Editor", maingui);
		jtab.addTab("Output", jconsole);

	}

}
