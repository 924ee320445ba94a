/*
 * Checks that exec returns what a script prints, each print ending in a newline, that variables
 * outlive the call, and that getError holds a failure's message only until the next good run.
 */
package cynobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BshWebServiceTest {

	@Test
	public void execReturnsOutputAndKeepsVariables() {
		BshWebService service = new BshWebService();
		assertEquals("6\nx\n", service.exec("int a = 2; print(a * 3); print(\"x\");"));
		assertEquals("", service.getError());
		// a was set to 2 by the first exec, so a + 1 prints 3.
		assertEquals("3\n", service.exec("print(a + 1);"));
	}

	@Test
	public void failingScriptFillsErrorUntilNextGoodRun() {
		BshWebService service = new BshWebService();
		assertEquals("before\n", service.exec("print(\"before\"); noSuchMethod();"));
		assertTrue(service.getError().contains("noSuchMethod"));
		assertEquals("ok\n", service.exec("print(\"ok\");"));
		assertEquals("", service.getError());
	}
}
