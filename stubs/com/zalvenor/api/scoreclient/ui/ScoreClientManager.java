// Stand-in for the maker's score client library (not available here): the settings the app gives,
// the local high-score lists and the player's name, kept in SharedPreferences "score_client".
package com.zalvenor.api.scoreclient.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ScoreClientManager
{
	public static final String PREFS = "score_client";
	public static final String KEY_USER_NAME = "user_name";
	public static final String KEY_LOCAL = "local_";

	public static class Entry
	{
		public final String name;
		public final int score;

		public Entry(String name, int score)
		{
			this.name = name;
			this.score = score;
		}
	}

	private final Context _context;
	private String[] _modes = new String[0];
	private int _localSize = 10;
	private Theme _theme = new Theme(0xFF404040, 0xFF574CC1);

	ScoreClientManager(Context context)
	{
		_context = context;
	}

	Context getContext()
	{
		return _context;
	}

	public void setModes(String[] modes)
	{
		_modes = modes == null ? new String[0] : modes.clone();
	}

	public String getModeName(int mode)
	{
		return mode >= 0 && mode < _modes.length ? _modes[mode] : "Mode " + mode;
	}

	public void setLocalScoreListSize(int size)
	{
		_localSize = Math.max(1, size);
	}

	public void setTheme(Theme theme)
	{
		if (theme != null)
		{
			_theme = theme;
		}
	}

	public Theme getTheme()
	{
		return _theme;
	}

	private SharedPreferences prefs()
	{
		return _context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The player's name, null until known. */
	public String getUserName()
	{
		return prefs().getString(KEY_USER_NAME, null);
	}

	public void setUserName(String name)
	{
		prefs().edit().putString(KEY_USER_NAME, clean(name)).commit();
	}

	/** The local list of a mode, best first. */
	public List<Entry> getLocalScores(int mode)
	{
		return parse(prefs().getString(KEY_LOCAL + mode, ""));
	}

	/**
	 * Puts a score in the list after those at least as good; returns its rank (0 is best), or -1
	 * when the list is full of better ones.
	 */
	public int addLocalScore(int mode, String name, int score)
	{
		List<Entry> list = getLocalScores(mode);
		int index = insert(list, new Entry(clean(name), score));
		if (index >= _localSize)
		{
			return -1;
		}
		while (list.size() > _localSize)
		{
			list.remove(list.size() - 1);
		}
		save(mode, list);
		return index;
	}

	/** Renames the first entry with this name and score; false when there is none. */
	public boolean renameLocalScore(int mode, String oldName, int score, String newName)
	{
		List<Entry> list = getLocalScores(mode);
		String old = clean(oldName);
		for (int i = 0; i < list.size(); i++)
		{
			Entry e = list.get(i);
			if (e.score == score && e.name.equals(old))
			{
				list.set(i, new Entry(clean(newName), score));
				save(mode, list);
				return true;
			}
		}
		return false;
	}

	/**
	 * Puts the entry after those at least as good; returns its index.
	 */
	public static int insert(List<Entry> list, Entry entry)
	{
		int index = 0;
		while (index < list.size() && list.get(index).score >= entry.score)
		{
			index++;
		}
		list.add(index, entry);
		return index;
	}

	private void save(int mode, List<Entry> list)
	{
		prefs().edit().putString(KEY_LOCAL + mode, format(list)).commit();
	}

	/** Tabs and line breaks would break the "name\tscore" lines. */
	public static String clean(String name)
	{
		return name == null ? "" : name.replaceAll("[\\t\\r\\n]", " ").trim();
	}

	public static List<Entry> parse(String text)
	{
		List<Entry> list = new ArrayList<Entry>();
		for (String line : text.split("\n"))
		{
			int tab = line.lastIndexOf('\t');
			if (tab < 0)
			{
				continue;
			}
			try
			{
				list.add(new Entry(line.substring(0, tab), Integer.parseInt(line.substring(tab + 1))));
			} catch (NumberFormatException e)
			{
				// a damaged line is dropped
			}
		}
		return list;
	}

	public static String format(List<Entry> list)
	{
		StringBuilder sb = new StringBuilder();
		for (Entry e : list)
		{
			sb.append(e.name).append('\t').append(e.score).append('\n');
		}
		return sb.toString();
	}
}
