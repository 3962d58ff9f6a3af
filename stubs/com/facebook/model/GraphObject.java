package com.facebook.model;

import org.json.JSONObject;

/**
 * Stand-in for Facebook SDK 3's Graph API object (see com.facebook.Request): a JSON object.
 */
public class GraphObject
{
	private final JSONObject mJson;

	public GraphObject(JSONObject json)
	{
		mJson = json;
	}

	public JSONObject getInnerJSONObject()
	{
		return mJson;
	}

	/** The value under name, null where there is none. */
	public Object getProperty(String name)
	{
		return mJson.isNull(name) ? null : mJson.opt(name);
	}

	@Override
	public String toString()
	{
		return mJson.toString();
	}
}
