// Stand-in for the ad network SDK's interstitial listener: the calls an interstitial makes when it closes.
package unnamed;

public interface AdCloseListener
{
	void constructorMainApp();

	void startMainApp();

	void resumeMainApp();

	void quit();
}
