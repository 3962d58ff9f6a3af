package com.google.android.gcm;

import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Google Cloud Messaging's client, whose push service can't be had here. It stands
 * in for the service too: register makes a registration id and stores it in the app's
 * preferences, where getRegistrationId finds it.
 */
public final class GCMRegistrar
{
	private static final String KEY = "regId";

	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	/** The device needs nothing more for this stand-in. */
	public static void checkDevice(Context context)
	{
	}

	/** The manifest needs nothing more for this stand-in. */
	public static void checkManifest(Context context)
	{
	}

	public static String getRegistrationId(Context context)
	{
		return prefs(context).getString(KEY, "");
	}

	public static void register(Context context, String... senderIds)
	{
		prefs(context).edit().putString(KEY, UUID.randomUUID().toString()).commit();
	}

	public static boolean isRegistered(Context context)
	{
		return !getRegistrationId(context).isEmpty();
	}

	public static void unregister(Context context)
	{
		prefs(context).edit().remove(KEY).commit();
	}
}
