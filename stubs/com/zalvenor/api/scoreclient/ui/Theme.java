// Stand-in for the maker's score client library (not available here): the colours of the
// high-score dialog.
package com.zalvenor.api.scoreclient.ui;

public class Theme
{
	/** Background of the dialog (its lines are drawn in white on it). */
	public final int backgroundColor;
	/** Background of the title bar (its title is drawn in white on it). */
	public final int titleColor;

	public Theme(int backgroundColor, int titleColor)
	{
		this.backgroundColor = backgroundColor;
		this.titleColor = titleColor;
	}
}
