package com.obrerio.nuribase.audio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.Log;

/**
 * Sound effects, several at once. A path names a file when absolute, else an asset. Each sound is
 * loaded once; a play asked for before its load is done starts when the load completes.
 */
public class SoundClip
{
	private static final String TAG = SoundClip.class.getSimpleName();
	private static final int MAX_STREAMS = 8;

	private Context							m_Context;
	private SoundPool						m_Pool;
	private HashMap<String, Integer>		m_Sounds	= new HashMap<String, Integer>();
	private HashMap<Integer, Boolean>		m_Pending	= new HashMap<Integer, Boolean>();
	private List<Integer>					m_Streams	= new ArrayList<Integer>();
	private float							m_fVolume	= 1f;

	public SoundClip(Context context)
	{
		m_Context	= context;
		m_Pool		= new SoundPool.Builder().setMaxStreams(MAX_STREAMS)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
		m_Pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool pool, int nSound, int nStatus) {
				Boolean bLoop = m_Pending.remove(nSound);
				if (bLoop != null && nStatus == 0)
					play(nSound, bLoop);
			}
		});
	}

	/** Plays the effect at szPath; returns its stream id, 0 when nothing could play yet. */
	public int playEffect(String szPath, boolean bLoop)
	{
		Integer nSound = m_Sounds.get(szPath);
		if (nSound == null) {
			try {
				nSound = szPath.startsWith("/") ? m_Pool.load(szPath, 1) : m_Pool.load(m_Context.getAssets().openFd(szPath), 1);
			} catch (Exception e) {
				Log.e(TAG, "cannot load " + szPath, e);
				return 0;
			}
			if (nSound == 0)
				return 0;
			m_Sounds.put(szPath, nSound);
		}
		int nStream = play(nSound, bLoop);
		if (nStream == 0)
			m_Pending.put(nSound, bLoop);
		return nStream;
	}

	private int play(int nSound, boolean bLoop)
	{
		int nStream = m_Pool.play(nSound, m_fVolume, m_fVolume, 1, bLoop ? -1 : 0, 1f);
		if (nStream != 0)
			m_Streams.add(nStream);
		// The pool plays at most MAX_STREAMS at once; older streams have ended by then.
		if (m_Streams.size() > MAX_STREAMS)
			m_Streams.remove(0);
		return nStream;
	}

	public void stopEffect(int nStream)
	{
		m_Pool.stop(nStream);
		m_Streams.remove(Integer.valueOf(nStream));
	}

	public void stopAllEffects()
	{
		for (int nStream : m_Streams)
			m_Pool.stop(nStream);
		m_Streams.clear();
	}

	/** Volume from 0 to 1, for the effects that play and the next ones. */
	public void setEffectsVolume(float fVolume)
	{
		m_fVolume = fVolume;
		for (int nStream : m_Streams)
			m_Pool.setVolume(nStream, fVolume, fVolume);
	}
}
