// Stand-in for the maker's score client library (not available here): told how a submission ended.
package com.zalvenor.api.scoreclient.ui;

public interface OnSubmitListener
{
	/** The name the score was taken under, or null when it was not taken. */
	void OnSubmit(String userName);
}
