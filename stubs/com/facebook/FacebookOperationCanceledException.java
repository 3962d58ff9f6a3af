package com.facebook;

/**
 * Stand-in for Facebook SDK 3's error for a dialog the user closed (see Session).
 */
public class FacebookOperationCanceledException extends FacebookException
{
	public FacebookOperationCanceledException()
	{
		super("canceled");
	}
}
