/*
 * Replaces ContentResolver's static sync calls in Robolectric tests, so that code which watches
 * sync status gets callbacks. Listeners are kept in one static set shared by all instances.
 * requestSync and cancelSync first pass through to the base shadow, then queue one status callback
 * per listener on the main looper. Those callbacks run only when the test lets the main looper
 * run. reset empties the set between tests.
 */
package com.norlatra;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.SyncStatusObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the parts of Android's sync manager that Robolectric lacks: sync status listeners
 * and isSyncPending. Robolectric records requestSync and cancelSync and reports a requested sync
 * as active until it is cancelled, so no sync is left pending here; each change is told to the
 * listeners later on the main looper, as the sync manager tells them from another thread.
 */
@Implements(ContentResolver.class)
public class ShadowSyncContentResolver extends ShadowContentResolver {

    /**
     * Copy-on-write lets a listener remove itself while notifyObservers is iterating, and adding
     * the same callback twice keeps one entry.
     */
    private static final Set<SyncStatusObserver> s_observers = new CopyOnWriteArraySet<>();

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        s_observers.add(callback);
        // The handle is the callback itself, which is what removeStatusChangeListener takes out of
        // the set.
        return callback;
    }

    @Implementation
    protected static void removeStatusChangeListener(Object handle) {
        s_observers.remove(handle);
    }

    @Implementation
    protected static boolean isSyncPending(Account account, String authority) {
        return false;
    }

    @Implementation
    protected static void requestSync(Account account, String authority, Bundle extras) {
        // Recording comes first so that a listener querying sync state when its callback runs sees
        // the new request.
        ShadowContentResolver.requestSync(account, authority, extras);
        notifyObservers();
    }

    @Implementation
    protected static void cancelSync(Account account, String authority) {
        ShadowContentResolver.cancelSync(account, authority);
        notifyObservers();
    }

    private static void notifyObservers() {
        for (SyncStatusObserver observer : s_observers) {
            // Each listener is always told SYNC_OBSERVER_TYPE_ACTIVE, whatever mask it registered
            // with.
            new Handler(Looper.getMainLooper()).post(() -> observer.onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE));
        }
    }

    @Resetter
    public static void reset() {
        s_observers.clear();
        ShadowContentResolver.reset();
    }
}
