/*
 * Picks the REST base URL for an account's requests: IMAP accounts get the IMAP endpoint, all
 * others, including unknown emails, get the default one.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;

import com.norlatra.Model.Account;
import com.norlatra.Model.AppDataEngine.AccountEngine;
import com.norlatra.utils.Log;

import java.util.HashMap;

public class NetworkConstants {

    private static final String DEV_STABLE_NEW_BETADROID_REST_API_SERVER_ADDRESS = "https://rest.service.example/bizrestapiv8";

    public static final String SERVER_ADDRESS_IMAP = "https://rest.service.example/bizimaprestapiv8/imap";

    public static final int REQUEST_TIMEOUT = 120000;
    public static final int REQUEST_TIMEOUT_IMAP = 180000;

    /**
     * Shared by all callers and keyed by email; entries are never removed, and emails with no
     * account are not stored, so each such lookup queries AccountEngine again.
     */
    private static HashMap<String,Account> accountCache = new HashMap<>();

    public static String getServerAddress(Context context, String email) {

        String address = DEV_STABLE_NEW_BETADROID_REST_API_SERVER_ADDRESS;

        Account account = null;
        if (accountCache.containsKey(email))
            account = accountCache.get(email);
        else {
            account = new AccountEngine().getAccountByEmail(email);
            if (account != null) {
                accountCache.put(email, account);
            }
        }

        // For example, an email whose account reports getIsIMAPAccount true returns
        // SERVER_ADDRESS_IMAP; a null account keeps the default.
        if (account != null && account.getIsIMAPAccount()) {
            address = SERVER_ADDRESS_IMAP;
        }
        Log.d("REST_API", "getServerAddress -> " + email + " -> " + address);
        return address;
    }


}
