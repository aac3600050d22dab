// Stand-in for the maker's online score server: runs in this process on this machine (no network)
// and keeps what it takes in SharedPreferences "score_server", one list per mode, best first.
package com.zalvenor.api.scoreclient;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvenor.api.scoreclient.ui.ScoreClientManager;
import com.zalvenor.api.scoreclient.ui.ScoreClientManager.Entry;

import java.util.List;

public class ScoreServer
{
	public static final String PREFS = "score_server";
	public static final String KEY_ONLINE = "online_";

	/** Takes a score with a non-empty name and a score of 0 or more; returns whether it was taken. */
	public static synchronized boolean submit(Context context, String name, int mode, int score)
	{
		String clean = ScoreClientManager.clean(name);
		if (clean.length() == 0 || score < 0)
		{
			return false;
		}
		List<Entry> list = getScores(context, mode);
		ScoreClientManager.insert(list, new Entry(clean, score));
		prefs(context).edit().putString(KEY_ONLINE + mode, ScoreClientManager.format(list)).commit();
		return true;
	}

	/** The scores taken for a mode, best first. */
	public static List<Entry> getScores(Context context, int mode)
	{
		return ScoreClientManager.parse(prefs(context).getString(KEY_ONLINE + mode, ""));
	}

	private static SharedPreferences prefs(Context context)
	{
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
