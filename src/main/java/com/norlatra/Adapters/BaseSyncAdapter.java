/*
 * Holds the SyncType enum naming what a sync covers, with Unknown besides.
 */
package com.norlatra.Adapters;

/**
 * Base of the sync adapters; SyncType names what a sync covers.
 */
public class BaseSyncAdapter {

	public enum SyncType {
		Unknown,
		Contacts,
		Calendars,
		Photos,
		Videos,
		Documents
	}
}
