package com.obrerio.nuribase.template;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.provider.Settings;

/**
 * The device's Google account and id.
 */
public class PhoneInfo
{
	private Context	m_Context;

	public PhoneInfo(Context context)
	{
		m_Context = context;
	}

	/** The first Google account's name, "" when the device has none. */
	public String getAccountName()
	{
		Account[] accounts = AccountManager.get(m_Context).getAccountsByType("com.google");
		return (accounts.length > 0) ? accounts[0].name : "";
	}

	/** The device's ANDROID_ID, "" when it has none. */
	public String getDeviceId()
	{
		String szId = Settings.Secure.getString(m_Context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return (szId == null) ? "" : szId;
	}
}
