package com.facebook;

/**
 * Stand-in for Facebook SDK 3's ways of signing in (see Session).
 */
public enum SessionLoginBehavior
{
	SSO_WITH_FALLBACK
}
