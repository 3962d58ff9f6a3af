package com.obrerio.template.google;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Base64;

/**
 * Stand-in for the billing helper's purchase (see IabHelper), read from its JSON. With no store
 * key to sign with, the signature is the SHA-256 digest of the JSON in Base64.
 */
public class Purchase
{
	private final String mOriginalJson;
	private final JSONObject mData;

	Purchase(String json)
	{
		mOriginalJson = json;
		try {
			mData = new JSONObject(json);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getOrderId() { return mData.optString("orderId"); }
	public String getSku() { return mData.optString("productId"); }
	public String getOriginalJson() { return mOriginalJson; }

	public String getSignature()
	{
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(mOriginalJson.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
