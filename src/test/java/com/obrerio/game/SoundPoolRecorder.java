package com.obrerio.game;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import android.media.SoundPool;

/**
 * A SoundPool whose stream ids count up from 1, and that records what is played, stopped and
 * given a volume.
 */
@Implements(SoundPool.class)
public class SoundPoolRecorder extends ShadowSoundPool
{
	static final List<String> calls = new ArrayList<String>();
	static int lastStream;

	@Implementation
	protected int _play(int sound, float left, float right, int priority, int loop, float rate, int player)
	{
		calls.add("play " + sound + " loop " + loop + " volume " + left + " as " + ++lastStream);
		return lastStream;
	}

	@Implementation
	protected void stop(int stream)
	{
		calls.add("stop " + stream);
	}

	@Implementation
	protected void _setVolume(int stream, float left, float right)
	{
		calls.add("volume " + stream + " " + left);
	}
}
