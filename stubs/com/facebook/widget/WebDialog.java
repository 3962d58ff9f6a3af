package com.facebook.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

/**
 * Stand-in for Facebook SDK 3's web dialog: Facebook's pages can't be had here. It shows the
 * request's message with Send and Cancel: Send completes with the request's values, Cancel with
 * an empty Bundle, and closing it otherwise with null and a FacebookOperationCanceledException.
 */
public class WebDialog extends AlertDialog
{
	public interface OnCompleteListener
	{
		void onComplete(Bundle values, FacebookException error);
	}

	private WebDialog(Context context, String action, final Bundle parameters, final OnCompleteListener listener)
	{
		super(context);
		setTitle(action);
		setMessage(parameters.getString("message"));
		setButton(BUTTON_POSITIVE, "Send", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onComplete(new Bundle(parameters), null);
			}
		});
		setButton(BUTTON_NEGATIVE, "Cancel", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onComplete(new Bundle(), null);
			}
		});
		setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				listener.onComplete(null, new FacebookOperationCanceledException());
			}
		});
	}

	public static class Builder
	{
		private final Context mContext;
		private final String mAction;
		private final Bundle mParameters;
		private OnCompleteListener mListener;

		public Builder(Context context, Session session, String action, Bundle parameters)
		{
			mContext = context;
			mAction = action;
			mParameters = parameters;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener)
		{
			mListener = listener;
			return this;
		}

		public WebDialog build()
		{
			return new WebDialog(mContext, mAction, mParameters, mListener);
		}
	}
}
