/*
 * Dialog with no title bar whose content comes from the dialog_layout resource; callers attach a
 * click handler to its submit image button.
 */
package com.lorsavio.lanqiu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

public class SubmitDialog extends Dialog
{
	public SubmitDialog(Context context)
	{
		super(context, R.style.Theme_Dialog_NoTitle);
		init();
	}

	private void init()
	{
		setContentView(R.layout.dialog_layout);
	}

	public void setOnSubmitBtnClickListener(View.OnClickListener listener)
	{
		// The lookup works because the constructor has already set the content view.
		final ImageButton submitBtn = (ImageButton) findViewById(R.id.dialog_submit_btn);
		submitBtn.setOnClickListener(listener);
	}
}
