/*
 * Checks GameActivity's start-up and lifecycle. It covers the values handed to nativeInit, the
 * dialog shown without a Google account, the stored push id, and pause, resume and destroy. It
 * also covers the volume key and the exit, vibrate and analytics commands.
 */
package com.obrerio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gcm.GCMRegistrar;
import com.obrerio.holdem.R;

public class StartTest extends GameHarness
{
	/**
	 * The debug extra shows up as the last nativeInit argument.
	 */
	private ActivityController<GameActivity> startDebug()
	{
		return Robolectric.buildActivity(GameActivity.class,
				new Intent(context, GameActivity.class).putExtra("debug", true)).setup();
	}

	@Test
	public void startHandsTheDeviceToTheEngine()
	{
		RuntimeEnvironment.setQualifiers("ko-w800dp-h480dp-mdpi");
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
		startDebug();
		// Language "ko" becomes 1 by its place in Define's list. The screen is 800 by 480 because
		// mdpi makes one dp one pixel. 15 is GetOsVersion's result for API level 35, and the push
		// id is empty on a first start.
		assertEquals(List.of("nativeInit(2, 1, \"" + context.getFilesDir() + "\", \"player@example.com\", \"dev1\", \"\", 800, 480, 15, true)"),
				engine());
	}

	@Test
	public void withoutGoogleAccountTheDialogEndsTheGame()
	{
		shadowOf(AccountManager.get(context)).removeAllAccounts();
		GameActivity game = start().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.google_noaccount_msg), shadowOf(dialog).getMessage());
		assertFalse(game.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so the click's work has run before the game is checked for
		// finishing.
		idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void secondStartGetsThePushIdTheFirstStored()
	{
		start();
		String id = GCMRegistrar.getRegistrationId(context);
		assertFalse(id.isEmpty());
		engine();
		start();
		// The first start stored the id, so the second start passes it to nativeInit as a quoted
		// argument between commas.
		assertTrue(engine().get(0).contains(", \"" + id + "\", "));
	}

	@Test
	public void pauseHidesTheGameResumeShowsItDestroyReleasesIt()
	{
		ActivityController<GameActivity> controller = startDebug();
		View view = controller.get().findViewById(R.id.surface);
		engine();
		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		// The screen-off broadcast is logged under the activity's tag.
		assertEquals("SCREEN_OFF CATCH", ShadowLog.getLogsForTag("GameActivity").get(0).msg);
		send(7000, 0, 0, "http://localhost/x");
		controller.pause();
		// Pause hides both the game surface and the open web view; resume shows only the surface
		// again.
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.webview).getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, view.getVisibility());
		engine();
		controller.pause().stop().destroy();
		assertEquals(List.of("nativeDestroy()"), engine());
		// Destroy reports to the engine once and leaves no broadcast receiver registered.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void volumeUpRaisesTheMusicOneStepOnRelease()
	{
		GameActivity game = start().get();
		AudioManager audio = game.getSystemService(AudioManager.class);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// Key down alone leaves the volume unchanged; the step up happens on release.
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void exitFinishesTheGame()
	{
		GameActivity game = start().get();
		send(10400, 0, 0, null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void vibrateLasts800ms()
	{
		start();
		send(10401, 0, 0, null);
		assertEquals(800, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void analyticsSetsTheUserThenLogsEvents()
	{
		start();
		// arg1 0 sets the user from the text before '^'. arg1 1 logs that text as an event for the
		// user already set.
		send(0, 0, 0, "u7^x");
		send(0, 1, 0, "win^x");
		assertEquals("event win user u7", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
	}
}
