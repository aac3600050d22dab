// Stand-in for the maker's score client library (not available here): holds the one
// ScoreClientManager of the application.
package com.zalvenor.api.scoreclient.ui;

import android.app.Application;
import android.content.Context;

public class ScoreClientManagerSingleton
{
	private static ScoreClientManager _instance;

	/**
	 * Returns the one manager, bound to this application (a new application, as in each test,
	 * gets a new manager; the stored lists stay in its SharedPreferences).
	 */
	public static ScoreClientManager init(Application application)
	{
		return get(application);
	}

	/**
	 * The manager for this context's application, made with default settings when init has not run.
	 */
	public static synchronized ScoreClientManager get(Context context)
	{
		Context app = context.getApplicationContext();
		if (_instance == null || _instance.getContext() != app)
		{
			_instance = new ScoreClientManager(app);
		}
		return _instance;
	}
}
