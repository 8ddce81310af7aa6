/*
 * Keeps string key-value pairs in one record store, with each record holding a marker "#id#"
 * followed by the value. getValue scans every record and returns the text after the marker in the
 * last matching record. It returns "" if none matches, or null if the store throws. setValue
 * rewrites every matching record and appends a new one when nothing matched.
 */
package src;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStorage
{
	private static String storeName = "count";
	private static RecordStore recordStore;
	public static String getValue(String id)
	{
		String retString = "";
		try
		{
			recordStore = RecordStore.openRecordStore(storeName, true);
			for(int i = 1; i<=recordStore.getNumRecords(); i++)
			{
				String pattern = "#"+id+"#";
				String temp = new String(recordStore.getRecord(i));
				if(temp.indexOf(pattern)>=0)
				{
					// Everything after the marker is taken as the value, so a later matching
					// record overrides an earlier one.
					retString = temp.substring(temp.indexOf(pattern)+pattern.length());
				}
			}
			recordStore.closeRecordStore();

		}catch(RecordStoreException e)
		{
			return null;
		}
		return retString;
	}

	public static String setValue(String id, String valueToSet)
	{
		try
		{
			String temp2 = "";
			recordStore = RecordStore.openRecordStore(storeName, true);
			for(int i = 1; i<=recordStore.getNumRecords(); i++)
			{
				String pattern = "#"+id+"#";
				String temp = new String(recordStore.getRecord(i));
				if(temp.indexOf(pattern)>=0)
				{
					temp2 = "#"+id+"#"+valueToSet;
					recordStore.setRecord(i, temp2.getBytes(), 0, temp2.getBytes().length); 
				}
			}
			
			recordStore.closeRecordStore();
			// This reference comparison holds only while temp2 is still the initial literal. Any
			// match assigns a newly built string, which sends control past addRecord.
			if(temp2 == "")
			{
				addRecord(id, valueToSet);	
			}
				
		}catch(RecordStoreException e)
		{
			return e.getMessage();
		}
		return "";
	}


	private static String addRecord(String id, String value)
	{
		try {

			recordStore = RecordStore.openRecordStore(storeName, true);
			String temp = "#"+id+"#"+value;
			recordStore.addRecord(temp.getBytes(), 0, temp.getBytes().length);
			recordStore.closeRecordStore();

		}catch(RecordStoreException e)
		{
			return e.getMessage();
		}
		return "";
	}

}
