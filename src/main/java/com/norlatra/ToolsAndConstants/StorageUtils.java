/*
 * Compares the bytes available to apps on the data partition, or on mounted external storage, with
 * a limit of 50 MiB, which is 52,428,800 bytes.
 */
package com.norlatra.ToolsAndConstants;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Checks whether the phone's storage is running out.
 */
public class StorageUtils {

	/**
	 * Below this many available bytes a storage counts as running out.
	 */
	private final static long LOW_STORAGE_THRESHOLD_BYTES = 50L * 1024 * 1024;

	public static boolean isInternalStorageSpaceRunningOut() {
		return getAvailableBytes(Environment.getDataDirectory()) < LOW_STORAGE_THRESHOLD_BYTES;
	}

	// External storage that is not mounted does not count as running out
	public static boolean isExternalStorageSpaceRunningOut() {
		// An unmounted, removed or read-only card returns false here, before StatFs is asked about
		// its path.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		return getAvailableBytes(Environment.getExternalStorageDirectory()) < LOW_STORAGE_THRESHOLD_BYTES;
	}

	private static long getAvailableBytes(File dir) {
		StatFs statFs = new StatFs(dir.getPath());
		return statFs.getAvailableBytes();
	}
}
