/*
 * Options screen built entirely in code, with a sound checkbox and an editable serial number.
 * onCreate makes a vertical layout holding a list view, builds the preference screen, binds it to
 * that list and installs it. After that it shows the stored serial number, read through AdFree, as
 * the entry's summary. When the user edits the serial number, the summary is updated and AdFree is
 * refreshed.
 */
package com.lorsavio.lanqiu;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.lanqiu.pay.paypal.AdFree;

public class OptionActivity extends PreferenceActivity
{
	public static final String BACK_KEY = "back";

	/**
	 * Called when the activity is first created.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		LinearLayout root = new LinearLayout(this);

		ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		        ViewGroup.LayoutParams.FILL_PARENT);
		root.setLayoutParams(rootParams);

		root.setOrientation(LinearLayout.VERTICAL);

		ListView listView = new ListView(this);
		ViewGroup.LayoutParams listViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
		        ViewGroup.LayoutParams.FILL_PARENT);
		listView.setLayoutParams(listViewParams);
		// The list must use this id, because PreferenceActivity looks up its list view by
		// android.R.id.list.
		listView.setId(android.R.id.list);

		PreferenceScreen screen = createPreferenceScreen();
		screen.bind(listView);
		listView.setAdapter(screen.getRootAdapter());
		root.addView(listView);
		setContentView(root);
		setPreferenceScreen(screen);

		// findPreference can only find this entry after setPreferenceScreen has run, which is why
		// these lines come last.
		final EditTextPreference editText = (EditTextPreference) findPreference("serial_number");
		setSerialNumberSummary(AdFree.getSN(this));
		editText.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
		{

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{
				// This listener runs before the new value is stored; returning true lets the
				// change be saved.
				setSerialNumberSummary(String.valueOf(newValue));
				AdFree.refresh();
				return true;
			}
		});
	}

	private PreferenceScreen createPreferenceScreen()
	{
		final PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);

		// The key "sound" is the name the value is stored under, and it defaults to on; the two
		// summaries switch with the checked state.
		final CheckBoxPreference sound = this.createCheckBoxPreference("sound", R.string.preference_sound,
		        R.string.preference_sound_enabled, R.string.preference_sound_disabled, true);
		root.addPreference(sound);

		// This key has to match the "serial_number" lookups in onCreate and
		// setSerialNumberSummary.
		final EditTextPreference serialNumber = this.createEditTextPreference("serial_number", R.string.serial_number);
		root.addPreference(serialNumber);

		return root;
	}

	private CheckBoxPreference createCheckBoxPreference(final String key, final int title, final int summaryOn,
	        final int summaryOff, final boolean defaultValue)
	{
		final CheckBoxPreference preference = new CheckBoxPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setSummaryOn(summaryOn);
		preference.setSummaryOff(summaryOff);
		preference.setDefaultValue(defaultValue);

		return preference;
	}

	private EditTextPreference createEditTextPreference(final String key, final int title)
	{
		final EditTextPreference preference = new EditTextPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		return preference;
	}

	private void setSerialNumberSummary(String sn)
	{
		final EditTextPreference editText = (EditTextPreference) findPreference("serial_number");
		editText.setSummary(sn);
	}
}
