/*
 * Checks the Facebook side of the game. Each test starts GameActivity, sends commands as the
 * engine would, and compares the engine calls that follow. The tests cover login and logout, both
 * kinds of friend list, app requests, and getting the session back after the activity is
 * recreated.
 */
package com.obrerio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.os.Bundle;

import com.facebook.Session;

public class FacebookTest extends GameHarness
{
	private static final String ME = "{'id':'42','name':'Kim','gender':'Male'}";

	/**
	 * Writes the profile and friend files into the files folder before starting. It then calls
	 * engine() once to drop the start-up calls, so each test sees only what its own commands
	 * cause.
	 */
	private ActivityController<GameActivity> startWithAccount(String friends) throws Exception
	{
		write("facebook/me.json", ME);
		write("facebook/friends.json", friends);
		ActivityController<GameActivity> controller = start();
		engine();
		return controller;
	}

	@Test
	public void loginHandsTheProfileToTheEngineAndLogoutReportsIt() throws Exception
	{
		startWithAccount("[]");
		send(23000, 0, 0, null);
		// Command 23000 first reports a logout and then the profile. The gender 'Male' arrives as
		// 1 and the missing e-mail as "none".
		assertEquals(List.of("nativeLogoutResult()", "nativeSnsLogin(\"42\", \"Kim\", \"none\", 1, 4)"), engine());
		send(21000, 0, 0, null);
		assertEquals(List.of("nativeLogoutResult()"), engine());
	}

	@Test
	public void loginWithoutAccountReportsLogout()
	{
		start();
		engine();
		send(23000, 0, 0, null);
		// Without the profile files, the same command reports logout twice and no login.
		assertEquals(List.of("nativeLogoutResult()", "nativeLogoutResult()"), engine());
	}

	@Test
	public void friendsWhoUseTheAppGoToTheEngineWhenAskedFor() throws Exception
	{
		startWithAccount("[{'uid':1,'name':'A|B','sex':'male','pic_small':'p1','is_app_user':true},"
				+ "{'uid':2,'name':'C','sex':'female','pic_small':'p2','is_app_user':false},"
				+ "{'uid':3,'name':'D','sex':'female','pic_small':'p3','is_app_user':true}]");
		send(235100, 0, 0, null);
		assertEquals(List.of(), engine());
		send(235100, 1, 0, null);
		// With arg1 0 nothing is sent; with 1, only app users (uids 1 and 3) pass. A '|' inside a
		// name becomes '^' because '|' separates the names and the pictures.
		assertEquals(List.of("nativeFBFriend([1, 3], \"A^B|D\", [1, 2], \"p1|p3\", [1, 1])"), engine());
	}

	@Test
	public void friendListFromTheGameGoesToTheEngine()
	{
		start();
		engine();
		send(235110, 0, 0, "{'data':[{'uid':'5','name':'E','sex':'Male','pic_small':'p5','is_app_user':true},"
				+ "{'uid':'6','name':'F','sex':'Female','pic_small':'p6','is_app_user':false}]}");
		// Here every friend passes, uids given as text become numbers, and is_app_user true and
		// false arrive as 1 and 2.
		assertEquals(List.of("nativeFBFriend([5, 6], \"E|F\", [1, 2], \"p5|p6\", [1, 2])"), engine());
	}

	@Test
	public void appRequestReportsSendAndCancel()
	{
		start();
		engine();
		send(235200, 0, 0, "123^Hi");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		send(235200, 0, 0, "123^Hi");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		send(235200, 0, 0, "123^Hi");
		ShadowDialog.getLatestDialog().cancel();
		assertEquals(List.of("nativeFBShare(1)", "nativeFBShare(0)", "nativeFBShare(0)"), engine());
	}

	@Test
	public void recreatedGameGetsItsSessionBack() throws Exception
	{
		ActivityController<GameActivity> first = startWithAccount("[]");
		send(23000, 0, 0, null);
		Bundle saved = new Bundle();
		first.saveInstanceState(saved);
		send(21000, 0, 0, null);
		// Built from the bundle saved before the logout command, the new activity still finds an
		// opened session.
		Robolectric.buildActivity(GameActivity.class).setup(saved);
		assertTrue(Session.getActiveSession().isOpened());
	}
}
