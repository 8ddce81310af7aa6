/*
 * Periodic timer job that repaints both screens and paces the ads. Each run reloads the banner
 * every bannerTicks ticks. While gameRunning is set, it counts toward mandatoryTicks and then
 * rolls a chance of a mid ad; a shown ad doubles the wait before the next roll.
 */
package src;

import java.util.Random;
import java.util.TimerTask;

public final class AdSchedulerTask extends TimerTask {

	private MenuScreen menu;
	private GameCanvas gameCanvas;
	private int bannerTicks;
	private int tickCounter = 5;
	private int elapsedTicks = 0;
	private int mandatoryTicks;
	private Midlet midlet;
	public AdSchedulerTask(Midlet midlet, MenuScreen menu, GameCanvas canvas) {
		this.menu = menu;
		this.gameCanvas = canvas;
		this.midlet = midlet;
		// With tickInterval 200 this is 60 ticks. tickCounter starts at 5, so the first banner
		// load comes after 55 runs.
		bannerTicks = 12000/Midlet.tickInterval;
		mandatoryTicks = 90000/Midlet.tickInterval;
	}

	private static boolean shouldShowAd()
	{
		Random r = new Random();
		// x lies in 1..99; only 21..49 return true, which is 29 of the 99 values.
		int x = 1 + (Math.abs(r.nextInt())%99);
		if((x > 20) && (x < 50))
		{
			return true;
		}
		return false;
	}

	public final void run()
	{
		menu.repaint();
		gameCanvas.repaint();
		
		tickCounter++;
		if(this.bannerTicks == tickCounter)
		{
			tickCounter = 0;
			midlet.showVservBanner();
		}
		
		if(Midlet.gameRunning == true)
		{
			elapsedTicks++;
			if(elapsedTicks >= mandatoryTicks && Midlet.mode == Midlet.STATE_MENU)
			{
				elapsedTicks = 0 ;
				if(shouldShowAd() == true)
				{
					showScheduledAd();
				}
			}
			
			if(elapsedTicks >= mandatoryTicks && Midlet.mode == Midlet.STATE_GAME)
			{
				elapsedTicks = 0;
				if(shouldShowAd() == true)
				{
					showScheduledAd();
				}
			}
		}
	}
	
	private void showScheduledAd()
	{
		midlet.showMidAd();
		Midlet.mode = Midlet.STATE_GAME;
		// With tickInterval 200 this is 900 ticks, twice the starting 450.
		this.mandatoryTicks = 180000/Midlet.tickInterval;
	}
}
