/*
 * Static helpers for activity windows: a fullscreen, keep-screen-on game style, and showing or
 * hiding a view by id.
 */
package com.lorsavio.lanqiu;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UIHelper
{
	public static void initGameStyle(Activity activity)
	{
		// Android needs window features requested before setContentView, so call this first.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = activity.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static void showView(Activity activity, int viewId, boolean show)
	{
		final View v = activity.findViewById(viewId);
		if (v != null)
		{
			// GONE also removes the view from layout; an id that is not found is simply ignored.
			v.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}
