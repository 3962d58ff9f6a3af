package com.obrerio.nuribase.template;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about installed packages.
 */
public class AppInfo
{
	private Context	m_Context;

	public AppInfo(Context context)
	{
		m_Context = context;
	}

	/** The installed version code of a package as text; "0" when it is not installed. */
	@SuppressWarnings("deprecation")
	public String getPackageVersionCode(String szPackageName)
	{
		try {
			return String.valueOf(m_Context.getPackageManager().getPackageInfo(szPackageName, 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
	}
}
