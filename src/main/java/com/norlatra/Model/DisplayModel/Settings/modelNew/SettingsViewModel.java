/*
 * Nested constant classes that give each settings row an int item type, which is compared with
 * SettingsItem.getItemType to tell rows apart.
 */
package com.norlatra.Model.DisplayModel.Settings.modelNew;

/**
 * Item types of the settings rows.
 */
public class SettingsViewModel {

	public static class Accounts {

		public static class Account {

			// Rows of the sync settings screens
			public static class Sync {
				/**
				 * The values must stay distinct, since getItemByType returns the first match.
				 */
				public static final int SYNC_CONTACTS = 1;
				public static final int SYNC_CALENDAR = 2;
				public static final int SYNC_PHOTO = 3;
				public static final int SYNC_VIDEO = 4;
				public static final int SYNC_DOCUMENTS = 5;
				public static final int SYNC_AUTO = 6;
			}
		}
	}
}
