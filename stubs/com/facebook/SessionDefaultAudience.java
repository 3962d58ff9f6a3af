package com.facebook;

/**
 * Stand-in for Facebook SDK 3's audience of a session's posts (see Session).
 */
public enum SessionDefaultAudience
{
	FRIENDS
}
