// Stand-in for the maker's score client library (not available here): the high-score dialog,
// score submission to the local score server stand-in, and the dialog asking the player's name.
package com.zalvenor.api.scoreclient.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvenor.api.scoreclient.ScoreServer;
import com.zalvenor.api.scoreclient.ui.ScoreClientManager.Entry;

import java.util.List;

public class HighScoresHelper
{
	/** The dialog id under which the activity's onCreateDialog returns createInputNameDialog. */
	public static final int DIALOG_INPUT_NAME = 1111;

	private static boolean _pending;
	private static int _pendingMode, _pendingScore;
	private static OnSubmitListener _pendingListener;

	/** Shows the local list of the mode; adController is not used (ads are not rebuilt). */
	public static AlertDialog showHighScores(Activity activity, Object adController, int mode, boolean ignored)
	{
		ScoreClientManager mgr = ScoreClientManagerSingleton.get(activity);
		List<Entry> list = mgr.getLocalScores(mode);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++)
		{
			Entry e = list.get(i);
			sb.append(i + 1).append(". ").append(e.name).append("  ").append(e.score).append('\n');
		}
		String text = list.isEmpty() ? "No scores yet." : sb.toString().trim();
		Theme theme = mgr.getTheme();

		TextView title = new TextView(activity);
		title.setText(mgr.getModeName(mode));
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setBackgroundColor(theme.titleColor);
		title.setPadding(24, 16, 24, 16);

		AlertDialog dialog = new AlertDialog.Builder(activity).setCustomTitle(title).setMessage(text)
				.setPositiveButton(android.R.string.ok, null).create();
		dialog.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(theme.backgroundColor));
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		if (message != null)
		{
			message.setTextColor(Color.WHITE);
		}
		return dialog;
	}

	/**
	 * Hands the score to the score server under the player's name and tells the listener; with no
	 * name known the submission waits and the activity's dialog 1111 asks for the name.
	 */
	public static void submitHighScore(Activity activity, Object adController, int mode, int score,
			OnSubmitListener listener)
	{
		String name = ScoreClientManagerSingleton.get(activity).getUserName();
		if (name == null || name.length() == 0)
		{
			_pending = true;
			_pendingMode = mode;
			_pendingScore = score;
			_pendingListener = listener;
			activity.showDialog(DIALOG_INPUT_NAME);
			return;
		}
		submit(activity, name, mode, score, listener);
	}

	private static void submit(Activity activity, String name, int mode, int score, OnSubmitListener listener)
	{
		boolean taken = ScoreServer.submit(activity, name, mode, score);
		if (listener != null)
		{
			listener.OnSubmit(taken ? name : null);
		}
	}

	/** A dialog to enter the player's name; OK with a name stores it and sends a waiting submission. */
	public static AlertDialog createInputNameDialog(final Activity activity)
	{
		final EditText edit = new EditText(activity);
		edit.setSingleLine(true);
		edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		edit.setHint("Your name");
		String known = ScoreClientManagerSingleton.get(activity).getUserName();
		if (known != null)
		{
			edit.setText(known);
		}
		return new AlertDialog.Builder(activity).setTitle("Enter your name").setView(edit)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						String name = ScoreClientManager.clean(edit.getText().toString());
						if (name.length() == 0)
						{
							return;
						}
						ScoreClientManagerSingleton.get(activity).setUserName(name);
						if (_pending)
						{
							OnSubmitListener listener = _pendingListener;
							_pending = false;
							_pendingListener = null;
							submit(activity, name, _pendingMode, _pendingScore, listener);
						}
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						_pending = false;
						_pendingListener = null;
					}
				}).create();
	}
}
