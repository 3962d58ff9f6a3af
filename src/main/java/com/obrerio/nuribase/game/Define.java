package com.obrerio.nuribase.game;

/**
 * Values the game shares with its engine.
 */
public class Define
{
	/** The engine's language numbers: a language's number is its place in this list. */
	private static final String[] LANGUAGES = { "en", "ko", "ja", "zh", "de", "fr", "es", "it", "pt", "ru" };

	/** The first API level of each Android major version, from version 1 on. */
	private static final int[] FIRST_API = { 1, 5, 11, 14, 21, 23, 24, 26, 28, 29, 30, 31, 33, 34, 35, 36 };

	// The billing and Flurry keys are kept hidden in the game's sources and are not part of this
	// project, so both give an empty key.
	public static String GetKey(int nSeed)
	{
		return "";
	}

	public static String GetFLKey(int nSeed)
	{
		return "";
	}

	/** The engine's number for a language code; 0 (English) for a language it has none for. */
	public static int getSystemLng(String szLanguage)
	{
		for (int i = 0; i < LANGUAGES.length; i++)
		{
			if (LANGUAGES[i].equalsIgnoreCase(szLanguage))
				return i;
		}
		return 0;
	}

	/** The Android major version of an API level, such as 14 for 34. */
	public static int GetOsVersion(int nApiLevel)
	{
		int nVersion = 1;
		while (nVersion < FIRST_API.length && FIRST_API[nVersion] <= nApiLevel)
			nVersion++;
		return nVersion;
	}
}
