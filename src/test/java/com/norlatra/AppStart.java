/*
 * Boots the app under Robolectric, stores one account row through the content resolver, opens the
 * sync settings screen for that account, and prints each visible settings row and the sync
 * button's state. The row must be inserted before the activity is built, because the intent
 * carries the same member id, 1001, as the stored row. Idling the main looper after setup lets
 * queued work finish before any view is read.
 */
package com.norlatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlatra.Activities.Settings.SyncSettingsActivity;
import com.norlatra.ContentProviders.DataBaseContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app under Robolectric, its host here: stores one account, opens its sync settings
 * screen and prints what the screen shows. Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AppStart {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();

        ContentValues account = new ContentValues();
        // Long literals make MEMBER_ID a long value, matching the long extra passed to the
        // activity below.
        account.put("MEMBER_ID", 1001L);
        account.put("USER_EMAIL", "anna@mail.example");
        account.put("FIRST_NAME", "Anna");
        account.put("LAST_NAME", "Berg");
        account.put("SYNC_CONTACTS", 1);
        account.put("SYNC_PHOTOS", 1);
        app.getContentResolver().insert(DataBaseContentProvider.USER_URI, account);

        Intent intent = new Intent(app, SyncSettingsActivity.class).putExtra("EXTRA_KEY_ACC_MEMBER_ID", 1001L);
        // setup() drives the activity through create, start and resume until it is visible, so the
        // settings list exists when it is looked up.
        SyncSettingsActivity activity = Robolectric.buildActivity(SyncSettingsActivity.class, intent).setup().get();
        // Runs every task still queued on the main looper, such as list layout or posted updates,
        // so the printed rows reflect the finished state.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Sync settings of anna@mail.example:");
        RecyclerView list = activity.findViewById(R.id.RecyclerViewSettingsList);
        // Only rows the RecyclerView has currently attached are visited. How many fit depends on
        // the screen height, which the h800dp qualifier sets.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.settingsItemTitle);
            TextView secondLine = row.findViewById(R.id.settingsItemSecondLine);
            // Rows come in two layouts: one with a second line and one with a value field. The
            // loop falls back to the value field so secondLine is never null when printed; title
            // is assumed present in both.
            if (secondLine == null) {
                secondLine = row.findViewById(R.id.settingsItemValue);
            }
            Switch toggle = row.findViewById(R.id.settingsItemSwitch);
            // A row without a switch prints no on/off suffix; a row with one prints its checked
            // state.
            System.out.println("  " + title.getText() + " | " + secondLine.getText()
                    + (toggle == null ? "" : toggle.isChecked() ? " | on" : " | off"));
        }
        Button syncNow = activity.findViewById(R.id.btnSyncNow);
        System.out.println("  [" + syncNow.getText() + "] " + (syncNow.isEnabled() ? "enabled" : "disabled"));
    }
}
