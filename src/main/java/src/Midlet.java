/*
 * Application entry point and coordinator of the screens and ads. startApp starts a background
 * thread that reads the stored ad flag and probes the server to set isInternetWorking. If ads are
 * still off, it registers the app key. After a two-second wait, it either requests a start ad or
 * builds and shows the menu. constructorMainApp creates the shared resources, menu and game canvas
 * and starts the ad scheduler. startMainApp, startGame and showMenu switch displays and record
 * screenState. showMidAd uses screenState to choose the display that resumeMainApp returns to.
 * Every ad request and banner load here requires both adStatus and isInternetWorking.
 */
package src;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdCloseListener;
import unnamed.AppAdRequest;
import unnamed.JsonParser;
import unnamed.ResponseMap;
import unnamed.VservAdBanner;
import unnamed.VservAdListener;
import unnamed.ZoneAdRequest;

public class Midlet extends MIDlet implements VservAdListener, AdCloseListener
{
   /**
    * Static and separate from MenuScreen's own screenState; it holds STATE_MENU or STATE_GAME and
    * is read by showMidAd.
    */
   public static int screenState = 0;
   public MenuScreen menuScreen;
   public static final int STATE_MENU = 1;
   public static final int STATE_GAME = 2;
   /**
    * Read by AdSchedulerTask to decide when a scheduled ad may run.
    */
   public static int mode = STATE_MENU;
   GameScreen resources;
   private Timer timer;
   /**
    * Period in ms of the ad scheduler timer; AdSchedulerTask converts its ad intervals into ticks
    * of this length.
    */
   public static int tickInterval = 200;
   public Displayable lastDisplay;
   public VservAdBanner vservAdBanner;
   public static Image adImage;
   public String adText;
   public static boolean gameRunning = true;
   private String appId = "YOUR_APP_ID";
   private String zoneId = "YOUR_ZONE_ID";
   private GameCanvas gameCanvas;
   public static String platform = "other";
   public static boolean adStatus = false;
   public static boolean ClickRatio=true;
   public static String status;
   private static String appKey = "";
   public static boolean isInternetWorking;

protected void startApp()
	{
		// Network and storage work runs on a new thread, so startApp does not block on connection
		// I/O.
		new Thread()
		{
		public void run()
		{
		System.out.println("stat"+RecordStorage.getValue("stat"));
		
		// Only the stored string "1" enables ads. CustomerInfo stores it after a true reply, so
		// the flag persists across launches and the registration post below is skipped.
		if("1".equals(RecordStorage.getValue("stat")))
		{
			
			adStatus = true;
			
		}
		HttpConnection connection = null;
		try{
            connection = (HttpConnection)Connector.open("http://www.appserver.example");
            
            // Any status other than 200, or any exception while connecting, marks the network as
            // down.
            if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
               isInternetWorking = true;
               System.out.println("Connection working");
            } else {
            	isInternetWorking = false;
            	System.out.println("not working connection");
            }
        } catch (Exception e)
        	{
        		isInternetWorking = false;
            	System.out.println("not working connection");
        	}
		finally
		{
			try
			{
				if (connection != null)
					connection.close();
			}
			catch(IOException e){}
		}
		
		// The non-short-circuit & evaluates both operands; with plain booleans the result matches
		// &&.
		if(adStatus==false & isInternetWorking)
         {
            try
         	{
            	postAppId(appKey);
         	}  catch (IOException ex) {
                ex.printStackTrace();
            }
         }
		

		{
		try
		{
			// A fixed two-second pause before continuing, whether or not the registration post
			// ran.
			Thread.sleep(2000);
		}
		catch(Exception e){}
		}
		if( adStatus & isInternetWorking )
		{
			Hashtable holder = new Hashtable();
            holder.put("zoneId", zoneId);
            holder.put("showAt", "start");
            holder.put("viewMandatory", "false");
            holder.put("proceedTime", "30");
            // On this path the menu is not built here; the start ad request receives this midlet
            // as its listener.
            new ZoneAdRequest(Midlet.this, holder);
		}
		else   
		{
			constructorMainApp();
			startMainApp();
		}
		
		}
		}.start();
	}
 private void postAppId(String appIdentifier) throws IOException
           { 
              HttpConnection connection = null;
              String url="http://www.appserver.example/server/response.php";
              InputStream inputStream = null;
              OutputStream outputStream = null;
              try
              {
                  
                  connection = (HttpConnection)Connector.open(url);
                  connection.setRequestMethod(HttpConnection.POST);
                  connection.setRequestProperty ("User-Agent","Profile/MIDP-1.0 Confirguration/CLDC-1.0");
                  connection.setRequestProperty("Accept_Language", "en-US");
                  connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                  outputStream = connection.openOutputStream();
                  String strData = "app_id=" + appIdentifier;
                  // The body is form-encoded as app_id followed by the key, written without
                  // URL-encoding.
                  outputStream.write(strData.getBytes());
                 
                  StringBuffer response = new StringBuffer();
                  inputStream = connection.openDataInputStream();
                  int ch;
                  // Reads one byte at a time until end of stream and turns each byte into one
                  // char, so only single-byte text decodes as sent.
                  while ((ch = inputStream.read()) != -1) {
                      response.append((char) ch);
                  }

                  System.out.println(appIdentifier+response.toString());
                  CustomerInfo(response.toString());
              } finally {
                  if (inputStream != null)
                      inputStream.close();
                  if (outputStream != null)
                      outputStream.close();
                  if (connection != null)
                      connection.close();
              }
          }

      public void CustomerInfo(String strData){
           
              
            try
            {
          ResponseMap responseMap = (ResponseMap) new JsonParser(strData).parse();
        
         // A missing status makes the call below throw; the catch then leaves adStatus as it was.
         status=(String)responseMap.get("status");
         
         if (status.equalsIgnoreCase("true"))
         {
        	 adStatus=true;
        	 // Persisting "1" lets later launches enable ads without waiting for this reply.
        	 RecordStorage.setValue("stat", "1");
         }
         
     	  
            }
        
      catch(Exception e)
      {
      	System.out.println("not working");
      }
         
      System.out.println("adstatus"+adStatus);
            System.out.println("stat"+RecordStorage.getValue("stat"));
            
          }
	public void pauseApp() {}

	public void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}
    public void resumeMainApp()
    {
        	 Display.getDisplay(this).setCurrent(lastDisplay);
    }
	public void vservAdReceived(Object banner) {
		// Banners are ignored unless ads are enabled and the network is up. Image content goes to
		// the static adImage, which the menu and ad canvas draw; text goes to adText.
		if(adStatus & isInternetWorking)
		{
			if(((VservAdBanner)banner).getType().equals("image"))
			{
				adImage = (Image)((VservAdBanner)banner).getContent();
			}
			else if(((VservAdBanner)banner).getType().equals("text"))
			{
				adText = (String)((VservAdBanner)banner).getContent();
			}
		}
	}
	
	public void exitApp()
    {
		// With ads active, this requests an end ad instead of quitting; otherwise the app quits at
		// once.
		if( adStatus & isInternetWorking )
		{
    	Hashtable holder = new Hashtable();
        holder.put("zoneId", zoneId);
        holder.put("showAt", "end");
        holder.put("viewMandatory", "false");
        holder.put("proceedTime", "30");
        new ZoneAdRequest(this, holder);
		}
		else 
		{
			quit();
		}
    }

	public void vservAdFailed(Object banner)
	{
	}
	
	final void showVservBanner()
	{
		if( isInternetWorking && (adStatus))
		{
			vservAdBanner = new VservAdBanner(this);
			vservAdBanner.load();
		}
	}
	public void quit()
    {
		 destroyApp(false);
         notifyDestroyed();
    }
	public void constructorMainApp()
 {

 	resources = new GameScreen(this);
 	menuScreen = new MenuScreen(this);
 	gameCanvas = new GameCanvas(this);

 // The guard stops repeat calls from starting a second scheduler, although the three screens are
 // rebuilt on each call.
 if (timer == null) {
     timer = new Timer();
     // The first run comes after 10 ms, then one every tickInterval ms.
     timer.schedule(new AdSchedulerTask(this, menuScreen, gameCanvas), 10, tickInterval);
 }
 }

	public void startMainApp()
	{
		screenState = STATE_MENU;
		mode = STATE_MENU;
		 Display.getDisplay(this).setCurrent(menuScreen);
		 if( isInternetWorking && (adStatus))
		 {
	    	 Hashtable holder = new Hashtable();
	        holder.put("appId", appId);
	        new AppAdRequest(this, holder);   
		 	// Loads a banner immediately; AdSchedulerTask later reloads it through
		 	// showVservBanner.
		 	vservAdBanner = new VservAdBanner(this);
		 	vservAdBanner.load();
		 }
	}

	final void startGame()
	 {
		 screenState = STATE_GAME;
		 // Resets the game fields so each new game starts at score 0, with the hurdle at the
		 // canvas's right edge and no jump in progress.
		 gameCanvas.paused = false ;
		 gameCanvas.state = 2 ;
		 gameCanvas.rising = false ;
		 gameCanvas.showAnim = 0 ;
		 gameCanvas.score = 0 ;
		 gameCanvas.hurdleX = gameCanvas.getWidth() ;
		 gameCanvas.bonusAnimHeight = 0 ;
		 gameCanvas.animState = 0 ;
		 gameCanvas.jumpHeight = 0 ;
		 // The repaint timer is created once and reused by later games: first run after 100 ms,
		 // then every 50 ms.
		 if (gameCanvas.timer == null)
	    {
	        gameCanvas.timer = new Timer();
	        gameCanvas.timer.schedule(new GameRepaintTask(gameCanvas), 100, 50);
	    }
		Display.getDisplay(this).setCurrent(gameCanvas);
	 }
	 final void showMenu()
	 {
		 screenState = STATE_MENU;
		 Display.getDisplay(this).setCurrent(menuScreen);
	 }
	public void showMidAd()
	{
		// Any screenState other than STATE_MENU or STATE_GAME leaves lastDisplay unchanged.
		if(screenState == STATE_MENU )
        {
            lastDisplay = menuScreen;
        }
        else if(screenState == STATE_GAME )
        {
        	lastDisplay = gameCanvas;
        }
         if( isInternetWorking && (adStatus))
         {
        	Hashtable holder = new Hashtable();
            holder.put("zoneId", zoneId);
            holder.put("showAt", "mid");
            holder.put("viewMandatory", "false");
            holder.put("proceedTime", "15");
            new ZoneAdRequest(this, holder);
         }
         
	}
}
