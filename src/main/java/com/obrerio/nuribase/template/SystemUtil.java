package com.obrerio.nuribase.template;

import android.content.Context;
import android.util.Log;

/**
 * System helpers for the game: debug logging and the app's data folder.
 */
public class SystemUtil
{
	private Context	m_Context;
	private boolean	m_bDebug;

	public SystemUtil(Context context, boolean bDebug)
	{
		m_Context	= context;
		m_bDebug	= bDebug;
	}

	/** Logs only in debug mode. */
	public void d(String szTag, String szMsg)
	{
		if (m_bDebug)
			Log.d(szTag, szMsg);
	}

	/** The app's files folder, where the engine keeps its data. */
	public String dataAbsolutePath()
	{
		return m_Context.getFilesDir().getAbsolutePath();
	}

	/** Lets go of the context when the game ends. */
	public void terminate()
	{
		m_Context = null;
	}
}
