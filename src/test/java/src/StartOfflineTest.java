/*
 * Boots without a server and checks the start: the splash comes before the menu, startApp returns
 * before the screens exist, and RecordStorage values are overwritten and default to empty.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartOfflineTest
{
	static Midlet midlet;

	@BeforeClass
	public static void boot() throws Exception
	{
		midlet = Emulator.boot(false);
	}

	@Test
	public void startsOnTheSplashAndFireShowsTheMenu()
	{
		MenuScreen menu = midlet.menuScreen;
		assertSame(menu, Display.getDisplay(midlet).getCurrent());
		Image screen = Image.createImage(menu.getWidth(), menu.getHeight());
		menu.paint(screen.getGraphics());
		assertEquals(Emulator.SPLASH, Emulator.colour(screen, menu.getWidth()/2, menu.getHeight()/2));
		menu.keyPressed(-5);
		menu.paint(screen.getGraphics());
		// Just below bannerOffset lies the framed first row, and just below the centre lies the
		// background.
		assertEquals(Emulator.FRAME, Emulator.colour(screen, menu.getWidth()/2, MenuScreen.bannerOffset + 1));
		assertEquals(Emulator.BG1, Emulator.colour(screen, menu.getWidth()/2, menu.getHeight()/2 + 10));
	}

	@Test
	public void startAppLeavesTheConnectionCheckAndThePauseToAThreadOfItsOwn()
	{
		// menuScreen was still null when startApp returned.
		assertTrue(Emulator.startAppReturnedBeforeTheScreens);
	}

	@Test
	public void recordStorageKeepsOneValueAnId()
	{
		RecordStorage.setValue("best", "3");
		assertEquals("3", RecordStorage.getValue("best"));
		RecordStorage.setValue("best", "7");
		assertEquals("7", RecordStorage.getValue("best"));
		// An id never set reads as the empty string.
		assertEquals("", RecordStorage.getValue("unknown"));
	}
}
