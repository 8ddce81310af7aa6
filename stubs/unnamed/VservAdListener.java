// Stand-in for the ad network SDK's banner listener: only what Midlet implements.
package unnamed;

public interface VservAdListener
{
	void vservAdReceived(Object banner);

	void vservAdFailed(Object banner);
}
