/*
 * Runs the Exit check with the local app server started and the banner loaded.
 */
package src;

import org.junit.Test;

public class OnlineExitTest
{
	@Test
	public void exitOnlineShowsTheEndAdAndEndsTheMidlet() throws Exception
	{
		ExitTest.exitEndsTheMidlet(true);
	}
}
