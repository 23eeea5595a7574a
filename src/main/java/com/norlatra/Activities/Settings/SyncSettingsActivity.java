/*
 * Shows an account's sync options as a list: on/off toggles for contacts, calendars, photos,
 * videos and documents, plus a row that opens the auto-sync screen. Turning a toggle on may first
 * ask for a runtime permission, and onRequestPermissionsResult finishes that change. Each change
 * is saved through AccountEngine. The Sync Now button starts or cancels manual, expedited
 * ContentResolver syncs for the checked types. While the screen is resumed, a sync status listener
 * re-runs checkSyncState on the UI thread to refresh progress, last-sync text and the button
 * label. The set of syncs in progress, which those methods share, decides whether the button reads
 * Sync Now or Cancel.
 */
package com.norlatra.Activities.Settings;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatra.Adapters.BaseSyncAdapter.SyncType;
import com.norlatra.Adapters.SettingsListAdapter;
import com.norlatra.Adapters.WrapContentLinearLayoutManager;
import com.norlatra.CustomViews.CustomActionBar;
import com.norlatra.Model.Account;
import com.norlatra.Model.AppDataEngine.AccountEngine;
import com.norlatra.Model.DisplayModel.Settings.SettingsItem;
import com.norlatra.Model.DisplayModel.Settings.modelNew.SettingsViewModel.Accounts;
import com.norlatra.R;
import com.norlatra.ToolsAndConstants.StorageUtils;
import com.norlatra.Wrappers.NetworkWrappers.BasicsNetworkWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class SyncSettingsActivity extends BasicSettingsActivity
		implements View.OnClickListener, SettingsListAdapter.IOnItemClickListener {

	/**
	 * Request codes passed to requestPermissions. onRequestPermissionsResult maps each one back to
	 * its toggle, so every type needs its own distinct value even when two types ask for the same
	 * permission.
	 */
	private final static int REQUEST_CONTACTS_PERMISSION = 0;
	private final static int REQUEST_CALENDAR_PERMISSION = 1;
	private final static int REQUEST_PHOTO_PERMISSION = 2;
	private final static int REQUEST_VIDEO_PERMISSION = 3;
	private final static int REQUEST_DOCUMENTS_PERMISSION = 4;

	/**
	 * Created in initActivity during onCreate and filled in onResume. requestSync, cancelSync,
	 * onChangeSettings and checkSyncState all read the rows' checked flags from it.
	 */
	private SettingsListAdapter m_Adapter = null;

	/**
	 * Its text switches between Sync Now and Cancel, depending on whether
	 * m_arrSyncOptionsInProgress is empty.
	 */
	private Button m_SyncBtn = null;

	/**
	 * Sync types currently pending or active. A non-empty set makes the button cancel instead of
	 * request. Because it is a set, adding a type that is already in it on repeated checks changes
	 * nothing.
	 */
	private HashSet<SyncType> m_arrSyncOptionsInProgress = new HashSet<>();

	/**
	 * Handle returned by addStatusChangeListener, kept so onPause can remove the same listener
	 * registered in onResume.
	 */
	private Object mHandleSyncState = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sync_options_settings_list);
		initActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The list is rebuilt on every resume, so values changed on other screens (such as the
		// auto-sync on/off text) are shown on return.
		m_Adapter.setListOfSettings(initContent());
		m_Adapter.setMode(isDarkMode);
		m_Adapter.notifyDataSetChanged();

		// The rows were just replaced, so the button's enabled state must be recomputed from the
		// new checked flags.
		onChangeSettings();

		Account account = getAccount();

		// checkSyncState uses getAccount() without a null check, so it only runs when there is an
		// account.
		if (account != null) {
			checkSyncState();
		}

		// Fires for both pending and active sync changes. Each registration here is paired with
		// the removal in onPause, so no listener outlives the resumed state.
		mHandleSyncState = ContentResolver.addStatusChangeListener(
				ContentResolver.SYNC_OBSERVER_TYPE_PENDING | ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, which -> {
		// RunOnUiThread because we need to check whether the progress bar inside the sync settings activity needs to be shown,
		// since this is an async callback method so it might not be on the main thread !
			if( account != null ){
				runOnUiThread(() -> checkSyncState());
			}

		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		ContentResolver.removeStatusChangeListener(mHandleSyncState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Stays null for an unknown request code, which makes the whole result a no-op.
		SettingsItem requestedItem = null;

		switch (requestCode) {
			case REQUEST_CONTACTS_PERMISSION:
				requestedItem = m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_CONTACTS);
				break;
			case REQUEST_CALENDAR_PERMISSION:
				requestedItem = m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_CALENDAR);
				break;
			case REQUEST_PHOTO_PERMISSION:
				requestedItem = m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_PHOTO);
				break;
			case REQUEST_VIDEO_PERMISSION:
				requestedItem = m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_VIDEO);
				break;
			case REQUEST_DOCUMENTS_PERMISSION:
				requestedItem = m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_DOCUMENTS);
				break;
		}

		if (null != requestedItem) {
			// An empty grantResults counts as denied. Only the first entry is examined, so for the
			// calendar request it reflects the first permission in that request.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Applies the change that onClick deferred while the permission was being
				// requested.
				changeSettings(requestedItem);
				onChangeSettings();
			} else {
				showToast(getString(R.string.sync_settings_permission_denied), Toast.LENGTH_LONG);
			}
		}
	}

	/**
	 * Wires up the action bar, the Sync Now button and the RecyclerView. The adapter starts with
	 * no rows; onResume supplies them.
	 */
	private void initActivity() {
		CustomActionBar customActionBar = findViewById(R.id.CustomActionBar);
		customActionBar.setActionBarType(CustomActionBar.ActionBarType.SETTINGS, isDarkMode);
		customActionBar.setTitle(R.string.sync_settings_activity_name);
		customActionBar.setOnUpButtonClickListener(v -> onBackPressed());

		m_SyncBtn = findViewById(R.id.btnSyncNow);
		m_SyncBtn.setOnClickListener(this);

		RecyclerView recyclerViewActionList = findViewById(R.id.RecyclerViewSettingsList);
		recyclerViewActionList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerViewActionList.setItemAnimator(null);

		m_Adapter = new SettingsListAdapter(this);
		m_Adapter.setOnItemClickListener(this);

		recyclerViewActionList.setAdapter(m_Adapter);
	}

	/**
	 * Builds six rows: five toggles, each with its formatted last-sync time as the second line,
	 * then the auto-sync value row. With no account it returns an empty list, so onChangeSettings
	 * finds nothing checked and disables the button.
	 */
	private ArrayList<SettingsItem> initContent(){
		ArrayList<SettingsItem> arrListOfSettings = new ArrayList<>();
		Bundle extraData = null;

		Account account = getAccount();
		if(account == null){
			return arrListOfSettings;
		}

		// The system account is built from the email plus the account type string. It is the key
		// for the AccountManager user data read below.
		android.accounts.Account a = new android.accounts.Account(account.getAccountEmail(), getString(R.string.account_type));

		String strContacts = getResources().getString( R.string.sync_settings_contacts);
		extraData = new Bundle();
		// Only the first row gets the extra top padding; the other rows get empty bundles.
		extraData.putInt("ITEM_ADD_PADDING_TOP", R.dimen.activity_settings_item_first_padding);
		SettingsItem item = new SettingsItem(Accounts.Account.Sync.SYNC_CONTACTS, SettingsListAdapter.VIEW_TYPE_TOGGLE,
				strContacts, getFormattedLastSync(a, "ACCOUNT_CONTACTS_LAST_SYNC"),
				account.getContactsSynchronizable());
		// Every row is given a Bundle, which lets checkSyncState write its progress flag into
		// getExtraData() later.
		item.setExtraData(extraData);
		arrListOfSettings.add(item);

		String strCalendars = getResources().getString( R.string.sync_settings_calendars);
		extraData = new Bundle();
		item = new SettingsItem(Accounts.Account.Sync.SYNC_CALENDAR, SettingsListAdapter.VIEW_TYPE_TOGGLE,
				strCalendars, getFormattedLastSync(a, "ACCOUNT_CALENDAR_LAST_SYNC"),
				account.getCalendarsSynchronizable());
		item.setExtraData(extraData);
		arrListOfSettings.add(item);

		String strPhotos = getResources().getString( R.string.sync_settings_photos);
		extraData = new Bundle();
		item = new SettingsItem(Accounts.Account.Sync.SYNC_PHOTO, SettingsListAdapter.VIEW_TYPE_TOGGLE,
				strPhotos, getFormattedLastSync(a, "ACCOUNT_PHOTO_LAST_SYNC"),
				account.getPhotoSynchronizable());
		item.setExtraData(extraData);
		arrListOfSettings.add(item);

		String strVideos = getResources().getString( R.string.sync_settings_videos);
		extraData = new Bundle();
		item = new SettingsItem(Accounts.Account.Sync.SYNC_VIDEO, SettingsListAdapter.VIEW_TYPE_TOGGLE,
				strVideos, getFormattedLastSync(a, "ACCOUNT_VIDEO_LAST_SYNC"),
				account.getVideoSynchronizable());
		item.setExtraData(extraData);
		arrListOfSettings.add(item);

		String strDocuments = getResources().getString( R.string.sync_settings_documents);
		extraData = new Bundle();
		item = new SettingsItem(Accounts.Account.Sync.SYNC_DOCUMENTS, SettingsListAdapter.VIEW_TYPE_TOGGLE,
				strDocuments, getFormattedLastSync(a, "ACCOUNT_DOCUMENTS_LAST_SYNC"),
				account.getDocumentsSynchronizable());
		item.setExtraData(extraData);
		arrListOfSettings.add(item);

		String sAutoSyncData;
		String strAutoSyncData = AccountManager.get(this).getUserData(
				new android.accounts.Account(getAccount().getAccountEmail(), getString(R.string.account_type)),
				"ACCOUNT_AUTO_SYNC_DATA_ENABLED");

		// The stored value must be exactly "ON" to show as on. A missing value or any other
		// string, including lowercase "on", shows as off.
		if (null != strAutoSyncData && strAutoSyncData.equals("ON")) {
			sAutoSyncData = getString(R.string.settings_on);
		} else {
			sAutoSyncData = getString(R.string.settings_off);
		}

		String strAutoSync = getResources().getString( R.string.sync_settings_auto_sync);
		extraData = new Bundle();
		// A value row whose checked flag is always false. It therefore never enables Sync Now in
		// onChangeSettings, and cancelSync and requestSync never look at it.
		item = new SettingsItem(Accounts.Account.Sync.SYNC_AUTO, SettingsListAdapter.VIEW_TYPE_VALUE,
				strAutoSync, sAutoSyncData, false);
		item.setExtraData(extraData);
		arrListOfSettings.add(item);

		return arrListOfSettings;
	}

	@Override
	public void onClick(RecyclerView.ViewHolder viewHolder, SettingsItem item) {
		// For each toggle: when it is now checked and the permission is missing, the change is not
		// saved yet. The request is sent and onRequestPermissionsResult completes it. Unchecking
		// skips the permission check entirely.
		if (item.getItemType() == Accounts.Account.Sync.SYNC_CONTACTS) {
			if (item.isChecked()) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_CONTACTS_PERMISSION);
					return;
				}
			}
			changeSettings(item);
			onChangeSettings();
		} else if (item.getItemType() == Accounts.Account.Sync.SYNC_CALENDAR) {
			if (item.isChecked()) {
				// Calendar needs both read and write. If either one is missing, both are requested
				// together.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR_PERMISSION);
					return;
				}
			}
			changeSettings(item);
			onChangeSettings();
		} else if (item.getItemType() == Accounts.Account.Sync.SYNC_PHOTO) {
			if (item.isChecked()) {
				// Photos, videos and documents need the same storage permission but use separate
				// request codes, so the result updates the right row.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PHOTO_PERMISSION);
					return;
				}
			}
			changeSettings(item);
			onChangeSettings();
		} else if (item.getItemType() == Accounts.Account.Sync.SYNC_VIDEO) {
			if (item.isChecked()) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_VIDEO_PERMISSION);
					return;
				}
			}
			changeSettings(item);
			onChangeSettings();
		} else if (item.getItemType() == Accounts.Account.Sync.SYNC_DOCUMENTS) {
			if (item.isChecked()) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_DOCUMENTS_PERMISSION);
					return;
				}
			}
			changeSettings(item);
			onChangeSettings();
		} else if (item.getItemType() == Accounts.Account.Sync.SYNC_AUTO) {
			Intent intent = new Intent(this, AutoSyncSettingsActivity.class);
			// The auto-sync screen receives the account's member id as an extra rather than the
			// account object.
			intent.putExtra("EXTRA_KEY_ACC_MEMBER_ID", getAccount().getMemberId());
			startActivity(intent);
		}
	}

	/**
	 * Saves the row's checked state through AccountEngine, keyed by member id. Turning a type off
	 * also cancels its sync for the matching authority. Turning one on only saves the flag and
	 * starts no sync.
	 */
	private void changeSettings(SettingsItem item) {
		String strAuthority = null;
		AccountEngine engine = new AccountEngine();
		Account account = getAccount();
		android.accounts.Account a = new android.accounts.Account(account.getAccountEmail(), getString(R.string.account_type));

		if (item.getItemType() == Accounts.Account.Sync.SYNC_CONTACTS) {
			strAuthority = getString(R.string.system_contacts_provider_authority);
			engine.setSyncContacts(account.getMemberId(), item.isChecked());
		} else if (item.getItemType() == Accounts.Account.Sync.SYNC_CALENDAR) {
			strAuthority = getString(R.string.calendar_provider_authority);
			engine.setSyncCalendar(account.getMemberId(), item.isChecked());
		} else if (item.getItemType() == Accounts.Account.Sync.SYNC_PHOTO) {
			strAuthority = getString(R.string.media_photo_authority);
			engine.setSyncPhoto(account.getMemberId(), item.isChecked());
		} else if (item.getItemType() == Accounts.Account.Sync.SYNC_VIDEO) {
			strAuthority = getString(R.string.media_video_authority);
			engine.setSyncVideo(account.getMemberId(), item.isChecked());
		} else if (item.getItemType() == Accounts.Account.Sync.SYNC_DOCUMENTS) {
			strAuthority = getString(R.string.media_documents_authority);
			engine.setSyncDocument(account.getMemberId(), item.isChecked());
		}

		// strAuthority is still null for the auto-sync row or an unrecognised type, so nothing is
		// cancelled for those.
		if (!item.isChecked() && null != strAuthority) {
			ContentResolver.cancelSync(a, strAuthority);
		}
	}

	@Override
	public void onClick(View v) {
		if ( v.getId() == R.id.btnSyncNow) {
			// The low-storage check runs before both branches, so on low storage the button shows
			// the alert instead of either cancelling or requesting.
			if (!StorageUtils.isInternalStorageSpaceRunningOut() && !StorageUtils.isExternalStorageSpaceRunningOut()) {
				// A non-empty set means the button currently reads Cancel.
				if (false == m_arrSyncOptionsInProgress.isEmpty()) {
					cancelSync();
				} else {
					requestSync();
				}
			} else {
				showLowStorageAlert();
			}
		}
	}

	/**
	 * Cancels and forgets only the types whose toggles are checked. The label returns to Sync Now
	 * only once the set is empty. Example: the set holds {Contacts, Photos} and Photos has been
	 * unchecked since. Only Contacts is removed here, so the label stays Cancel until a later
	 * checkSyncState finds Photos idle and removes it.
	 */
	private void cancelSync() {
		Account account = getAccount();
		android.accounts.Account a = new android.accounts.Account(account.getAccountEmail(), getString(R.string.account_type));

		String strSystemContactsProviderAuthority = getString(R.string.system_contacts_provider_authority);
		String strSystemCalendarProviderAuthority = getString(R.string.calendar_provider_authority);
		String strSystemPhotosProviderAuthority = getString(R.string.media_photo_authority);
		String strSystemVideosProviderAuthority = getString(R.string.media_video_authority);
		String strSystemDocumentsProviderAuthority = getString(R.string.media_documents_authority);

		if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_CONTACTS).isChecked()) {
			m_arrSyncOptionsInProgress.remove(SyncType.Contacts);
			ContentResolver.cancelSync(a, strSystemContactsProviderAuthority);
		}

		if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_CALENDAR).isChecked()) {
			m_arrSyncOptionsInProgress.remove(SyncType.Calendars);
			ContentResolver.cancelSync(a, strSystemCalendarProviderAuthority);
		}

		if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_PHOTO).isChecked()) {
			m_arrSyncOptionsInProgress.remove(SyncType.Photos);
			ContentResolver.cancelSync(a, strSystemPhotosProviderAuthority);
		}

		if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_VIDEO).isChecked()) {
			m_arrSyncOptionsInProgress.remove(SyncType.Videos);
			ContentResolver.cancelSync(a, strSystemVideosProviderAuthority);
		}

		if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_DOCUMENTS).isChecked()) {
			m_arrSyncOptionsInProgress.remove(SyncType.Documents);
			ContentResolver.cancelSync(a, strSystemDocumentsProviderAuthority);
		}

		if (true == m_arrSyncOptionsInProgress.isEmpty()) {
			m_SyncBtn.setText(R.string.sync_options_sync_now);
		}
	}

	private void requestSync() {
		Account account = getAccount();
		android.accounts.Account a = new android.accounts.Account(account.getAccountEmail(), getString(R.string.account_type));

		String strSystemContactsProviderAuthority = getString(R.string.system_contacts_provider_authority);
		String strSystemCalendarProviderAuthority = getString(R.string.calendar_provider_authority);
		String strSystemPhotosProviderAuthority = getString(R.string.media_photo_authority);
		String strSystemVideosProviderAuthority = getString(R.string.media_video_authority);
		String strSystemDocumentsProviderAuthority = getString(R.string.media_documents_authority);

		// The same extras go with every request below, marking each sync as manual and expedited.
		Bundle settingsBundle = new Bundle();
		settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
		settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

		// show toast if no connection
		if(BasicsNetworkWrapper.isInternetConnected()) {
			// request sync
			if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_CONTACTS).isChecked()) {
				m_arrSyncOptionsInProgress.add(SyncType.Contacts);
				ContentResolver.requestSync(a, strSystemContactsProviderAuthority, settingsBundle);
			}

			if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_CALENDAR).isChecked()) {
				m_arrSyncOptionsInProgress.add(SyncType.Calendars);
				ContentResolver.requestSync(a, strSystemCalendarProviderAuthority, settingsBundle);
			}

			// check storage first
			long availableStorage = account.getFileQuota() - account.getFileUsed();
			if(availableStorage <= 0) {
				showLowStorageDriveAlert();
			} else {
				if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_PHOTO).isChecked()) {
					m_arrSyncOptionsInProgress.add(SyncType.Photos);
					ContentResolver.requestSync(a, strSystemPhotosProviderAuthority, settingsBundle);
				}

				if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_VIDEO).isChecked()) {
					m_arrSyncOptionsInProgress.add(SyncType.Videos);
					ContentResolver.requestSync(a, strSystemVideosProviderAuthority, settingsBundle);
				}

				if (m_Adapter.getItemByType(Accounts.Account.Sync.SYNC_DOCUMENTS).isChecked()) {
					m_arrSyncOptionsInProgress.add(SyncType.Documents);
					ContentResolver.requestSync(a, strSystemDocumentsProviderAuthority, settingsBundle);
				}
			}
		} else {
			showToast(BasicsNetworkWrapper.getErrorMsg(BasicsNetworkWrapper.ErrorMsgType.CONNECTION_TROUBLE, this), Toast.LENGTH_LONG);
		}

		// The label only changes when at least one type is in progress. Otherwise it keeps its
		// current text.
		if (false == m_arrSyncOptionsInProgress.isEmpty()) {
			m_SyncBtn.setText(R.string.cancel);
		}
	}

	/**
	 * Enables the button if any row is checked. The auto-sync row is never checked, so with all
	 * five toggles off the button is disabled.
	 */
	private void onChangeSettings() {
		boolean isSyncEnabled = false;

		for (SettingsItem item: m_Adapter.getListOfSettings()) {
			if (item.isChecked()) {
				isSyncEnabled = true;
				break;
			}
		}

		m_SyncBtn.setEnabled(isSyncEnabled);
	}

	/**
	 * For each row it refreshes the last-sync line and sets the progress flag in the row's extras.
	 * It also adds or removes the row's type in the shared set and resets the button label. The
	 * auto-sync row keeps SyncType.Unknown and isSyncing false, so it only clears its own progress
	 * flag.
	 */
	private void checkSyncState() {
		Account account = getAccount();
		android.accounts.Account a = new android.accounts.Account(account.getAccountEmail(), getString(R.string.account_type));

		String strSystemContactsProviderAuthority = getString(R.string.system_contacts_provider_authority);
		String strSystemCalendarProviderAuthority = getString(R.string.calendar_provider_authority);
		String strSystemPhotosProviderAuthority = getString(R.string.media_photo_authority);
		String strSystemVideosProviderAuthority = getString(R.string.media_video_authority);
		String strSystemDocumentsProviderAuthority = getString(R.string.media_documents_authority);

		for (SettingsItem item: m_Adapter.getListOfSettings()) {
			boolean isSyncing = false;
			SyncType syncType = SyncType.Unknown;

			if (item.getItemType() == Accounts.Account.Sync.SYNC_CONTACTS) {
				syncType = SyncType.Contacts;

				item.setSecondLine(getFormattedLastSync(a, "ACCOUNT_CONTACTS_LAST_SYNC"));
				isSyncing = checkSyncState(a, strSystemContactsProviderAuthority );
			} else if (item.getItemType() == Accounts.Account.Sync.SYNC_CALENDAR) {
				syncType = SyncType.Calendars;

				item.setSecondLine(getFormattedLastSync(a, "ACCOUNT_CALENDAR_LAST_SYNC"));
				isSyncing = checkSyncState(a, strSystemCalendarProviderAuthority );
			} else if (item.getItemType() == Accounts.Account.Sync.SYNC_PHOTO) {
				syncType = SyncType.Photos;

				item.setSecondLine(getFormattedLastSync(a, "ACCOUNT_PHOTO_LAST_SYNC"));
				isSyncing = checkSyncState(a, strSystemPhotosProviderAuthority );
			} else if (item.getItemType() == Accounts.Account.Sync.SYNC_VIDEO) {
				syncType = SyncType.Videos;

				item.setSecondLine(getFormattedLastSync(a, "ACCOUNT_VIDEO_LAST_SYNC"));
				isSyncing = checkSyncState(a, strSystemVideosProviderAuthority );
			} else if (item.getItemType() == Accounts.Account.Sync.SYNC_DOCUMENTS) {
				syncType = SyncType.Documents;

				item.setSecondLine(getFormattedLastSync(a, "ACCOUNT_DOCUMENTS_LAST_SYNC"));
				isSyncing = checkSyncState(a, strSystemDocumentsProviderAuthority );
			}

			// The row is updated only if the adapter reports a position for its type, which takes
			// a non-negative index.
			int pos = m_Adapter.getItemPositionByType(item.getItemType());
			if (pos >= 0) {
				Bundle extraData = item.getExtraData();
				// Safe to write into because initContent attached a Bundle to every row.
				extraData.putBoolean("ITEM_SHOW_PROGRESS", isSyncing);

				if ( isSyncing ){
					// While a sync runs, the second line is blanked and the progress flag set
					// above is stored instead.
					item.setSecondLine("");
				}

				m_Adapter.notifyItemChanged(pos);

				if (isSyncing) {
					m_arrSyncOptionsInProgress.add(syncType);
				} else {
					m_arrSyncOptionsInProgress.remove(syncType);
				}

				// The label is recomputed after every row, so after the loop it reflects the whole
				// set.
				if (true == m_arrSyncOptionsInProgress.isEmpty()) {
					m_SyncBtn.setText(R.string.sync_options_sync_now);
				} else {
					m_SyncBtn.setText(R.string.cancel);
				}
			}
		}
	}

	/**
	 * A sync counts as running if ContentResolver reports it either pending or active for this
	 * account and authority.
	 */
	private boolean checkSyncState(android.accounts.Account a, String strProvider ) {
		boolean isSyncPending = ContentResolver.isSyncPending( a, strProvider );
		boolean isSyncActive = ContentResolver.isSyncActive( a, strProvider );

		return (isSyncPending || isSyncActive);
	}

	/**
	 * Long presses on rows do nothing on this screen.
	 */
	@Override
	public void onLongClick(RecyclerView.ViewHolder viewHolder, SettingsItem item) {

	}

	/**
	 * The value is stored in AccountManager user data as a decimal string. A missing or empty
	 * value returns 0. A non-numeric value makes Long.parseLong throw NumberFormatException.
	 */
	public long getLastSync(android.accounts.Account a, String strProvider) {
		AccountManager accountManager = AccountManager.get(this);
		String settingsValue = accountManager.getUserData( a, strProvider );

		if (!TextUtils.isEmpty(settingsValue)) {
			return Long.parseLong(settingsValue);
		}

		return 0;
	}

	/**
	 * Formats the stored time in the device's default locale with a 12-hour clock and AM/PM
	 * marker, then inserts it into the last-sync string resource. A value of 0 or below, such as
	 * one never stored, gives an empty string.
	 */
	public String getFormattedLastSync(android.accounts.Account a, String strProvider) {
		Log.d("getFormattedLastSync", "getFormattedLastSync " + strProvider);

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		long lastSync = getLastSync(a, strProvider);

		Log.d("getFormattedLastSync", "lastSync " + lastSync);

		if (lastSync > 0) {
			Date dateLastSync = new Date(lastSync);
			return String.format(getString(R.string.sync_settings_last_sync_time), sdf.format(dateLastSync));
		}

		return "";
	}
}
