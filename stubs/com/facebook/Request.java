package com.facebook;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

/**
 * Stand-in for Facebook SDK 3's Graph API request: Facebook's servers can't be had here. Answers
 * come, on the main thread, from the device's Facebook account (see Session): "me" from me.json,
 * and "/fql" with the friend query from friends.json as {"data":[...]}, only the friends who use
 * the app when the query asks for is_app_user=1.
 */
public class Request
{
	public interface Callback
	{
		void onCompleted(Response response);
	}

	public interface GraphUserCallback
	{
		void onCompleted(GraphUser user, Response response);
	}

	private final Session mSession;
	private final String mGraphPath;
	private final Bundle mParameters;
	private final Callback mCallback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback)
	{
		mSession = session;
		mGraphPath = graphPath;
		mParameters = parameters;
		mCallback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback)
	{
		return new Request(session, "me", new Bundle(), HttpMethod.GET, new Callback() {
			public void onCompleted(Response response) {
				GraphObject user = response.getGraphObject();
				callback.onCompleted(user == null ? null : new GraphUser(user.getInnerJSONObject()), response);
			}
		});
	}

	public static void executeBatchAsync(Request... requests)
	{
		for (Request request : requests)
			request.executeAsync();
	}

	public void executeAsync()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				mCallback.onCompleted(execute());
			}
		});
	}

	private Response execute()
	{
		try {
			if (mGraphPath.equals("me"))
				return new Response(new GraphObject(new JSONObject(read("me.json"))), null);
			if (mGraphPath.equals("/fql")) {
				boolean appUsersOnly = mParameters.getString("q", "").contains("is_app_user=1");
				JSONArray rows = new JSONArray(read("friends.json"));
				JSONArray data = new JSONArray();
				for (int i = 0; i < rows.length(); i++) {
					if (!appUsersOnly || rows.getJSONObject(i).optBoolean("is_app_user"))
						data.put(rows.getJSONObject(i));
				}
				return new Response(new GraphObject(new JSONObject().put("data", data)), null);
			}
			return new Response(null, new FacebookException("Unknown path " + mGraphPath));
		} catch (IOException | JSONException e) {
			return new Response(null, new FacebookException(e));
		}
	}

	private String read(String name) throws IOException
	{
		return new String(Files.readAllBytes(mSession.file(name).toPath()), StandardCharsets.UTF_8);
	}
}
