/*
 * Answers whether the device is online and maps network error kinds to texts from resources.
 * isInternetConnected reads the application-wide context itself, while getErrorMsg needs the
 * caller's Context to resolve the string.
 */
package com.norlatra.Wrappers.NetworkWrappers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norlatra.MailApplication;
import com.norlatra.R;

/**
 * Connection state and the texts of network errors.
 */
public class BasicsNetworkWrapper {

	public enum ErrorMsgType {
		CONNECTION_TROUBLE
	}

	// True when the application's active network is connected
	public static boolean isInternetConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) MailApplication.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, as does a network that is present
		// but not connected.
		return networkInfo != null && networkInfo.isConnected();
	}

	public static String getErrorMsg(ErrorMsgType errorMsgType, Context context) {
		switch (errorMsgType) {
			case CONNECTION_TROUBLE:
			default:
				return context.getString(R.string.network_error_connection_trouble);
		}
	}
}
