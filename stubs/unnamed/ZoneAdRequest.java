// Stand-in for the ad network SDK's interstitial: it shows no ad and closes at once,
// into the call that its "showAt" names.
package unnamed;

import java.util.Hashtable;

public class ZoneAdRequest
{
	public ZoneAdRequest(AdCloseListener midlet, Hashtable holder)
	{
		Object showAt = holder.get("showAt");
		if("start".equals(showAt))
		{
			midlet.constructorMainApp();
			midlet.startMainApp();
		}
		else if("mid".equals(showAt))
		{
			midlet.resumeMainApp();
		}
		else if("end".equals(showAt))
		{
			midlet.quit();
		}
	}
}
