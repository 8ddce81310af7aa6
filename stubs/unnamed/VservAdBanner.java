// Stand-in for the ad network SDK's banner: load() draws a plain image banner itself
// and hands it to the listener; show() stands for opening the ad.
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class VservAdBanner
{
	public boolean ready;
	private VservAdListener listener;
	private Image content;

	public VservAdBanner(VservAdListener listener)
	{
		this.listener = listener;
	}

	public void load()
	{
		content = Image.createImage(240, 35);
		Graphics g = content.getGraphics();
		g.setColor(0xFFCC00);
		g.fillRect(0, 0, 240, 35);
		g.setColor(0x000000);
		g.drawString("AD", 120, 10, Graphics.HCENTER | Graphics.TOP);
		ready = true;
		listener.vservAdReceived(this);
	}

	public String getType()
	{
		return "image";
	}

	public Object getContent()
	{
		return content;
	}

	public void show()
	{
		System.out.println("ad banner shown");
	}
}
