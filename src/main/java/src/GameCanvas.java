/*
 * Runs a one-button hurdle game. Each repaint while in state 2 (playing) first advances the game
 * by one step, then draws the background, the hurdle, the runner, the score and any rising "+1"
 * label. In state 3 it adds the game-over overlay, and in state 4 the AdCanvas draws instead. step
 * moves the hurdle, drives the jump and then either ends the game on a collision or scores a
 * cleared hurdle. Key and pointer input are routed by state, and every input ends in a repaint.
 */
package src;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvas extends Canvas 
{

	Midlet midlet;
	boolean paused;
	/**
	 * Values 2 (playing), 3 (game over) and 4 (ad screen) are the ones paint and both input
	 * handlers branch on.
	 */
	int state;
	int lastState;
	boolean rising;
	/**
	 * Nonzero while the "+1" label shows. step lifts it 2 px a frame through bonusAnimHeight and
	 * clears it once that passes 20.
	 */
	int showAnim;
	int score;
	int hurdleX;
	int bonusAnimHeight;
	int animState;
	/**
	 * Pixels the runner is lifted above the ground line.
	 */
	int jumpHeight;
	Timer timer;
	private AdCanvas adCanvas;

    public GameCanvas(Midlet midlet)
    {

		this.setFullScreenMode(true);
		
		this.midlet = midlet;
		adCanvas = new AdCanvas(midlet, this);
    }

    protected final void paint(Graphics g)
    {
    	// The game advances only as often as the canvas is painted.
    	if(state == 2)
    	{
    		step();
    	}
    	g.drawImage(midlet.resources.bg1Image, 0, 0, Graphics.LEFT | Graphics.TOP);
    	if(state == 4)
    	{
    		adCanvas.paint(g);
    	}
    	else
    	{
    		Sprite runner = midlet.resources.runnerSprite;
        	midlet.resources.hurdleSprite.paint(g);
        	runner.paint(g);
        	g.drawImage(midlet.resources.scoreboardImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        	g.setColor(0, 0, 0);
        	g.drawString("Score " + score, 4, 4, Graphics.LEFT | Graphics.TOP);
        	if(showAnim > 0)
        		g.drawString("+1", runner.getX() + runner.getWidth()/2, runner.getY() - bonusAnimHeight, Graphics.HCENTER | Graphics.BOTTOM);
        	if(state == 3)
        	{
        		g.drawImage(midlet.resources.gameOverImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
        		g.drawString("Score " + score, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.BASELINE);
        		g.drawImage(midlet.resources.backImage, getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
        	}
    	}
    }

    private void step()
    {
    	Sprite runner = midlet.resources.runnerSprite;
    	Sprite hurdle = midlet.resources.hurdleSprite;
    	// With a 240 x 320 screen, the ground line is at y 280 and the hurdle moves 5 px a frame.
    	int ground = getHeight()*7/8;
    	int speed = getWidth()/48;
    	if(animState == 1)
    	{
    		if(rising)
    		{
    			// On a 320-pixel-high screen this rises 8 px a frame until it reaches 160, so a
    			// jump takes about 20 frames up and 20 down.
    			jumpHeight += getHeight()/40;
    			if(jumpHeight >= getHeight()/2)
    				rising = false;
    		}
    		else
    		{
    			jumpHeight -= getHeight()/40;
    			if(jumpHeight <= 0)
    			{
    				// Falling steps can overshoot below zero, so the height is clamped before the
    				// runner lands.
    				jumpHeight = 0;
    				animState = 0;
    			}
    		}
    	}
    	hurdleX -= speed;
    	// The hurdle wraps to the right edge only once it is fully off the left edge.
    	if(hurdleX + hurdle.getWidth() < 0)
    		hurdleX = getWidth();
    	runner.setPosition(getWidth()/8, ground - runner.getHeight() - jumpHeight);
    	hurdle.setPosition(hurdleX, ground - hurdle.getHeight());
    	if(showAnim > 0)
    	{
    		bonusAnimHeight += 2;
    		if(bonusAnimHeight > 20)
    			showAnim = 0;
    	}
    	// The pixel-level check comes first, so a frame that hits the hurdle never scores.
    	if(runner.collidesWith(hurdle, true))
    	{
    		paused = true;
    		state = 3;
    		// When an ad image is loaded, the ad screen comes before game over, and lastState
    		// keeps 3 for the way back.
    		if(midlet.adImage != null)
    		{
    			lastState = 3;
    			state = 4;
    		}
    	}
    	else if(hurdleX + hurdle.getWidth() < runner.getX() && hurdleX + hurdle.getWidth() + speed >= runner.getX())
    	{
    		// The hurdle's right edge moves by speed each frame, so only one frame finds it just
    		// past the runner's x. For example, with the runner at x 30 and speed 5, an edge at 29
    		// scores, and at 24 it no longer does.
    		score++;
    		showAnim = 1;
    		bonusAnimHeight = 0;
    	}
    }

    private void jump()
    {
    	// A press while in the air is ignored, so there is no second jump.
    	if(animState == 0)
    	{
    		animState = 1;
    		rising = true;
    	}
    }

    protected final void keyPressed(int keyCode)
    {
    	if(state == 2)
    	{
    		switch(keyCode)
    		{
    		// Either key code starts a jump; other keys only repaint.
    		case -5:
    		case -1:
    			jump();
    			break;
    		}
    	}
    	else if(state == 3)
    	{
    		switch(keyCode)
    		{
    		case -7:
    			midlet.showMenu();
    			break;
    		}
    	}
    	else if(state == 4)
    	{
    		adCanvas.handleKey(keyCode);
    	}
    	repaint();
    }

	protected final void pointerReleased(int x, int y)
	{
		if(state == 2)
		{
			jump();
		}
		else if(state == 3)
		{
			// Only a tap inside the back image's box at the bottom-right corner leaves game over.
			if(x > (getWidth() - midlet.resources.backImage.getWidth()) && y > getHeight() - midlet.resources.backImage.getHeight())
			{
				midlet.showMenu();
			}
		}
		else if(state == 4)
		{
			adCanvas.pointerReleased(x, y);
		}
		repaint();
	}

}
