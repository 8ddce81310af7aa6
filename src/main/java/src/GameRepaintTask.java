/*
 * Timer job that, unless the game canvas is paused, steps the runner sprite one frame and requests
 * a repaint.
 */
package src;

import java.util.TimerTask;

final class GameRepaintTask extends TimerTask
{

    private GameCanvas gameCanvas;

    public GameRepaintTask(GameCanvas gameCanvas)
    {
        this.gameCanvas = gameCanvas;
    }

    public final void run()
    {
     if(!(gameCanvas.paused))
     {
    	
      gameCanvas.midlet.resources.runnerSprite.nextFrame();
      gameCanvas.repaint();
     }
    }

}
