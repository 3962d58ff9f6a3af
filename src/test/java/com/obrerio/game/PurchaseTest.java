/*
 * Checks in-app purchases made through the game's commands. A store package with a chosen version
 * code is installed before start. Purchases and restores are then sent as engine commands, and the
 * test checks the engine calls, or the toast and the finishing, that follow.
 */
package com.obrerio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.pm.PackageInfo;

import com.obrerio.holdem.R;
import com.obrerio.template.google.IabHelper;

public class PurchaseTest extends GameHarness
{
	private GameActivity startWithPlayStore(int versionCode)
	{
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		store.versionCode = versionCode;
		shadowOf(context.getPackageManager()).installPackage(store);
		GameActivity game = start().get();
		engine();
		return game;
	}

	/**
	 * Each call must carry a non-empty transaction, the given product, signed data in braces, a
	 * non-empty signature and an empty last argument. The calls must come in the order given.
	 */
	private static void assertItemResults(List<String> calls, String... skus)
	{
		assertEquals(skus.length, calls.size());
		for (int i = 0; i < skus.length; i++)
			assertTrue(calls.get(i), calls.get(i).matches("nativeItemResult\\(\"[^\"]+\", \"" + skus[i] + "\", \"\\{.*\\}\", \"[^\"]+\", \"\"\\)"));
	}

	@Test
	public void unpaidPurchaseHidesTheItemDialogAndPaidOneReachesTheEngine()
	{
		GameActivity game = startWithPlayStore(3002304);
		send(10300, 0, 2, "gold100^x");
		// Before setPaid, the purchase only hides the item dialog.
		assertEquals(List.of("nativeItemDialogHide()"), engine());
		IabHelper.setPaid(game, true);
		send(10300, 0, 2, "gold100^x");
		assertItemResults(engine(), "gold100");
		send(10302, 0, 0, null);
		// A restore right after the purchase hands nothing on to the engine.
		assertEquals(List.of(), engine());
	}

	@Test
	public void purchaseWithoutItemOrWithOldPlayStoreEndsTheGame()
	{
		GameActivity game = startWithPlayStore(3002303);
		send(10300, 0, 1, "gold100^x");
		assertFalse(game.isFinishing());
		// With version code 3002303, one below the other tests', arg2 2 shows the update toast and
		// finishes the game. Before that, arg2 1 left the game running.
		send(10300, 0, 2, "gold100^x");
		assertEquals(context.getString(R.string.google_update_msg), ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
		game = start().get();
		send(10300, 0, 2, "");
		assertEquals(context.getString(R.string.google_null_msg), ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void restoreHandsEveryOwnedItemToTheEngineAndConsumesThem()
	{
		GameActivity game = startWithPlayStore(3002304);
		send(10302, 0, 0, null);
		assertEquals(List.of(), engine());
		IabHelper.setPaid(game, true);
		IabHelper store = new IabHelper(game, "");
		store.launchPurchaseFlow(game, "gold100", 10001, (result, purchase) -> {});
		store.launchPurchaseFlow(game, "gold200", 10001, (result, purchase) -> {});
		send(10302, 0, 0, null);
		assertItemResults(engine(), "gold100", "gold200");
		// A second restore is empty, so each owned item reaches the engine only once.
		send(10302, 0, 0, null);
		assertEquals(List.of(), engine());
	}
}
