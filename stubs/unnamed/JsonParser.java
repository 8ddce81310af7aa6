// Stand-in for the ad network SDK's JSON parser; the parsing is handed on to org.json.
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonParser
{
	private String text;

	public JsonParser(String text)
	{
		this.text = text;
	}

	public Object parse()
	{
		JSONObject object = new JSONObject(text);
		ResponseMap map = new ResponseMap();
		for(Iterator keys = object.keys(); keys.hasNext();)
		{
			String key = (String) keys.next();
			map.put(key, object.get(key));
		}
		return map;
	}
}
