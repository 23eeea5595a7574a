/*
 * A LinearLayoutManager subclass that passes its arguments straight to the parent and adds no
 * behaviour; the settings lists use it vertically.
 */
package com.norlatra.Adapters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager of the settings lists.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

	public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
}
