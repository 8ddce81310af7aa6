/*
 * Runs the menu flow as a state machine over screenState: 0 splash, 1 main menu, 2 help, 3 about.
 * On the main menu, selectedItem cycles through slots 0 to 5. Slots 0 and 5 are the ad strips
 * above and below the list, and items 1 to 4 start the game, open help, open about and exit. Keys
 * and taps move between states or trigger these actions, and ad hits call the shared showAdBanner.
 * paint draws the current state from images held by the shared resources, and bannerOffset
 * positions the top ad, the four menu frames and the bottom ad.
 */
package src;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Canvas 
{

	private int screenState = 0;
	private Midlet midlet;
	/**
	 * Static, so the most recently constructed MenuScreen decides the value every reader sees.
	 */
	public static int bannerOffset = 50;
	private int spacing = 4;
	private int selectedItem = 0;
	
    public MenuScreen(Midlet midlet)
    {

		this.setFullScreenMode(true);
		
		this.midlet = midlet;

		screenState = 0;
		// The highlight starts on item 1 rather than on the top ad slot 0.
		selectedItem = 1;
		// 50 px on screens at least 320 px tall, 35 px on shorter ones.
		if(getHeight() >= 320)
		{
			bannerOffset = 50;
		}
		else
		{
			bannerOffset = 35;
		}
    }

    protected final void paint(Graphics g)
    {
    	if(screenState == 0)
    	{
    		g.drawImage(midlet.resources.splashImage, 0, 0,  Graphics.LEFT | Graphics.TOP);
    		
    	}
    	else if(screenState == 1)
    	{
        	g.drawImage(midlet.resources.bg1Image, 0, 0, Graphics.LEFT | Graphics.TOP);
        	// Item k's frame sits at bannerOffset plus k-1 frame heights, for example 50, 110, 170
        	// and 230 with 60 px frames. Slots 0 and 5 get no frame. The frame is drawn before
        	// bgImage, so bgImage is laid over it.
        	if(selectedItem == 1)
        		g.drawImage(midlet.resources.frameImage, 0,bannerOffset, Graphics.LEFT | Graphics.TOP);
        	else if(selectedItem == 2)
        		g.drawImage(midlet.resources.frameImage, 0,bannerOffset+midlet.resources.frameImage.getHeight(), Graphics.LEFT | Graphics.TOP);
        	else if(selectedItem == 3)
        		g.drawImage(midlet.resources.frameImage, 0,bannerOffset+2*midlet.resources.frameImage.getHeight(), Graphics.LEFT | Graphics.TOP);
        	else if(selectedItem == 4)
        		g.drawImage(midlet.resources.frameImage, 0,bannerOffset+3*midlet.resources.frameImage.getHeight(), Graphics.LEFT | Graphics.TOP);
        g.drawImage(midlet.resources.bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        
        drawAdImages(g);
    	}
    	else if(screenState == 2)
    	{
        	g.drawImage(midlet.resources.bg1Image, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(midlet.resources.helpImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        drawAdImages(g);
        drawFooter(g);
    	}
    	else if(screenState == 3)
    	{
        	g.drawImage(midlet.resources.bg1Image, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(midlet.resources.aboutImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        drawAdImages(g);
        drawFooter(g);
    	}
        // Requesting another repaint from inside paint keeps the canvas redrawing continuously,
        // not only after input.
        repaint();
    }

    private void drawFooter(Graphics g)
    {
    	// The back image is skipped when platform matches the tested string, ignoring case.
    	// pointerReleased ignores help and about taps under the same test.
    	if(!midlet.platform.equalsIgnoreCase("asha"))
    		g.drawImage(midlet.resources.backImage, getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
    }
    
    private void drawAdImages(Graphics g)
    {
    	if(midlet.adImage != null)
    	{
			// The top copy uses a BOTTOM anchor, so it ends at y = bannerOffset. The bottom copy
			// starts bannerOffset above the lower edge. Together they fill the strips that
			// pointerReleased maps to slots 0 and 5.
			g.drawImage(midlet.adImage, 0, bannerOffset, Graphics.LEFT | Graphics.BOTTOM);
    	}
	    if(midlet.adImage != null)
        	{
				g.drawImage(midlet.adImage, 0, getHeight() - bannerOffset, Graphics.LEFT | Graphics.TOP);
        	}
    }
    
    protected final void keyPressed(int keyCode)
    {
    	if(screenState == 0)
    	{
    		switch(keyCode)
    		{
    		case -5:
    			// ClickRatio only decides whether the banner is shown; leaving the splash happens
    			// either way.
    			if(midlet.ClickRatio)
					midlet.resources.showAdBanner();
    			screenState = 1;
    			break;
    		}
    		
    	}
    	else if(screenState == 1)
    	{
	        switch (keyCode)
	        {
	            case -5:
	            	// Selecting either ad slot, 0 or 5, shows the banner instead of taking a menu
	            	// action.
	            	if(this.selectedItem == 0)
	            	{
	            		
		            		midlet.resources.showAdBanner();
	            		
	            	}
	            	else if(this.selectedItem == 1)
	                {
	                    midlet.startGame();
	                }
	            	else if(this.selectedItem == 2)
	            	{
	            		screenState = 2;
	            	}
	            	else if(this.selectedItem == 3)
	            	{
	            		screenState = 3;
	            	}
	            	else if(this.selectedItem == 4)
	            	{
	            		midlet.exitApp();
	            	}
	            	else if(this.selectedItem == 5)
	            	{
	            		midlet.resources.showAdBanner();
	            	}
	               break;
	            // Code -1 wraps from 0 to 5 and code -2 wraps from 5 to 0, so the cursor cycles
	            // through all six slots, including both ad slots.
	            case -1:
	            	if(this.selectedItem <= 0)
	            	{
	            		this.selectedItem = 5;
	            	}
	            	else
	            	{
	            		this.selectedItem--;
	            	}
	            	break;
	            case -2:
	        		if(this.selectedItem > 4)
	        		{
	        			this.selectedItem = 0;
	        		}
	        		else
	        		{
	        			this.selectedItem++;
	        		}
	        		break;
	        }
    	}
    	else if(screenState == 2)
    	{
	        switch (keyCode)
	        {
	            // Only -7 returns to the main menu; -1 and -2 are consumed with no effect.
	            case -7:
	            	screenState = 1;
	            	break;
	            case -1:
	            	break;
	            case -2:
	            	break;
	            case -5:
	            	if(midlet.ClickRatio)
						midlet.resources.showAdBanner();
	            	break;
	        }
    	}
    	else if(screenState == 3)
    	{
    		switch (keyCode)
	        {
	            case -7:
	            	screenState = 1;
	            	break;
	            case -1:
	            	break;
	            case -2:
	            	break;
	            case -5:
	            	midlet.resources.showAdBanner();
	            	break;
	        }
    	}
    }

    /**
     * keyPressed changes state without repainting itself; this repaint is what makes the change
     * visible.
     */
    protected final void keyReleased(int keyCode)
    {
        repaint();
    }
    
	protected final void pointerPressed(int x, int y)
	{
		repaint();
	}
	
	protected final void pointerReleased(int x, int y)
	{
		if(screenState == 0)
    	{
			if(midlet.ClickRatio)
				midlet.resources.showAdBanner();
			screenState = 1;
    	}
		else if(screenState == 1)
		{
			// The tests run in order: top strip, bottom strip, then items 1 to 4, so the bottom
			// strip wins where it overlaps item 4. With height 320, offset 50 and 60 px frames,
			// the bottom strip is y > 270. Item 4 spans 230..290, so only y from 231 to 270
			// reaches exitApp. All bounds are strict, so a tap exactly on a boundary selects
			// nothing.
			if(x>0 && x<getWidth())
			{
				if(y < bannerOffset)
				{
					selectedItem = 0;
					midlet.resources.showAdBanner();
				}
				else 
					if(y > getHeight() - bannerOffset)
					{
						selectedItem = 5;
						midlet.resources.showAdBanner();
					}
					else 
						if(y > bannerOffset && y < bannerOffset + midlet.resources.frameImage.getHeight())
						{
			 				selectedItem = 1;
			 				// startGame sets screenState to STATE_GAME first, so the mid ad
			 				// requested next records the game canvas as the display to return to.
			 				midlet.startGame();
			 				midlet.showMidAd();
						}
						else 
							if(y > bannerOffset + midlet.resources.frameImage.getHeight() && y < bannerOffset + (2*midlet.resources.frameImage.getHeight()))
							{
			 				screenState = 2;
			 				selectedItem = 2;
							}
							else 
								if(y > bannerOffset + (2*midlet.resources.frameImage.getHeight()) && y < bannerOffset + (3*midlet.resources.frameImage.getHeight()))
								{
				 				screenState = 3;
				 				selectedItem = 3;
				 				// screenState is still STATE_MENU here, so this mid ad records the
				 				// menu as the return display.
				 				midlet.showMidAd();
								}
										else 
											if(y > bannerOffset + (3*midlet.resources.frameImage.getHeight()) && y < bannerOffset + (4*midlet.resources.frameImage.getHeight()))
											{
				 								selectedItem = 4;
				 								midlet.exitApp();
											}
			}
		}
		else if(screenState == 2)
    	{
			// On the tested platform, taps on the help page do nothing. Elsewhere the back-image
			// corner returns to the menu, and any other tap shows the banner.
			if(!midlet.platform.equalsIgnoreCase("asha"))
			{
				if(x > (getWidth() - midlet.resources.backImage.getWidth()) && y > getHeight() - midlet.resources.backImage.getHeight())
				{
					screenState = 1;
				}
				else
				{
					midlet.resources.showAdBanner();
				}
			}
    	}
		else if(screenState == 3)
    	{
			if(!midlet.platform.equalsIgnoreCase("asha"))
			{
				if(x > (getWidth() - midlet.resources.backImage.getWidth()) && y > getHeight() - midlet.resources.backImage.getHeight())
				{
					screenState = 1;
				}
				else
				{
					midlet.resources.showAdBanner();
				}
			}
    	}
		repaint();
	}
	
}
