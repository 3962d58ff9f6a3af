package com.obrerio.nuribase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.obrerio.nuribase.game.Define;
import com.obrerio.nuribase.template.VersionCheck;

public class RulesTest
{
	@Test
	public void versionsCompareAsNumbersPartByPart()
	{
		VersionCheck check = new VersionCheck();
		assertEquals("1", check.stringCheck("3002304", "3002303", "."));
		assertEquals("0", check.stringCheck("3002304", "3002304", "."));
		assertEquals("2", check.stringCheck("3002304", "10000000", "."));
		assertEquals("2", check.stringCheck("1.9", "1.10", "."));
		assertEquals("1", check.stringCheck("1.0.1", "1", "."));
	}

	@Test
	public void osVersionsAndLanguageNumbers()
	{
		assertEquals(15, Define.GetOsVersion(35));
		assertEquals(12, Define.GetOsVersion(32));
		assertEquals(4, Define.GetOsVersion(20));
		assertEquals(1, Define.GetOsVersion(4));
		assertEquals(1, Define.getSystemLng("KO"));
		assertEquals(0, Define.getSystemLng("xx"));
	}
}
