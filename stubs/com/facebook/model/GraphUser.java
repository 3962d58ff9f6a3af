package com.facebook.model;

import org.json.JSONObject;

/**
 * Stand-in for Facebook SDK 3's Graph API user (see com.facebook.Request).
 */
public class GraphUser extends GraphObject
{
	public GraphUser(JSONObject json)
	{
		super(json);
	}

	public String getId()
	{
		return getInnerJSONObject().optString("id");
	}

	public String getName()
	{
		return getInnerJSONObject().optString("name");
	}
}
