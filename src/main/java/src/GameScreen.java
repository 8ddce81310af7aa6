/*
 * Loads every image the screens use, scales each one to a fraction of the full-screen canvas, and
 * exposes them as public fields; its own paint draws nothing. Each image in the constructor loads
 * in its own try block, so a failed load leaves only that field null and the next image still
 * loads. loadGameImages builds the runner and hurdle sprites from horizontal frame strips.
 * showAdBanner shows the shared banner only when the network check passed, ads are enabled and the
 * banner reports ready.
 */
package src;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends Canvas
{
	private int canvasHeight;
	private int canvasWidth;
	
	private Midlet midlet;

	public Sprite runnerSprite;
	public Sprite hurdleSprite;
	private int[] frames = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7};
	private int[] hurdle = {0, 1, 2} ;
	
	public  Image splashImage;
	public  Image bg1Image;
	public  Image bgImage;
	public  Image aboutImage;
	public  Image helpImage;
	public  Image backImage;
	public  Image frameImage;
	public  Image gameOverImage;
	public  Image scoreboardImage;

	
    public final void addCommand(Command cmd)
    {
    	super.addCommand(cmd);
    }

    public GameScreen(Midlet midlet)
    {
		// Full-screen mode is set before width and height are read, so every size below is
		// measured against the whole display.
		this.setFullScreenMode(true);
		canvasHeight = getHeight();
		canvasWidth = getWidth();
        this.midlet = midlet;
    	
        
          
        System.out.println("1");
        try 
    	{
			splashImage = scaleImage(Image.createImage("/images/splash.png"), canvasWidth, getHeight());
    	}catch(IOException ex)
    	{
        	ex.printStackTrace();	
    	}
        System.out.println("2");
        try 
    	{
			bg1Image = scaleImage(Image.createImage("/images/bg1.png"), canvasWidth, getHeight());
    	}catch(IOException ex)
    	{
        	ex.printStackTrace();	
    	}
        try 
    	{
			scoreboardImage = scaleImage(Image.createImage("/images/scoreboard.png"), (int)(canvasWidth*.4166666666666666667), (int)(getHeight()*.15625));
    	}catch(IOException ex)
    	{
        	ex.printStackTrace();	
    	}
    	System.out.println("6");
    	try 
    	{
			bgImage = scaleImage(Image.createImage("/images/bg.png"), canvasWidth, getHeight());
    	}catch(IOException ex)
    	{
        	ex.printStackTrace();	
    	}
    	System.out.println("7");
        try 
    	{
			aboutImage = scaleImage(Image.createImage("/images/About.png"), canvasWidth, getHeight());
    	}catch(IOException ex)
    	{
        	ex.printStackTrace();	
    	}
        System.out.println("8");
        try 
    	{
			helpImage = scaleImage(Image.createImage("/images/help.png"), canvasWidth, getHeight());
    	}catch(IOException ex)
    	{
        	ex.printStackTrace();	
    	}
        System.out.println("9");
        try 
    	{
			backImage = scaleImage(Image.createImage("/images/back.png"), (int)(0.20833333333333334*canvasWidth), (int)(0.125*getHeight()));
    	}catch(IOException ex)
    	{
        	ex.printStackTrace();	
    	}
        System.out.println("10");
        try 
    	{
			// The frame is the full width and 0.1875 of the height, for example 60 px on a 320 px
			// screen. MenuScreen stacks four of these as the menu items.
			frameImage = scaleImage(Image.createImage("/images/frame.png"), canvasWidth, (int)(0.1875*getHeight()));
    	}catch(IOException ex)
    	{
        	ex.printStackTrace();	
    	}
        System.out.println("11");
    	System.out.println("12");

        loadGameImages();

    }

    /**
     * Stretches to exactly thumbWidth by thumbHeight, ignoring aspect ratio, and holds both the
     * full source pixel array and the target array in memory at once.
     */
    private static Image scaleImage(Image image, int thumbWidth, int thumbHeight)
    {
        int imageWidth  = image.getWidth();
        int imageHeight = image.getHeight();

        int rgbRaw[]    = new int[imageWidth * imageHeight];
        int rgbScaled[] = new int[thumbWidth * thumbHeight];

        image.getRGB(rgbRaw,   0, imageWidth, 0, 0, imageWidth , imageHeight);

        // nearest-neighbour sampling with 16.16 fixed-point steps
        int x_ratio = (imageWidth << 16) / thumbWidth;
        // Both target sizes must be positive; a zero makes these divisions throw
        // ArithmeticException.
        int y_ratio = (imageHeight << 16) / thumbHeight;
        int index = 0;

        for (int i = 0; i < thumbHeight; i++)
 	{
	    for (int j = 0; j < thumbWidth; j++)
 	    {
		// Scaling a 480-wide source to 240 gives x_ratio 131072, which is 2.0 in 16.16, so target
		// column 5 samples source column 10. Indices stay inside the source because j*x_ratio
		// stays below imageWidth<<16.
		rgbScaled[index++] = rgbRaw[imageWidth * ((i * y_ratio) >> 16) + ((j * x_ratio) >> 16)];
            }
        }
        // Passing true keeps each pixel's alpha, so transparent PNG areas stay transparent after
        // scaling.
        return Image.createRGBImage(rgbScaled, thumbWidth, thumbHeight, true);
   }
	private void loadGameImages()
	{
		try{
			// An IOException anywhere in this block skips the rest of it, so a failed gameOver
			// load also leaves both sprites null.
			gameOverImage = scaleImage(Image.createImage("/images/gameOver.png"),(int)(0.8333333333333334*canvasWidth),(int)(0.3125*canvasHeight));
			System.out.println("imgLevelUp");
			System.out.println("imgPause");

			int runnerWidth=(int)(canvasWidth*0.2916666666666666667);
			int runnerHeight =(int)(canvasHeight*0.15625); 
			
			// The strip is scaled to eight runner widths so that, once the Sprite cuts it by
			// width/8, each of its eight frames is runnerWidth wide.
			Image runnerImage=scaleImage(Image.createImage("/images/running.png"),runnerWidth*8,runnerHeight);
                  runnerSprite = new Sprite(runnerImage, runnerImage.getWidth()/8, runnerImage.getHeight());
                  // The sequence shows each of the 8 frames twice. GameRepaintTask calls nextFrame
                  // every 50 ms, so the picture changes every 100 ms.
                  runnerSprite.setFrameSequence(frames);

			int hurdleWidth=(int)(canvasWidth*0.16666666666666663);
			int hurdleHeight =(int)(canvasHeight*0.09375) ; 
			System.out.println("1111");
			Image hurdleImage=scaleImage(Image.createImage("/images/hurdle.png"),hurdleWidth*4,hurdleHeight);
			System.out.println("2222");			     
                  // Cut into four equal frames of hurdleWidth each, matching the strip scaled to
                  // four hurdle widths.
                  hurdleSprite = new Sprite(hurdleImage, hurdleImage.getWidth()/4, hurdleImage.getHeight());
                  System.out.println("3333");
			

		}catch(IOException ex)
			{
				ex.printStackTrace();
			}
	
		
	}

    protected final void paint(Graphics g)
    {
    	
    	
    }



	public final void showAdBanner()
	{
		if(midlet.isInternetWorking && midlet.adStatus)
		{
			if(midlet.vservAdBanner.ready)
			{
			
				midlet.vservAdBanner.show();
			}
		}
		
	}

}
