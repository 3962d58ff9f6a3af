package com.obrerio.template.google;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Stand-in for the Google Play in-app billing helper: Google Play's billing service can't be had
 * here. It answers unpaid: setup succeeds, a purchase flow ends in failure, the inventory holds
 * nothing and consuming fails. Only a test's own call to setPaid makes purchase flows succeed;
 * each purchase then stays owned, in the app's preferences, until it is consumed.
 */
public class IabHelper
{
	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
	public interface QueryInventoryFinishedListener { void onQueryInventoryFinished(IabResult result, Inventory inv); }
	public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }
	public interface OnConsumeMultiFinishedListener { void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results); }

	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	private static final String PAID = "paid";
	private static final String OWNED = "owned:";

	private SharedPreferences mStore;

	public IabHelper(Context ctx, String base64PublicKey)
	{
		mStore = store(ctx);
	}

	private static SharedPreferences store(Context ctx)
	{
		return ctx.getSharedPreferences("billing", Context.MODE_PRIVATE);
	}

	/** For tests only: makes this device's purchase flows succeed (paid) or fail (unpaid). */
	public static void setPaid(Context ctx, boolean paid)
	{
		store(ctx).edit().putBoolean(PAID, paid).commit();
	}

	public void enableDebugLogging(boolean enable)
	{
	}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
	}

	public void dispose()
	{
		mStore = null;
	}

	/** Purchase flows here end without an activity, so no result is this helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
	{
		if (!mStore.getBoolean(PAID, false)) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED), null);
			return;
		}
		String json = "{\"orderId\":\"" + UUID.randomUUID() + "\",\"productId\":\"" + sku
				+ "\",\"purchaseTime\":" + System.currentTimeMillis() + "}";
		mStore.edit().putString(OWNED + sku, json).commit();
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), new Purchase(json));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
	{
		Inventory inv = new Inventory();
		for (String key : new TreeMap<String, Object>(mStore.getAll()).keySet()) {
			if (key.startsWith(OWNED))
				inv.addPurchase(new Purchase(mStore.getString(key, null)));
		}
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), inv);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		listener.onConsumeFinished(purchase, consume(purchase));
	}

	public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener)
	{
		List<IabResult> results = new ArrayList<IabResult>();
		for (Purchase purchase : purchases)
			results.add(consume(purchase));
		listener.onConsumeMultiFinished(purchases, results);
	}

	private IabResult consume(Purchase purchase)
	{
		if (!mStore.contains(OWNED + purchase.getSku()))
			return new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED);
		mStore.edit().remove(OWNED + purchase.getSku()).commit();
		return new IabResult(BILLING_RESPONSE_RESULT_OK);
	}
}
