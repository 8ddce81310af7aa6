/*
 * Checks the menu by sampling pixel colours from an off-screen paint: the selected row shows the
 * frame colour and the others show the background. The splash is dismissed once per class, and the
 * selection carries over from test to test.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuScreenTest
{
	static Midlet midlet;
	static MenuScreen menu;
	static Image screen;

	@BeforeClass
	public static void boot() throws Exception
	{
		midlet = Emulator.boot(false);
		menu = midlet.menuScreen;
		screen = Image.createImage(menu.getWidth(), menu.getHeight());
		menu.keyPressed(-5);
	}

	// the colour in the middle of menu row 1 (Play) to 4 (Exit)
	private static int row(int item)
	{
		menu.paint(screen.getGraphics());
		int frame = midlet.resources.frameImage.getHeight();
		// For example, with a 40-pixel frame, row 2 is sampled at bannerOffset + 60.
		return Emulator.colour(screen, menu.getWidth()/2, MenuScreen.bannerOffset + (item - 1)*frame + frame/2);
	}

	private static int middle()
	{
		menu.paint(screen.getGraphics());
		return Emulator.colour(screen, menu.getWidth()/2, menu.getHeight()/2);
	}

	@Test
	public void downAndUpMoveTheSelectionAndWrapAtBothEnds()
	{
		assertEquals(Emulator.FRAME, row(1));
		menu.keyPressed(-2);
		assertEquals(Emulator.BG1, row(1));
		assertEquals(Emulator.FRAME, row(2));
		// From row 2, three ups go to row 1, wrap to row 4, then reach row 3. Two downs then go to
		// 4 and wrap to 1.
		menu.keyPressed(-1);
		menu.keyPressed(-1);
		menu.keyPressed(-1);
		assertEquals(Emulator.BG1, row(1));
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		assertEquals(Emulator.FRAME, row(1));
	}

	@Test
	public void fireOpensPlayHelpAndAboutAndBothBackWaysReturn() throws Exception
	{
		// Down and fire open the second item, Help. Key -7 returns with row 2 still selected.
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		assertEquals(Emulator.HELP, middle());
		menu.keyPressed(-7);
		assertEquals(Emulator.FRAME, row(2));
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		assertEquals(Emulator.ABOUT, middle());
		// The bottom-right tap is the other way back, here from About.
		menu.pointerReleased(menu.getWidth() - 1, menu.getHeight() - 1);
		assertEquals(Emulator.FRAME, row(3));
		// Two ups from row 3 reach Play.
		menu.keyPressed(-1);
		menu.keyPressed(-1);
		menu.keyPressed(-5);
		assertTrue(Emulator.shown(midlet, menu) instanceof GameCanvas);
	}
}
