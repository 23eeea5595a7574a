/*
 * Drives SyncSettingsActivity under Robolectric for one account: each test stores the account row
 * through DataBaseContentProvider, opens the screen with the member id extra, then clicks rows or
 * the sync button and checks switches, stored flags, active syncs, progress views, toasts and
 * alert dialogs. setUp registers the device account and just enough free phone storage before
 * every test, and open must run before the row and button helpers, which read the created
 * activity. Rows 0 to 4 are contacts, calendars, photos, videos and documents, in AUTHORITIES
 * order, and row 5 is auto sync.
 */
package com.norlatra.Activities.Settings;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlatra.ContentProviders.DataBaseContentProvider;
import com.norlatra.Model.AppDataEngine.AccountEngine;
import com.norlatra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.GregorianCalendar;

/** The sync settings screen of one account: its rows, toggles, "Sync now" and auto-sync row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SyncSettingsActivityTest {

    /**
     * Member id shared by the stored account row, the intent extra and the AccountEngine lookups.
     */
    private static final long ID = 1001L;
    /**
     * Sync authorities in row order; syncing() reads index i for row i.
     */
    private static final String[] AUTHORITIES = {"com.android.contacts", "com.android.calendar",
            "com.bizmail.content.media.photo", "com.bizmail.content.media.video", "com.bizmail.content.media.document"};
    /** 50 MB in StatFs blocks: the least free space that is not running out. */
    private static final int ENOUGH = 50 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Account acc = new Account("anna@mail.example", "com.bizmail");
    private ActivityController<SyncSettingsActivity> controller;
    private SyncSettingsActivity activity;

    /**
     * Every test starts with the account known to AccountManager and with free space exactly at
     * ENOUGH, which counts as enough; tests that need low storage register new stats afterwards.
     */
    @Before
    public void setUp() {
        shadowOf(AccountManager.get(app)).addAccount(acc);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2 * ENOUGH, ENOUGH, ENOUGH);
    }

    /** Stores the account with a drive quota (100 used) and the contacts..documents flags, then opens the screen. */
    private void open(int quota, int... flags) {
        String[] columns = {"SYNC_CONTACTS", "SYNC_CALENDARS", "SYNC_PHOTOS", "SYNC_VIDEOS", "SYNC_DOCUMENTS"};
        ContentValues cv = new ContentValues();
        cv.put("MEMBER_ID", ID);
        cv.put("USER_EMAIL", acc.name);
        cv.put("FILE_QUOTA", quota);
        cv.put("FILE_USED", 100);
        // flags must hold at least five values, one per column in row order; since used is fixed
        // at 100, a quota of 100 leaves no drive space.
        for (int i = 0; i < 5; i++) {
            cv.put(columns[i], flags[i]);
        }
        // Inserted through the content resolver so the activity finds the account by member id
        // when it starts.
        app.getContentResolver().insert(DataBaseContentProvider.USER_URI, cv);
        Intent intent = new Intent(app, SyncSettingsActivity.class).putExtra("EXTRA_KEY_ACC_MEMBER_ID", ID);
        // setup() runs create, start and resume; the idle that follows lets posted work such as
        // list binding finish before any assertion.
        controller = Robolectric.buildActivity(SyncSettingsActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI updates happen before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i) {
        // getChildAt returns only laid-out children; the h800dp qualifier gives the list room to
        // lay out all six rows.
        return ((RecyclerView) activity.findViewById(R.id.RecyclerViewSettingsList)).getChildAt(i);
    }

    private void click(int i) {
        row(i).performClick();
        idle();
    }

    private String text(int row, int id) {
        return ((TextView) row(row).findViewById(id)).getText().toString();
    }

    private Button button() {
        return activity.findViewById(R.id.btnSyncNow);
    }

    /** Answers the last permission request as Android does: each permission with this result, none if null. */
    private void answer(Integer result) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        Intent data = null;
        if (result != null) {
            // One result per requested permission, matching the arrays Android puts in the result
            // intent; null data stands for a request the user interrupted.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, result);
            data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        }
        // Dispatches under the request code of the last request, so the activity takes it as the
        // answer to that request.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, data);
    }

    private boolean[] stored() {
        // Reads the flags back from the database through AccountEngine, in row order, so
        // assertions see what was persisted rather than what the switches show.
        var a = new AccountEngine().getAccountByMemberId(ID);
        return new boolean[]{a.getContactsSynchronizable(), a.getCalendarsSynchronizable(),
                a.getPhotoSynchronizable(), a.getVideoSynchronizable(), a.getDocumentsSynchronizable()};
    }

    private boolean[] syncing() {
        boolean[] s = new boolean[5];
        for (int i = 0; i < 5; i++) {
            // Whether a sync is marked active for the test account, per authority in row order.
            s[i] = ContentResolver.isSyncActive(acc, AUTHORITIES[i]);
        }
        return s;
    }

    private boolean[] showsProgress() {
        boolean[] p = new boolean[5];
        for (int i = 0; i < 5; i++) {
            // A row shows progress only when its progress view is VISIBLE; any other visibility
            // counts as hidden.
            p[i] = row(i).findViewById(R.id.settingsItemProgress).getVisibility() == View.VISIBLE;
        }
        return p;
    }

    @Test
    public void showsEachTypeWithItsLastSyncTimeAndAutoSyncOn() {
        String[] keys = {"CONTACTS", "CALENDAR", "PHOTO", "VIDEO"};
        for (int i = 0; i < 4; i++) {
            // GregorianCalendar months count from 0, so month 2 is the third month, shown as 03 in
            // the expected text.
            long time = new GregorianCalendar(2024, 2, i + 1, 14, 30).getTimeInMillis();
            AccountManager.get(app).setUserData(acc, "ACCOUNT_" + keys[i] + "_LAST_SYNC", String.valueOf(time));
        }
        AccountManager.get(app).setUserData(acc, "ACCOUNT_AUTO_SYNC_DATA_ENABLED", "ON");
        // Flags 1,0,1,0,1 turn on contacts, photos and documents, the rows the loop expects
        // checked through i % 2 == 0.
        open(1000, 1, 0, 1, 0, 1);

        String[] titles = {"Contacts", "Calendars", "Photos", "Videos", "Documents"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], text(i, R.id.settingsItemTitle));
            assertEquals(i % 2 == 0, ((Switch) row(i).findViewById(R.id.settingsItemSwitch)).isChecked());
        }
        for (int i = 0; i < 4; i++) {
            // The expected text uses a 12-hour clock, so the stored 14:30 shows as 02:30 PM.
            assertEquals("Last sync: 03/0" + (i + 1) + "/2024 02:30 PM", text(i, R.id.settingsItemSecondLine));
        }
        // never synced: no second line
        assertEquals(View.GONE, row(4).findViewById(R.id.settingsItemSecondLine).getVisibility());
        assertEquals("Auto sync", text(5, R.id.settingsItemTitle));
        // The stored value ON appears as the display text On.
        assertEquals("On", text(5, R.id.settingsItemValue));
    }

    @Test
    public void withoutAccountShowsNoRowsAndDisabledButton() {
        // Without the member id extra no account is loaded, so the list stays empty and there is
        // nothing to sync.
        activity = Robolectric.buildActivity(SyncSettingsActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.RecyclerViewSettingsList)).getChildCount());
        assertFalse(button().isEnabled());
    }

    @Test
    public void turningRowOnAsksItsPermissionAndStoresTheFlagOnceGranted() {
        open(1000, 0, 0, 0, 0, 0);
        // With every type off the button starts disabled; the end of the test checks it is enabled
        // once the types are on.
        assertFalse(button().isEnabled());
        // Permissions each row asks for; photos, videos and documents all ask for the same storage
        // write permission.
        String[][] permissions = {{WRITE_CONTACTS}, {WRITE_CALENDAR, READ_CALENDAR},
                {WRITE_EXTERNAL_STORAGE}, {WRITE_EXTERNAL_STORAGE}, {WRITE_EXTERNAL_STORAGE}};
        boolean[] want = new boolean[5];
        for (int i = 0; i < 5; i++) {
            click(i);
            assertArrayEquals(permissions[i], shadowOf(activity).getLastRequestedPermission().requestedPermissions);
            // The flag is not stored while the request is pending; it is stored only after the
            // grant arrives, one row at a time.
            assertArrayEquals(want, stored());

            answer(PackageManager.PERMISSION_GRANTED);
            want[i] = true;
            assertArrayEquals(want, stored());
        }
        assertTrue(button().isEnabled());
    }

    @Test
    public void turningRowOnWithItsPermissionsGrantedStoresAtOnce() {
        // Contacts needs only WRITE_CONTACTS, already granted, so its row stores at once without
        // any request.
        shadowOf(app).grantPermissions(WRITE_CONTACTS, WRITE_CALENDAR);
        open(1000, 0, 0, 0, 0, 0);

        click(0);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(stored()[0]);

        // calendars needs READ_CALENDAR as well
        click(1);
        assertArrayEquals(new String[]{WRITE_CALENDAR, READ_CALENDAR},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Calendars is still waiting on its request, so its flag stays unstored.
        assertFalse(stored()[1]);
    }

    @Test
    public void deniedOrInterruptedPermissionShowsToastAndStoresNothing() {
        open(1000, 0, 0, 0, 0, 0);
        click(2);
        String denied = activity.getString(R.string.sync_settings_permission_denied);

        // A denied answer and an interrupted one give the same toast and leave all five flags
        // false.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(denied, ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new boolean[5], stored());

        // Clearing toasts makes the second check see a new toast rather than the one from the
        // denial.
        ShadowToast.reset();
        answer(null); // interrupted
        assertEquals(denied, ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new boolean[5], stored());
    }

    @Test
    public void turningRowOffStoresFalseAndCancelsOnlyItsSync() {
        // Each authority has a sync requested before the screen opens, so every checked row starts
        // with its progress shown.
        for (String authority : AUTHORITIES) {
            ContentResolver.requestSync(acc, authority, new Bundle());
        }
        open(1000, 1, 1, 1, 1, 1);
        assertArrayEquals(new boolean[]{true, true, true, true, true}, showsProgress());

        boolean[] want = {true, true, true, true, true};
        for (int i = 0; i < 5; i++) {
            // Turning a row off asks for no permission and clears only that row's stored flag,
            // sync and progress, leaving the later rows on.
            click(i);
            want[i] = false;
            assertArrayEquals(want, stored());
            assertArrayEquals(want, syncing());
            assertArrayEquals(want, showsProgress());
        }
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // With every type off the button is disabled again.
        assertFalse(button().isEnabled());
    }

    @Test
    public void syncNowRequestsEachCheckedTypeShowsProgressThenCancels() {
        open(1000, 1, 0, 1, 0, 1);
        // The button turns into Cancel while the requested syncs run, and only the checked types
        // are requested.
        button().performClick();
        assertEquals("Cancel", button().getText().toString());
        assertArrayEquals(new boolean[]{true, false, true, false, true}, syncing());
        Bundle extras = ShadowContentResolver.getStatus(acc, AUTHORITIES[2]).syncExtras;
        // The manual and expedited extras ask the framework to run the sync now rather than wait
        // for its scheduler.
        assertTrue(extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        assertTrue(extras.getBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED));
        // Progress views update only after the main looper runs, so they are checked after idle.
        idle();
        assertArrayEquals(new boolean[]{true, false, true, false, true}, showsProgress());

        // A second click cancels every sync, restores the button label and, after idle, hides all
        // progress.
        button().performClick();
        assertEquals("Sync now", button().getText().toString());
        assertArrayEquals(new boolean[5], syncing());
        idle();
        assertArrayEquals(new boolean[5], showsProgress());
    }

    @Test
    public void noDriveSpaceLeftSkipsPhotosVideosAndDocumentsWithDriveAlert() {
        // Quota 100 equals the 100 used that open stores, so photos, videos and documents are
        // skipped while contacts and calendars still sync, and the drive alert is shown.
        open(100, 1, 1, 1, 1, 1);
        button().performClick();
        assertArrayEquals(new boolean[]{true, true, false, false, false}, syncing());
        assertEquals(activity.getString(R.string.settings_low_storage_drive_alert_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void lowPhoneStorageShowsAlertAndRequestsNothing() {
        String title = app.getString(R.string.settings_low_storage_alert_title);
        // Free and available space one block below ENOUGH count as low phone storage; unlike the
        // drive case, nothing is requested at all.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2 * ENOUGH, ENOUGH - 1, ENOUGH - 1);
        open(1000, 1, 1, 1, 1, 1);
        button().performClick();
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertArrayEquals(new boolean[5], syncing());

        // a mounted external storage that runs out counts as well
        ShadowAlertDialog.reset();
        // Internal storage goes back to ENOUGH so only the mounted external volume is short.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2 * ENOUGH, ENOUGH, ENOUGH);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2 * ENOUGH, ENOUGH - 1, ENOUGH - 1);
        button().performClick();
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertArrayEquals(new boolean[5], syncing());
    }

    @Test
    public void noConnectionShowsToastAndRequestsNothing() {
        open(1000, 1, 1, 1, 1, 1);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        String error = app.getString(R.string.network_error_connection_trouble);

        // A null active network means no connection; the button keeps its Sync now label since
        // nothing started.
        shadowOf(cm).setActiveNetworkInfo(null);
        button().performClick();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new boolean[5], syncing());
        assertEquals("Sync now", button().getText().toString());

        // a network that is there but not connected is no connection
        ShadowToast.reset();
        // Both cases give the connection-trouble text that BasicsNetworkWrapper also resolves.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        button().performClick();
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new boolean[5], syncing());
    }

    @Test
    public void autoSyncRowOpensAutoSyncScreenWhoseToggleTheRowShows() {
        open(1000, 0, 0, 0, 0, 0);
        // The auto-sync user data is unset here, which shows as Off.
        assertEquals("Off", text(5, R.id.settingsItemValue));

        click(5);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AutoSyncSettingsActivity.class.getName(), next.getComponent().getClassName());
        // The member id is passed on so the next screen edits the same account.
        assertEquals(ID, next.getLongExtra("EXTRA_KEY_ACC_MEMBER_ID", -1));

        // Pausing the first screen before starting the second follows Android's order, so its
        // later resume can pick up the changed setting.
        controller.pause();
        AutoSyncSettingsActivity auto = Robolectric.buildActivity(AutoSyncSettingsActivity.class, next).setup().get();
        idle();
        ((RecyclerView) auto.findViewById(R.id.RecyclerViewSettingsList)).getChildAt(0).performClick();
        assertEquals("ON", AccountManager.get(app).getUserData(acc, "ACCOUNT_AUTO_SYNC_DATA_ENABLED"));

        // Resuming and idling makes the first screen read the setting again, so its row shows On
        // without reopening the screen.
        controller.resume();
        idle();
        assertEquals("On", text(5, R.id.settingsItemValue));
    }
}
