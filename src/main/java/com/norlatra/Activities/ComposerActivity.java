/*
 * Shows a composer screen whose To line lists the addresses carried in the intent's EXTRA_EMAIL
 * array. prepareIntentForFAQ builds such an intent with the single support address from
 * BuildConstants, and onCreate reads that extra back.
 */
package com.norlatra.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norlatra.R;
import com.norlatra.ToolsAndConstants.BuildConstants;

/**
 * The message composer. It opens addressed to the recipients that its intent carries.
 */
public class ComposerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_composer);

		// A missing extra leaves the To line as the label followed by a space only; two addresses
		// a and b give the label, a space, then "a, b".
		String[] arrTo = getIntent().getStringArrayExtra(Intent.EXTRA_EMAIL);
		TextView toView = findViewById(R.id.txtComposerTo);
		toView.setText(getString(R.string.to) + " " + (arrTo == null ? "" : TextUtils.join(", ", arrTo)));
	}

	/**
	 * The composer addressed to the support mailbox.
	 */
	public static Intent prepareIntentForFAQ(Context context) {
		Intent intent = new Intent(context, ComposerActivity.class);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{BuildConstants.SUPPORT_EMAIL});
		return intent;
	}
}
