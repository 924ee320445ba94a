/*
 * Static settings shared across classes: the console font and an output string.
 */
package cynobex;

import java.awt.Font;

public class SetEnv {
    public static Font globalFont = new Font("Monospaced", Font.BOLD, 16);
	public static String outputString = "";

}
