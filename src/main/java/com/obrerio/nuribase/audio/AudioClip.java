package com.obrerio.nuribase.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Background music, one track at a time. A path names a file when absolute, else an asset.
 */
public class AudioClip
{
	private static final String TAG = AudioClip.class.getSimpleName();

	private Context		m_Context;
	private MediaPlayer	m_Player;
	private float		m_fVolume = 1f;

	public AudioClip(Context context)
	{
		m_Context = context;
	}

	/** Replaces what plays with the track at szPath. */
	public void playBackgroundMusic(String szPath, boolean bLoop)
	{
		stopBackgroundMusic();
		m_Player = new MediaPlayer();
		try {
			if (szPath.startsWith("/")) {
				m_Player.setDataSource(szPath);
			} else {
				AssetFileDescriptor fd = m_Context.getAssets().openFd(szPath);
				m_Player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
			}
			m_Player.setLooping(bLoop);
			m_Player.setVolume(m_fVolume, m_fVolume);
			m_Player.prepare();
			m_Player.start();
		} catch (Exception e) {
			Log.e(TAG, "cannot play " + szPath, e);
			m_Player.release();
			m_Player = null;
		}
	}

	public void stopBackgroundMusic()
	{
		if (m_Player != null) {
			m_Player.stop();
			m_Player.release();
			m_Player = null;
		}
	}

	/** Volume from 0 to 1, for this track and the next ones. */
	public void setBackgroundVolume(float fVolume)
	{
		m_fVolume = fVolume;
		if (m_Player != null)
			m_Player.setVolume(fVolume, fVolume);
	}
}
