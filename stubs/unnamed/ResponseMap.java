// Stand-in for the ad network SDK's parsed JSON object.
package unnamed;

import java.util.Hashtable;

public class ResponseMap extends Hashtable
{
}
