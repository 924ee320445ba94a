package cynobex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class MainAppletInline extends JApplet {

	private static final long serialVersionUID = 1L;
	private JSplitPane jsplit;
	private mainGUI maingui;
	private int asize = 500;
	private String input = "";
	private String control = "none";
	private int fontsize = 12;
	private int nrlines = 1;
	private JTextArea jconsole;
	private BshWebService ibsh;
	private String eol = "\n";
	private JButton jrun;
	private boolean editMode;
	private final Color cborder = new Color(66, 194, 70);
	
	private Thread trun;

	public void init() {

		editMode = false;

		// Get the applet size
		String paramSize = getParameter("asize");
		if (paramSize != null) {
			try {
				asize = Integer.parseInt(paramSize);
			} catch (NumberFormatException e) {
				
			}
		}

		// Get the applet input
		// A missing "input" parameter keeps the empty script.
		String paramInput = getParameter("input");
		if (paramInput != null) {
			input = paramInput;
		}
		input = input.replace("&newline;", "\n");
		input = input.replace("&quote;", "\"");
		// Lines end in "\n" on every platform ("\r\n" holds one too).
		String[] lines = input.split(eol);
		// Output with more lines than the script shows in a dialog instead of the side console.
		nrlines = lines.length;

		String paramControl = getParameter("control");
		if (paramControl != null) {
			control = paramControl;
		}
		// Any control value containing "edit" (or "member" below) switches the feature on; a
		// missing parameter keeps "none".
		if (control.indexOf("edit") > -1) {
			editMode = true;
		}

		SetEnv.outputString = "";

		// Get the font size
		String fontSize = getParameter("fontsize");
		if (fontSize != null) {
			try {
				fontsize = Integer.parseInt(fontSize);
				String name = SetEnv.globalFont.getFamily();
				// The font size is only applied if set before getGUI builds the components that
				// read globalFont.
				SetEnv.globalFont = new Font(name, Font.BOLD, fontsize);
			} catch (NumberFormatException e) {
			}
		}

		// Execute a job on the event-dispatching thread; creating this applets'
		// GUI.
		try {
			// The GUI is built on the event-dispatch thread; init waits for it, so start can use
			// jconsole afterwards.
			SwingUtilities.invokeAndWait(new Runnable() {

				@Override
				public void run() {
					getGUI();
				}
			});
		} catch (Exception e) {
			System.err.println("createGUI didn't complete successfully");
		}

	}

	public void getGUI() {

		jconsole = new JTextArea();
		// One service for the applet's lifetime, so variables from earlier runs stay defined.
		ibsh = new BshWebService();
		JScrollPane scrollingArea = new JScrollPane(jconsole);
		scrollingArea.getVerticalScrollBar()
				.setPreferredSize(new Dimension(10, 0));
		scrollingArea.getHorizontalScrollBar().setPreferredSize(
				new Dimension(0, 10));

		jconsole.setEditable(false);
		jconsole.setBorder(BorderFactory.createEmptyBorder());
		jconsole.setFont(SetEnv.globalFont);

		maingui = new mainGUI(false);
		maingui.getEditor().setHighlightCurrentLine(false);
		maingui.getEditor().setEditable(false);

		maingui.setBorder(BorderFactory.createEmptyBorder());
		maingui.getScrollPane().setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		maingui.getScrollPane().setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		maingui.getScrollPane().setBorder(BorderFactory.createEmptyBorder());

		jsplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, maingui,
				scrollingArea);

		jsplit.setBorder(BorderFactory.createEmptyBorder());

		if (editMode) {
			maingui.getEditor().setEditable(true);

			// Border
			jsplit.setBorder(BorderFactory.createLineBorder(cborder));
			maingui.setBorder(BorderFactory.createLineBorder(cborder));
		}

		jsplit.setBackground(Color.white);

		// The editor gets 60% of the width and 60% of any later resize.
		jsplit.setResizeWeight(.6);
		jsplit.setDividerLocation(.6);
		jsplit.setDividerSize(4);

		maingui.getEditor().setText(input);
		jconsole.setText("");

		add(jsplit, BorderLayout.CENTER);

		if (control.indexOf("member") > -1) {
			jrun = new JButton("Run");
			jrun.setOpaque(true);
			jrun.setBackground(new Color(197, 237, 250));
			jrun.addActionListener(new ActionListener() {
		
				@Override
				public void actionPerformed(ActionEvent e) {
					String s = maingui.getEditor().getText();
					eval(s);
				
				}

			});
			
			add(jrun, BorderLayout.EAST);

		}
	}

	/**
	 * Called after init and whenever the user revisits the page; clears the
	 * output.
	 */
	public void start() {
		SetEnv.outputString = "";
		jconsole.setText("");
	}

	/**
	 * Called whenever the user leaves the page; interrupts the running thread.
	 */
	public void stop() {
		if (trun != null) {
			trun.interrupt();
		}
		// Interrupting only asks the script thread to stop; the script has to check for it.
		trun = null;
	}

	/**
	 * The opposite of init. Called when the applet is totally dismissed.
	 */
	public void destroy() {
		if (trun != null) {
			trun = null;
		}
	}

	private void ErrorMessage(String message) {
		JOptionPane dialogError = new JOptionPane();
		JOptionPane.showMessageDialog(dialogError, message, "Error",
				JOptionPane.ERROR_MESSAGE);
	}

	public void eval(final String s) {
		trun = new Thread() {
			public void run() {
				String out;
				String erro;
				// One run at a time on the shared interpreter, so a second Run can't take over the
				// output stream or error of one still running.
				synchronized (ibsh) {
					out = ibsh.exec(s);
					erro = ibsh.getError();
				}
				// Example: output "a\nb\nc" is 3 lines; with a 2-line script it goes to the dialog.
				String[] lines = out.split(eol);

				if (erro.length() > 1) {
					ErrorMessage(erro);

				}

				else {
					int outlines = lines.length;
					// Output that fits in the script's line count stays in the side console.
					if (outlines <= nrlines) {
						SwingUtilities.invokeLater(new Runnable() {

							@Override
							public void run() {
								jconsole.setText(out);
							}
						});
					}

					else {
						OutDialog da = new OutDialog(jconsole);
						da.setText(out);
						da.setVisible(true);
						return;
					}
				}

			}
		};

		trun.start();

	}

}
