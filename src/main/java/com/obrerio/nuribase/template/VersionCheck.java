package com.obrerio.nuribase.template;

/**
 * Compares version texts such as "1.2.10" part by part as numbers.
 */
public class VersionCheck
{
	/** "1" when a is the bigger version, "2" when b is, "0" when they are the same. */
	public String stringCheck(String a, String b, String szSeparator)
	{
		String[] aPartA = a.split(java.util.regex.Pattern.quote(szSeparator));
		String[] aPartB = b.split(java.util.regex.Pattern.quote(szSeparator));

		for (int i = 0; i < Math.max(aPartA.length, aPartB.length); i++)
		{
			long nA = (i < aPartA.length) ? Long.parseLong(aPartA[i].trim()) : 0;
			long nB = (i < aPartB.length) ? Long.parseLong(aPartB[i].trim()) : 0;
			if (nA != nB)
				return (nA > nB) ? "1" : "2";
		}
		return "0";
	}
}
