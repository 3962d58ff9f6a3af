package com.obrerio.nuribase.template;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the lists in Facebook's JSON answers.
 */
public class FacebookJsonParser
{
	/** The objects of the array under key; none when the text or the array is missing. */
	public List<JSONObject> getArrayJsonObject(String szJson, String szKey)
	{
		List<JSONObject> list = new ArrayList<JSONObject>();
		try {
			JSONArray array = new JSONObject(szJson).getJSONArray(szKey);
			for (int i = 0; i < array.length(); i++)
				list.add(array.getJSONObject(i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** Each object's value under key as text, "" where it has none. */
	public String[] getJsonValue(List<JSONObject> objects, String szKey)
	{
		String[] aValue = new String[objects.size()];
		for (int i = 0; i < aValue.length; i++)
			aValue[i] = objects.get(i).optString(szKey);
		return aValue;
	}
}
