package src;

import java.util.TimerTask;

final class GameRepaintTask extends TimerTask
{

    private GameCanvas gameScreen;

    public GameRepaintTask(GameCanvas gs)
    {
        gameScreen = gs;
    }

    public final void run()
    {
     if(!(gameScreen.paused))
     {
    	
      gameScreen.midlet.resources.runnerSprite.nextFrame();
      gameScreen.repaint();
     }
    }

}
