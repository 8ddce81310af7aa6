// Stand-in for the ad network SDK's app ad request: the project only constructs it.
package unnamed;

import java.util.Hashtable;

public class AppAdRequest
{
	public AppAdRequest(AdCloseListener midlet, Hashtable holder)
	{
	}
}
