// Stand-in for the maker's prompt/share client library (not available here): opens a send chooser
// with the share picture (served by ShareFileProvider) and a line of text.
package com.zalvenor.api.promptclient.util;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public class ShareUtil
{
	public static final String TITLE = "Share";
	public static final String TEXT = "Come and shoot some hoops!";

	public static void share(Activity activity, String file)
	{
		send(activity, TEXT, file);
	}

	public static void share(Activity activity, String score, String file)
	{
		send(activity, score == null ? TEXT : "I scored " + score + " points!", file);
	}

	/** With no file (the copy failed) the text goes alone. */
	private static void send(Activity activity, String text, String file)
	{
		Intent send = new Intent(Intent.ACTION_SEND);
		if (file != null)
		{
			send.setType("image/jpeg");
			send.putExtra(Intent.EXTRA_STREAM, ShareFileProvider.getUri(activity, new File(file)));
			send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else
		{
			send.setType("text/plain");
		}
		send.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(send, TITLE));
	}
}
