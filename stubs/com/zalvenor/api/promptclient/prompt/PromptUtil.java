// Stand-in for the maker's prompt client library (not available here): the maker's promotion
// prompts. A plain stand-in that does nothing.
package com.zalvenor.api.promptclient.prompt;

import android.app.Activity;

import com.zalvenor.api.promptclient.util.ShareMsgType;

public class PromptUtil
{
	public static void fetch(Activity activity)
	{
	}

	public static void show(Activity activity, boolean flag, ShareMsgType type, String text, String extra,
			String file)
	{
	}
}
