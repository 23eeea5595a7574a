/*
 * Mutable data for one settings row. The item type says which setting the row is, and the view
 * type says which layout the adapter uses. The checked flag and the second line can change after
 * creation. The extra Bundle is null until set, and the adapter reads optional keys from it, such
 * as the top padding and the progress flag.
 */
package com.norlatra.Model.DisplayModel.Settings;

import android.os.Bundle;

/**
 * One row of a settings list. The view type picks the row layout; the extra data carries per-row
 * display flags.
 */
public class SettingsItem {

	private int m_nItemType;
	private int m_nViewType;
	private String m_strTitle;
	private String m_strSecondLine;
	/**
	 * For toggle rows the adapter flips this on tap, before it calls the click listener.
	 */
	private boolean m_bChecked;
	private Bundle m_ExtraData = null;

	public SettingsItem(int nItemType, int nViewType, String strTitle, String strSecondLine, boolean bChecked) {
		m_nItemType = nItemType;
		m_nViewType = nViewType;
		m_strTitle = strTitle;
		m_strSecondLine = strSecondLine;
		m_bChecked = bChecked;
	}

	public int getItemType() {
		return m_nItemType;
	}

	public int getViewType() {
		return m_nViewType;
	}

	public String getTitle() {
		return m_strTitle;
	}

	public String getSecondLine() {
		return m_strSecondLine;
	}

	public void setSecondLine(String strSecondLine) {
		m_strSecondLine = strSecondLine;
	}

	public boolean isChecked() {
		return m_bChecked;
	}

	public void setChecked(boolean bChecked) {
		m_bChecked = bChecked;
	}

	public Bundle getExtraData() {
		return m_ExtraData;
	}

	public void setExtraData(Bundle extraData) {
		m_ExtraData = extraData;
	}
}
