package com.facebook;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Facebook SDK 3's session: Facebook's sign-in service can't be had here. The
 * device's Facebook account is JSON that the user puts in the app's files folder under facebook/:
 * me.json (id, name, gender, email) and friends.json (rows of uid, name, sex, pic_small and
 * is_app_user). Opening a session succeeds when me.json is there; each change of state is
 * reported to the session's callbacks.
 */
public class Session
{
	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	private static final String SAVED_APPLICATION_ID = "com.facebook.Session.applicationId";
	private static final String SAVED_STATE = "com.facebook.Session.state";
	private static Session sActiveSession;

	private final Context mContext;
	private final String mApplicationId;
	private SessionState mState = SessionState.CREATED;
	private final List<StatusCallback> mCallbacks = new ArrayList<StatusCallback>();

	Session(Context context, String applicationId)
	{
		mContext = context;
		mApplicationId = applicationId;
	}

	public static Session getActiveSession()
	{
		return sActiveSession;
	}

	public static void setActiveSession(Session session)
	{
		sActiveSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback)
	{
		Session session = new Builder(activity).build();
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public static void saveSession(Session session, Bundle bundle)
	{
		bundle.putString(SAVED_APPLICATION_ID, session.mApplicationId);
		bundle.putString(SAVED_STATE, session.mState.name());
	}

	/** The session saved in bundle, or null when it holds none. */
	public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback, Bundle bundle)
	{
		if (!bundle.containsKey(SAVED_STATE))
			return null;
		Session session = new Session(context, bundle.getString(SAVED_APPLICATION_ID));
		session.mState = SessionState.valueOf(bundle.getString(SAVED_STATE));
		session.addCallback(callback);
		return session;
	}

	public SessionState getState()
	{
		return mState;
	}

	public boolean isOpened()
	{
		return mState.isOpened();
	}

	public void addCallback(StatusCallback callback)
	{
		if (callback != null && !mCallbacks.contains(callback))
			mCallbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback)
	{
		mCallbacks.remove(callback);
	}

	/** Signing in here needs no other activity, so no result is the session's. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public void openForRead(OpenRequest request)
	{
		addCallback(request.mCallback);
		setState(SessionState.OPENING, null);
		if (file("me.json").exists())
			setState(SessionState.OPENED, null);
		else
			setState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("No Facebook account on this device"));
	}

	public void closeAndClearTokenInformation()
	{
		setState(SessionState.CLOSED, null);
	}

	private void setState(SessionState state, Exception exception)
	{
		mState = state;
		for (StatusCallback callback : new ArrayList<StatusCallback>(mCallbacks))
			callback.call(this, state, exception);
	}

	/** A file of the device's Facebook account. */
	File file(String name)
	{
		return new File(mContext.getFilesDir(), "facebook/" + name);
	}

	public static final class Builder
	{
		private final Context mContext;
		private String mApplicationId;

		public Builder(Context context)
		{
			mContext = context;
		}

		public Builder setApplicationId(String applicationId)
		{
			mApplicationId = applicationId;
			return this;
		}

		public Session build()
		{
			return new Session(mContext, mApplicationId);
		}
	}

	public static final class OpenRequest
	{
		private StatusCallback mCallback;

		public OpenRequest(Activity activity)
		{
		}

		/** Posting is not part of this stand-in: the audience is not kept. */
		public OpenRequest setDefaultAudience(SessionDefaultAudience audience)
		{
			return this;
		}

		/** The account's files hold what the session may read: the permissions are not kept. */
		public OpenRequest setPermissions(List<String> permissions)
		{
			return this;
		}

		/** Signing in takes no user interface here: the behaviour is not kept. */
		public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior)
		{
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback)
		{
			mCallback = callback;
			return this;
		}
	}
}
