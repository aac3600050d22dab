/*
 * Caches whether the serial number stored in default shared preferences equals the one
 * SerialNumberGenerator produces. The first isAdFree call, or the first after refresh, runs the
 * check and later calls return the cached flag. setAdFree stores the generated number and sets
 * both flags directly.
 */
package com.lorsavio.lanqiu.pay.paypal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lorsavio.lanqiu.R;

public class AdFree
{
	public static final String SERIAL_NUMBER = "serial_number";
	private static boolean _isChecked = false;
	private static boolean _isAdFree = false;

	public static boolean isAdFree(Context context)
	{
		if (!_isChecked)
		{
			checkAdFree(context);
		}
		return _isAdFree;
	}

	public static synchronized void refresh()
	{
		_isChecked = false;
	}

	private static synchronized void checkAdFree(Context context)
	{
		// Marked checked before reading, so a missing or empty number is not re-read on later
		// calls.
		_isChecked = true;
		String sn = getSN(context);
		if (sn == null || sn.length() == 0)
		{
			return;
		}
		String expect = SerialNumberGenerator.getSN(context);
		if (expect.equals(sn))
		{
			_isAdFree = true;
		} else
		{
			// A stored number that does not match shows a long toast and clears the flag.
			Toast.makeText(context, R.string.wrong_sn, Toast.LENGTH_LONG).show();
			_isAdFree = false;
		}
	}

	public static String setAdFree(Context context)
	{
		_isChecked = true;
		_isAdFree = true;
		String sn = SerialNumberGenerator.getSN(context);
		saveSN(context, sn);
		return sn;
	}

	public static String getSN(Context context)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		return preferences.getString(SERIAL_NUMBER, null);
	}

	private static void saveSN(Context context, String sn)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(SERIAL_NUMBER, sn);
		// commit writes synchronously, so the stored number is saved when setAdFree returns.
		editor.commit();
	}
}
