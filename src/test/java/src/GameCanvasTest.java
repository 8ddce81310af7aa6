/*
 * Drives GameCanvas frame by frame by painting it onto an off-screen image, since each paint while
 * playing runs one step. The emulator boots once per class and the splash is dismissed once. Each
 * test then starts a new game from the menu and places the hurdle by setting hurdleX directly.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameCanvasTest
{
	static Midlet midlet;
	static Image screen;
	GameCanvas game;
	Sprite runner;

	@BeforeClass
	public static void boot() throws Exception
	{
		midlet = Emulator.boot(false);
		screen = Image.createImage(midlet.menuScreen.getWidth(), midlet.menuScreen.getHeight());
		// Dismisses the splash, so each fire in play() picks Play.
		midlet.menuScreen.keyPressed(-5);
	}

	// each test plays a new game: fire on Play in the menu
	@Before
	public void play() throws Exception
	{
		midlet.menuScreen.keyPressed(-5);
		// Waits until the display has switched away from the menu.
		game = (GameCanvas) Emulator.shown(midlet, midlet.menuScreen);
		runner = midlet.resources.runnerSprite;
	}

	private void frame()
	{
		game.paint(screen.getGraphics());
	}

	// the game also runs on its own timer: these frames end at the top of a jump
	private void jumpToTheTop()
	{
		game.keyPressed(-5);
		for(int i = 0; i < 100 && game.rising; i++)
			frame();
	}

	@Test
	public void theHurdleComesNearerEachFrame()
	{
		int x = game.hurdleX;
		for(int i = 0; i < 3; i++)
		{
			frame();
			assertTrue(game.hurdleX < x);
			x = game.hurdleX;
		}
	}

	@Test
	public void fireJumpsOnceAndTheRunnerLands()
	{
		// Puts the hurdle far off, so it can neither hit nor be scored during the jump.
		game.hurdleX = 100*game.getWidth();
		frame();
		int ground = runner.getY();
		jumpToTheTop();
		assertTrue(runner.getY() < ground);
		// A second fire in mid-air must not restart the rise.
		game.keyPressed(-5);
		assertFalse(game.rising);
		for(int i = 0; i < 100 && game.animState != 0; i++)
			frame();
		frame();
		assertEquals(ground, runner.getY());
	}

	@Test
	public void aClearedHurdleAddsOneToTheScore()
	{
		game.hurdleX = 100*game.getWidth();
		jumpToTheTop();
		// Puts the hurdle's right edge at the runner's x. The next frame moves it left by speed,
		// so it lies just behind the runner and scores, while the lifted runner cannot touch it.
		game.hurdleX = runner.getX() - midlet.resources.hurdleSprite.getWidth();
		frame();
		assertEquals(1, game.score);
		assertEquals(2, game.state);
	}

	@Test
	public void runningIntoTheHurdleEndsTheGameAndBackShowsTheMenu() throws Exception
	{
		// A hurdle at the runner's x while on the ground collides on the next frame.
		game.hurdleX = runner.getX();
		frame();
		assertTrue(game.paused);
		assertEquals(3, game.state);
		game.keyPressed(-7);
		assertSame(midlet.menuScreen, Emulator.shown(midlet, game));
	}
}
