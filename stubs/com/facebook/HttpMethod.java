package com.facebook;

/**
 * Stand-in for Facebook SDK 3's request methods (see Request).
 */
public enum HttpMethod
{
	GET
}
