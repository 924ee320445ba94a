// Stand-in for a web page's applet host: it gives the inline applet its parameters, starts it in a
// window, and stops and destroys it when the window closes, as a host does when the page is left.
// Run: java -cp "target/classes:target/lib/*" examples/AppletHost.java name=value ...
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import cynobex.MainAppletInline;

/**
 * The applet API is deprecated for removal; this silences those warnings.
 */
@SuppressWarnings("removal")
public class AppletHost {

	public static void main(String[] args) {
		Map<String, String> params = new HashMap<>();
		for (String arg : args) {
			int eq = arg.indexOf('=');
			// Each argument needs an '='; the name ends at the first one, so "a=b=c" sets a to
			// "b=c". A later argument with the same name replaces an earlier one.
			params.put(arg.substring(0, eq), arg.substring(eq + 1));
		}

		MainAppletInline applet = new MainAppletInline();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			// Parameters come only from the command line. The URLs and the applet context are
			// null.
			public String getParameter(String name) { return params.get(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		// init then start before the applet is shown, the order a page's host uses.
		applet.init();
		applet.start();

		JFrame frame = new JFrame("MainAppletInline");
		frame.add(applet);
		frame.setSize(600, 250);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// stop before destroy, as when a page is left, then the process ends.
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}
}
