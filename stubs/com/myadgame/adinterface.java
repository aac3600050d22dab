// Stand-in for an ad SDK (not available here; ads are not rebuilt). A plain stand-in that does
// nothing.
package com.myadgame;

import android.app.Activity;

public class adinterface
{
	public adinterface()
	{
	}

	public void setinterface_ts(Activity activity)
	{
	}

	public void setinterface_qsopen(Activity activity)
	{
	}
}
