/*
 * Runs a script on one kept interpreter and returns what it printed; any evaluation error is
 * stored for getError to read afterward.
 */
package cynobex;

import bsh.EvalError;
import bsh.Interpreter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BshWebService {

	private Interpreter interp;
	private String serror = "";

	public BshWebService() {
		interp = new Interpreter();
	}

	public String exec(String script) {
		// The error is reset first, so an empty error after exec means the run succeeded.
		serror = "";

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		interp.setOut(ps);
		try {
			interp.eval(script);
		} catch (EvalError e) {
			serror = e.toString();
		}

		return baos.toString();
	}
	public String getError () {
		return serror;
	}
}
