/*
 * Shows a full-screen ad page over the game and hands control back afterwards. paint centres the
 * shared ad image once the banner reports ready, and pins the back image to the bottom-right
 * corner. handleKey with code -7, or a tap on that corner, restores the game canvas's previous
 * state. Code -6, or any other tap, asks the shared resources to show the banner.
 */
package src;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class AdCanvas extends Canvas 
{
	private Midlet midlet;
	private GameCanvas gameCanvas;
    public AdCanvas(Midlet midlet, GameCanvas gameCanvas)
    {
		this.midlet = midlet;
		this.gameCanvas = gameCanvas;
    }
    
    public final void paint(Graphics g)
    {
		g.setColor(0, 0, 0);
		g.drawRect(0, 0, getWidth(), getHeight());
		if(midlet.vservAdBanner.ready && midlet.adImage != null)
		{
			g.drawImage(midlet.adImage, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
		}
		
		g.drawImage(midlet.resources.backImage, getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
    }

    public final void handleKey(int keyCode)
    {
        switch (keyCode)
        {
            case -7:
                selectOption();
            break;
            case -6:
            	midlet.resources.showAdBanner();
            break;
        }
    }

	public final void pointerReleased(int x, int y)
	{
		// The hit box is the back image's own size at the corner where paint draws it. Strict
		// comparisons make its leftmost column and top row a miss.
		if(x > (getWidth() - midlet.resources.backImage.getWidth()) && y > getHeight() - midlet.resources.backImage.getHeight())
		{
			selectOption();
		}
		else
		{
			midlet.resources.showAdBanner();
		}
	}
	
	private void selectOption()
    {
		gameCanvas.state=gameCanvas.lastState;
    }
}
