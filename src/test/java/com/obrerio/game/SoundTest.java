/*
 * Checks the sound commands end to end. Effects are seen through SoundPoolRecorder's log of plays,
 * stops and volumes. Music is seen through the shadow state of the MediaPlayer the game creates.
 */
package com.obrerio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import android.media.MediaPlayer;

public class SoundTest extends GameHarness
{
	private static final String BOOM = "/sdcard/boom.ogg";
	private static final String THEME = "/sdcard/theme.mp3";

	private ActivityController<GameActivity> controller;
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void startGame()
	{
		// The recorder's log and stream counter are static, so each test resets them to get stream
		// ids from 1.
		SoundPoolRecorder.calls.clear();
		SoundPoolRecorder.lastStream = 0;
		// Registers a 60-second track for THEME so the shadow player can prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(THEME), new MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = start();
	}

	@Test
	public void effectsPlayStopTheNewestStreamAndTakeTheVolume()
	{
		send(4000, 0, 1, BOOM);
		send(4000, 0, 0, BOOM);
		send(10200, 0, 0, BOOM);
		send(10402, 75, 0, null);
		send(4000, 0, 0, BOOM);
		// Both plays use sound 1, which is loaded once. 10200 stops stream 2, the newest, and also
		// drops it from the list the volume command walks. So 75 turns only stream 1 to 0.75, and
		// later plays start at that volume.
		assertEquals(List.of("play 1 loop -1 volume 1.0 as 1", "play 1 loop 0 volume 1.0 as 2", "stop 2",
				"volume 1 0.75", "play 1 loop 0 volume 0.75 as 3"), SoundPoolRecorder.calls);
	}

	@Test
	public void musicPlaysTakesTheVolumeAndStops()
	{
		send(10201, 0, 1, THEME);
		ShadowMediaPlayer music = shadowOf(players.get(0));
		assertEquals(State.STARTED, music.getState());
		assertTrue(players.get(0).isLooping());
		send(10403, 40, 0, null);
		assertEquals(0.4f, music.getLeftVolume(), 1e-6);
		send(10202, 0, 0, null);
		assertEquals(State.END, music.getState());
	}

	@Test
	public void pauseStopsMusicAndEveryEffect()
	{
		send(10201, 0, 0, THEME);
		send(4000, 0, 0, BOOM);
		send(4000, 0, 0, "/sdcard/bell.ogg");
		controller.pause();
		assertEquals(State.END, shadowOf(players.get(0)).getState());
		assertEquals(List.of("stop 1", "stop 2"), SoundPoolRecorder.calls.subList(2, 4));
	}
}
