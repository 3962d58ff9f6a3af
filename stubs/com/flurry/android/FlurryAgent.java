package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Flurry's analytics SDK, which can't be had here: it keeps the key and the user id,
 * and writes each event with its user id to the Android log under the tag "FlurryAgent".
 */
public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";
	private static String sApiKey;
	private static String sUserId;

	public static void init(Context context, String apiKey)
	{
		sApiKey = apiKey;
	}

	public static void setUserId(String userId)
	{
		sUserId = userId;
	}

	public static void logEvent(String event)
	{
		Log.i(TAG, "event " + event + " user " + sUserId);
	}

	public static void onEndSession(Context context)
	{
		Log.i(TAG, "session end for key " + sApiKey);
		sUserId = null;
	}
}
