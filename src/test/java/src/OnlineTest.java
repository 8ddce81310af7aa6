/*
 * Boots with the local app server as the HTTP proxy and waits for the banner image. It then checks
 * that the banner is drawn above and below the menu, that tapping it opens the ad, and that the
 * mid ad returns to the menu. It also checks that a lost game passes through the ad screen and
 * that CustomerInfo stores only a JSON answer's status.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class OnlineTest
{
	static Midlet midlet;
	static MenuScreen menu;
	static Image screen;

	@BeforeClass
	public static void boot() throws Exception
	{
		midlet = Emulator.boot(true);
		menu = midlet.menuScreen;
		screen = Image.createImage(menu.getWidth(), menu.getHeight());
		menu.keyPressed(-5);
	}

	@Test
	public void startsOnlineWithTheBannerAboveAndBelowTheMenu()
	{
		assertSame(midlet.vservAdBanner.getContent(), Midlet.adImage);
		menu.paint(screen.getGraphics());
		// Both sampled pixels sit inside the banner strips, one ending at bannerOffset and one
		// starting at height - bannerOffset.
		assertEquals(Emulator.BANNER, Emulator.colour(screen, 1, MenuScreen.bannerOffset - 1));
		assertEquals(Emulator.BANNER, Emulator.colour(screen, 1, menu.getHeight() - MenuScreen.bannerOffset));
	}

	@Test
	public void aBannerRowOpensTheAd()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Opening the banner only prints a line, so System.out is captured to see it.
		System.setOut(new PrintStream(printed, true));
		try
		{
			menu.pointerReleased(menu.getWidth()/2, 1);
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("ad banner shown"));
	}

	@Test
	public void theMidAdReturnsToTheMenu() throws Exception
	{
		midlet.showMidAd();
		// Waits until any screen is current, which must be the menu.
		assertSame(menu, Emulator.shown(midlet, null));
		assertSame(menu, midlet.lastDisplay);
	}

	@Test
	public void theGameEndsOnTheAdScreenAndBackShowsGameOver() throws Exception
	{
		// A tap just below the top banner falls on the first row, Play.
		menu.pointerReleased(menu.getWidth()/2, MenuScreen.bannerOffset + 1);
		GameCanvas game = (GameCanvas) Emulator.shown(midlet, menu);
		game.hurdleX = midlet.resources.runnerSprite.getX();
		game.paint(screen.getGraphics());
		// A collision with an ad image loaded skips straight to state 4.
		assertEquals(4, game.state);
		game.paint(screen.getGraphics());
		// The ad canvas shows banner colour just above the screen's centre.
		assertEquals(Emulator.BANNER, Emulator.colour(screen, game.getWidth()/2, game.getHeight()/2 - 5));
		// The first back returns to game over; the second returns to the menu.
		game.keyPressed(-7);
		assertEquals(3, game.state);
		game.keyPressed(-7);
		assertSame(menu, Emulator.shown(midlet, game));
	}

	@Test
	public void customerInfoStoresTheStatusOfAJsonAnswerOnly()
	{
		// Clearing the value first makes an unchanged value detectable; "true" is stored as "1".
		RecordStorage.setValue("stat", "");
		midlet.CustomerInfo("not json");
		assertEquals("", RecordStorage.getValue("stat"));
		midlet.CustomerInfo("{\"status\":\"true\"}");
		assertEquals("1", RecordStorage.getValue("stat"));
	}
}
