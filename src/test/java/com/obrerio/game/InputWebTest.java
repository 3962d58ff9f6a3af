/*
 * Checks the input box and web view that GameActivity shows for the engine. It covers the text the
 * box reports while typing and on OK, and how arg2 of command 6000 changes masking and closing. It
 * also covers how Back works through the open views before reaching the engine, and the help page,
 * mail and external link commands.
 */
package com.obrerio.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.obrerio.holdem.R;

public class InputWebTest extends GameHarness
{
	/**
	 * The call each close reports in these tests; its text is empty even after a result was sent.
	 */
	private static final String CLOSED = "nativeGameInputClosed(\"\", 0)";

	private GameActivity game;
	private EditText edit;

	@Before
	public void startGame()
	{
		game = start().get();
		edit = game.findViewById(R.id.edit);
		// Drops the start-up calls so the assertions see only the calls the test causes.
		engine();
	}

	private void click(int id)
	{
		game.findViewById(id).performClick();
	}

	@Test
	public void inputBoxHandsEachChangeAndTheTextToTheEngine()
	{
		send(6000, 0, 0, "Name");
		engine();
		assertEquals(View.VISIBLE, game.findViewById(R.id.bg2).getVisibility());
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.button_ok).getVisibility());
		assertNull(edit.getTransformationMethod());
		edit.append("a");
		edit.append("b");
		click(R.id.button_ok);
		// Each change reports the whole text so far. OK sends the text, then clearing the field
		// reports an empty update while the box stays open.
		assertEquals(List.of("nativeInputboxUpdate(\"a\")", "nativeInputboxUpdate(\"ab\")", "nativeInputboxResult(\"ab\")",
				"nativeInputboxUpdate(\"\")"), engine());
		assertEquals(View.VISIBLE, edit.getVisibility());
		click(R.id.button_cancel);
		assertEquals(List.of(CLOSED), engine());
		assertEquals(View.INVISIBLE, edit.getVisibility());
	}

	@Test
	public void maskedAutoCloseBoxSendsOnlyText()
	{
		// arg2 1025 gives a masked box that closes itself. OK on empty text closes it without a
		// result, while Done with "12" sends the result and then closes.
		send(6000, 0, 1025, "Pin");
		assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
		engine();
		click(R.id.button_ok);
		assertEquals(List.of(CLOSED), engine());
		send(6000, 0, 1025, "Pin");
		edit.setText("12");
		// Clears what setText reported, so the assertion sees only the calls of the Done action.
		engine();
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(List.of("nativeInputboxResult(\"12\")", CLOSED), engine());
		assertEquals(View.INVISIBLE, edit.getVisibility());
	}

	@Test
	public void closeCommandClosesOnlyAnAutoCloseBoxAndBackgroundTapCloses()
	{
		send(6000, 0, 0, "Name");
		send(6001, 0, 0, null);
		// With arg2 0 the close command leaves the box open; with 1024 the same command closes it
		// and reports the close.
		assertEquals(View.VISIBLE, edit.getVisibility());
		click(R.id.bg2);
		assertEquals(View.INVISIBLE, edit.getVisibility());
		send(6000, 0, 1024, "Name");
		// Clears whatever the background tap reported before the second box opens.
		engine();
		send(6001, 0, 0, null);
		assertEquals(List.of(CLOSED), engine());
	}

	@Test
	public void backClosesTheBoxThenTheWebViewThenReachesTheEngine()
	{
		send(6000, 0, 0, "Name");
		engine();
		game.onBackPressed();
		assertEquals(View.INVISIBLE, edit.getVisibility());
		send(7000, 0, 0, "http://localhost/x");
		WebView web = game.findViewById(R.id.webview);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals("http://localhost/x", shadowOf(web).getLastLoadedUrl());
		game.onBackPressed();
		assertEquals(View.INVISIBLE, web.getVisibility());
		game.onBackPressed();
		// The first Back closed the box and the second only hid the web view; only the third
		// reached the engine.
		assertEquals(List.of(CLOSED, "nativeBackPress()"), engine());
	}

	@Test
	public void helpMailAndExternalPages()
	{
		send(9000, 0, 0, null);
		assertEquals("file://" + game.getFilesDir().getAbsolutePath() + "/help.html",
				shadowOf((WebView) game.findViewById(R.id.webview)).getLastLoadedUrl());
		send(8000, 0, 0, "mailto:a@b.c?subject=Hi&body=<b>Text</b>");
		// The mail intent is wrapped in a chooser intent. Its body is HTML, so only the text
		// "Text" remains.
		Intent mail = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "a@b.c" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		send(10100, 0, 0, "http://localhost/y");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://localhost/y"), view.getData());
	}
}
