package src;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Boots the MIDlet in MicroEmulator inside the test JVM; Surefire gives each test class a JVM of its own.
final class Emulator
{
	static boolean startAppReturnedBeforeTheScreens;
	static final int SPLASH = 0x3366CC, BG1 = 0x88CC88, FRAME = 0xFF9900, HELP = 0x9966CC, ABOUT = 0xCC9966, BANNER = 0xFFCC00;

	static Midlet boot(boolean online) throws Exception
	{
		if(online)
		{
			// The OS picks a free port, and the socket is closed again so the server process can
			// bind it.
			ServerSocket free = new ServerSocket(0);
			int port = free.getLocalPort();
			free.close();
			final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AppServer.java", "" + port).inheritIO().start();
			// Kills the server when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			for(int i = 0; ; i++)
			{
				try
				{
					new Socket("127.0.0.1", port).close();
					break;
				}
				catch(IOException e)
				{
					// Gives up after 300 tries of 100 ms, about 30 s, and rethrows the last
					// failure.
					if(i == 300)
						throw e;
					Thread.sleep(100);
				}
			}
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "" + port);
		}
		Headless.main(new String[]{"--usesystemclassloader", "src.Midlet"});
		Midlet midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
		// Read right after start returns. A null menu means the screens were built afterwards.
		startAppReturnedBeforeTheScreens = midlet.menuScreen == null;
		// the start runs on a thread of its own: wait for the menu, and online for the banner too
		for(int i = 0; i < 200 && (Display.getDisplay(midlet).getCurrent() == null || online && Midlet.adImage == null); i++)
			Thread.sleep(50);
		return midlet;
	}

	// Display.setCurrent takes effect on the event thread: wait until the screen shown is another one
	static Displayable shown(Midlet midlet, Displayable before) throws InterruptedException
	{
		Display display = Display.getDisplay(midlet);
		// Waits at most 100 × 50 ms, which is 5 s.
		for(int i = 0; i < 100 && display.getCurrent() == before; i++)
			Thread.sleep(50);
		return display.getCurrent();
	}

	static int colour(Image screen, int x, int y)
	{
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Dropping the alpha lets results compare with the plain RGB constants above.
		return rgb[0] & 0xFFFFFF;
	}
}
