/*
 * Sets up the score client singleton once when the process starts: mode titles, a 15-entry local
 * score list, theme colours and the name-field hint.
 */
package com.lorsavio.lanqiu;

import android.app.Application;
import android.graphics.Color;

import com.zalvenor.api.scoreclient.ui.ScoreClientManager;
import com.zalvenor.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.zalvenor.api.scoreclient.ui.Theme;
import com.zalvenor.api.scoreclient.widget.UsernameEdit;

public class GameApplication extends Application {
	public static final int MODE_CLASSIC = 0;
	public static final int MODE_TIME = 1;

	public static final String[] _modeTitles = new String[] { "Classic" };

	/**
	 * Indexes _modeTitles directly, which holds a title only at index 0; any other mode throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getMode(int mode) {
		return _modeTitles[mode];
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ScoreClientManager scoreClientManager = ScoreClientManagerSingleton.init(this);

		scoreClientManager.setModes(_modeTitles);
		scoreClientManager.setLocalScoreListSize(15);
		scoreClientManager.setTheme(new Theme(Color.argb(0xFF, 64, 64, 64), Color.argb(0xFF, 87, 76, 193)));

		UsernameEdit.setInputHint("Tap to input");
	}
}
