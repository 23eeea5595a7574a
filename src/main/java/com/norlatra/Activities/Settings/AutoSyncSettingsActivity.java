/*
 * Shows one toggle row that reads and writes the auto-sync flag, which is kept as user data on the
 * platform account matching the app account's email. onCreate builds the bar and an empty adapter,
 * and onResume rebuilds the list from AccountManager each time the screen returns. After the
 * adapter flips the row, a tap writes "ON" or "OFF" back under the same key. The app account comes
 * from the member id in the starting intent, through BasicSettingsActivity.getAccount.
 */
package com.norlatra.Activities.Settings;

import android.accounts.AccountManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatra.Adapters.SettingsListAdapter;
import com.norlatra.Adapters.WrapContentLinearLayoutManager;
import com.norlatra.CustomViews.CustomActionBar;
import com.norlatra.Model.Account;
import com.norlatra.Model.DisplayModel.Settings.SettingsItem;
import com.norlatra.Model.DisplayModel.Settings.modelNew.SettingsViewModel.Accounts;
import com.norlatra.R;

import java.util.ArrayList;

/**
 * Settings screen with a single toggle that turns the account's auto sync on or off.
 */
public class AutoSyncSettingsActivity extends BasicSettingsActivity
		implements SettingsListAdapter.IOnItemClickListener {

	/**
	 * Account user data key; SyncSettingsActivity reads the same value for its auto-sync row.
	 */
	private final static String KEY_AUTO_SYNC_DATA_ENABLED = "ACCOUNT_AUTO_SYNC_DATA_ENABLED";

	/**
	 * Created in initActivity during onCreate, so onResume, which runs after it, always finds it
	 * set.
	 */
	private SettingsListAdapter m_Adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sync_options_settings_list);
		initActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilding on every resume reads the stored flag afresh. setMode must come before the
		// notify so the rows bind in the current colours.
		m_Adapter.setListOfSettings(initContent());
		m_Adapter.setMode(isDarkMode);
		m_Adapter.notifyDataSetChanged();
	}

	private void initActivity() {
		CustomActionBar customActionBar = findViewById(R.id.CustomActionBar);
		customActionBar.setActionBarType(CustomActionBar.ActionBarType.SETTINGS, isDarkMode);
		customActionBar.setTitle(R.string.sync_settings_auto_sync);
		customActionBar.setOnUpButtonClickListener(v -> onBackPressed());

		// This screen has no manual sync
		findViewById(R.id.btnSyncNow).setVisibility(View.GONE);

		RecyclerView recyclerViewActionList = findViewById(R.id.RecyclerViewSettingsList);
		recyclerViewActionList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// With no item animator, a toggle's notifyItemChanged redraws the row in place without a
		// change animation.
		recyclerViewActionList.setItemAnimator(null);

		m_Adapter = new SettingsListAdapter(this);
		m_Adapter.setOnItemClickListener(this);

		recyclerViewActionList.setAdapter(m_Adapter);
	}

	private ArrayList<SettingsItem> initContent() {
		ArrayList<SettingsItem> arrListOfSettings = new ArrayList<>();

		Account account = getAccount();
		// With no account for the intent's member id the list stays empty and the screen shows no
		// rows.
		if (account == null) {
			return arrListOfSettings;
		}

		// Only the exact value "ON" counts as on
		String strAutoSyncData = AccountManager.get(this).getUserData(getSystemAccount(account), KEY_AUTO_SYNC_DATA_ENABLED);
		// A key never written gives null, which reads as off.
		boolean isAutoSyncOn = "ON".equals(strAutoSyncData);

		Bundle extraData = new Bundle();
		// The adapter reads this dimen id and uses it as the row's top padding instead of the
		// layout's default padding.
		extraData.putInt("ITEM_ADD_PADDING_TOP", R.dimen.activity_settings_item_first_padding);
		SettingsItem item = new SettingsItem(Accounts.Account.Sync.SYNC_AUTO, SettingsListAdapter.VIEW_TYPE_TOGGLE,
				getString(R.string.sync_settings_auto_sync), getString(R.string.sync_settings_auto_sync_description),
				isAutoSyncOn);
		item.setExtraData(extraData);
		arrListOfSettings.add(item);

		return arrListOfSettings;
	}

	@Override
	public void onClick(RecyclerView.ViewHolder viewHolder, SettingsItem item) {
		// The adapter has already flipped the item, so isChecked() is the new state
		if (item.getItemType() == Accounts.Account.Sync.SYNC_AUTO) {
			// Writes under the same key that initContent reads, so the next onResume shows the
			// stored state.
			Account account = getAccount();
			AccountManager.get(this).setUserData(getSystemAccount(account), KEY_AUTO_SYNC_DATA_ENABLED,
					item.isChecked() ? "ON" : "OFF");
		}
	}

	@Override
	public void onLongClick(RecyclerView.ViewHolder viewHolder, SettingsItem item) {

	}

	private android.accounts.Account getSystemAccount(Account account) {
		// A platform account is identified by name and type only. The app account's email serves
		// as the name and R.string.account_type as the type, so reading and writing both address
		// the same user data.
		return new android.accounts.Account(account.getAccountEmail(), getString(R.string.account_type));
	}
}
