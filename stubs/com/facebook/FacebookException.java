package com.facebook;

/**
 * Stand-in for Facebook SDK 3's error (see Session).
 */
public class FacebookException extends RuntimeException
{
	public FacebookException(String message)
	{
		super(message);
	}

	public FacebookException(Throwable cause)
	{
		super(cause);
	}
}
