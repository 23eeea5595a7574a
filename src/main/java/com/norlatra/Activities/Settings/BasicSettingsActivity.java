/*
 * Base for the settings screens. onCreate decides dark or light mode from UserAppSettings and
 * paints the window background before subclasses inflate their layouts, and subclasses read
 * isDarkMode to colour their bars and lists. getAccount resolves the intent's member id through
 * AccountEngine afresh on each call, and the helpers show toasts and the two storage alerts.
 */
package com.norlatra.Activities.Settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.norlatra.Model.Account;
import com.norlatra.Model.AppDataEngine.AccountEngine;
import com.norlatra.R;
import com.norlatra.ToolsAndConstants.UserAppSettings;

/**
 * Base of the settings screens: colour mode, the account the screen was started for, toasts and
 * storage alerts.
 */
public abstract class BasicSettingsActivity extends Activity {

	/**
	 * True when the user's theme setting is the dark one; set before the subclass lays out its views.
	 */
	protected boolean isDarkMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// AutoSyncSettingsActivity calls super.onCreate before its own setup, so the flag is ready
		// when its action bar and adapter read it.
		isDarkMode = new UserAppSettings(this).getTheme() == UserAppSettings.Theme.DARK;

		getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,
				isDarkMode ? R.color.settings_background_dark : R.color.settings_background)));
	}

	/**
	 * The account whose member id the starting intent carries; null when there is none.
	 */
	protected Account getAccount() {
		// A missing extra gives -1, which goes to the query as "-1" and yields null unless some
		// row has that member id.
		long memberId = getIntent().getLongExtra("EXTRA_KEY_ACC_MEMBER_ID", -1);
		return new AccountEngine().getAccountByMemberId(memberId);
	}

	protected void showToast(String strMessage, int nDuration) {
		Toast.makeText(this, strMessage, nDuration).show();
	}

	// Alert that the phone's storage is running out
	protected void showLowStorageAlert() {
		// The OK button has no listener of its own; tapping it only dismisses the dialog.
		new AlertDialog.Builder(this)
				.setTitle(R.string.settings_low_storage_alert_title)
				.setMessage(R.string.settings_low_storage_alert_message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	// Alert that the account's drive space is running out
	protected void showLowStorageDriveAlert() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.settings_low_storage_drive_alert_title)
				.setMessage(R.string.settings_low_storage_drive_alert_message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
