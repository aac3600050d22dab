package com.zalvenor.game;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorsavio.lanqiu.UIHelper;

/**
 * Base of the game's activity: a fullscreen window with no title, and a handler on the main
 * thread that passes each message to handleMessage.
 */
public abstract class AbstractGameActivity extends Activity implements Handler.Callback {

	/**
	 * The typeface the screens draw their words and numbers with.
	 */
	public static Typeface typeface = Typeface.DEFAULT;

	protected Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.initGameStyle(this);
		handler = new Handler(Looper.getMainLooper(), this);
	}

	public void sendMessage(int what, int arg1, int arg2) {
		handler.sendMessage(handler.obtainMessage(what, arg1, arg2));
	}

	protected void initFont() {
		typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
	}
}
