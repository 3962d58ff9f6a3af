package com.obrerio.template.google;

/**
 * Stand-in for the billing helper's result (see IabHelper): a billing response code, 0 for success.
 */
public class IabResult
{
	private final int mResponse;

	public IabResult(int response)
	{
		mResponse = response;
	}

	public boolean isSuccess()
	{
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}
}
