package com.obrerio.game;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Looper;

import com.facebook.Session;

/**
 * Starts GameActivity on a device with a Google account, sends it commands as the engine does,
 * and reads what the engine stand-in was handed from the log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness
{
	protected Context context;

	@Before
	public void newDevice()
	{
		context = RuntimeEnvironment.getApplication();
		Session.setActiveSession(null);
		shadowOf(AccountManager.get(context)).addAccount(new Account("player@example.com", "com.google"));
	}

	protected ActivityController<GameActivity> start()
	{
		return Robolectric.buildActivity(GameActivity.class).setup();
	}

	/** Sends a command through GameView as the engine does, and runs it. */
	protected void send(int what, int arg1, int arg2, String obj)
	{
		GameView.postCommand(what, arg1, arg2, obj);
		idle();
	}

	/** Runs what waits on the main thread. */
	protected void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The engine's calls since the last look, as name(values). */
	protected List<String> engine()
	{
		idle();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Holdem"))
			calls.add(item.msg);
		ShadowLog.clear();
		return calls;
	}

	/** Writes a file of the app's files folder. */
	protected void write(String name, String text) throws IOException
	{
		File file = new File(context.getFilesDir(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
