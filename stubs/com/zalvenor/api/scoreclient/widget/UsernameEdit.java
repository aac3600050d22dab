// Stand-in for the maker's score client library (not available here): the player's name field of
// the game-over panel, which saves the game's score to the local list under that name.
package com.zalvenor.api.scoreclient.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalvenor.api.scoreclient.ui.ScoreClientManager;
import com.zalvenor.api.scoreclient.ui.ScoreClientManagerSingleton;

public class UsernameEdit extends EditText
{
	public static final String DEFAULT_NAME = "Player";

	private static String _inputHint;

	private boolean _saved;
	private String _savedName;
	private int _savedScore, _savedMode;

	public UsernameEdit(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setSingleLine(true);
		setHint(_inputHint);
		// A name typed after the score was saved becomes the player's name and that entry's name.
		addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				String name = ScoreClientManager.clean(s.toString());
				if (_savedName != null && name.length() > 0 && !name.equals(_savedName))
				{
					changeUserName(name);
				}
			}
		});
	}

	public static void setInputHint(String hint)
	{
		_inputHint = hint;
	}

	public void showHint(boolean show)
	{
		setHint(show ? _inputHint : null);
	}

	private ScoreClientManager manager()
	{
		return ScoreClientManagerSingleton.get(getContext());
	}

	/**
	 * Saves the score under the name typed (which becomes the player's name), else the player's
	 * name, else DEFAULT_NAME.
	 */
	public void saveScore(int score, int mode)
	{
		ScoreClientManager mgr = manager();
		String name = ScoreClientManager.clean(getText().toString());
		if (name.length() > 0)
		{
			mgr.setUserName(name);
		} else
		{
			name = ScoreClientManager.clean(mgr.getUserName());
		}
		if (name.length() == 0)
		{
			name = DEFAULT_NAME;
		}
		_saved = mgr.addLocalScore(mode, name, score) >= 0;
		_savedName = name;
		_savedScore = score;
		_savedMode = mode;
	}

	/** Takes a new player name (and renames the entry just saved); false for an empty name. */
	public boolean changeUserName(String name)
	{
		String clean = ScoreClientManager.clean(name);
		if (clean.length() == 0)
		{
			return false;
		}
		ScoreClientManager mgr = manager();
		mgr.setUserName(clean);
		if (_saved && !clean.equals(_savedName))
		{
			mgr.renameLocalScore(_savedMode, _savedName, _savedScore, clean);
		}
		_savedName = clean;
		if (!clean.contentEquals(getText()))
		{
			setText(clean);
		}
		return true;
	}
}
