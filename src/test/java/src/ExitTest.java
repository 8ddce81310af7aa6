/*
 * Checks that choosing Exit from the menu ends the MIDlet, offline here and online through
 * OnlineExitTest.
 */
package src;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	// past the splash, down to Exit and fire
	static void exitEndsTheMidlet(boolean online) throws Exception
	{
		Midlet midlet = Emulator.boot(online);
		MenuScreen menu = midlet.menuScreen;
		menu.keyPressed(-5);
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		// After exit, the emulator no longer reports this MIDlet as current.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void theExitItemEndsTheMidlet() throws Exception
	{
		exitEndsTheMidlet(false);
	}
}
