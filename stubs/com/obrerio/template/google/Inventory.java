package com.obrerio.template.google;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the billing helper's inventory (see IabHelper): the purchases the user owns.
 */
public class Inventory
{
	private final Map<String, Purchase> mPurchases = new LinkedHashMap<String, Purchase>();

	void addPurchase(Purchase purchase)
	{
		mPurchases.put(purchase.getSku(), purchase);
	}

	public List<String> getAllOwnedSkus()
	{
		return new ArrayList<String>(mPurchases.keySet());
	}

	public Purchase getPurchase(String sku)
	{
		return mPurchases.get(sku);
	}
}
