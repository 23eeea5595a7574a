/*
 * A LinearLayout that inflates its own layout with an up button and a title. Screens then colour
 * it for light or dark mode, set the title from a string resource and attach the up button's
 * handler. All of these rely on the views the constructor looks up.
 */
package com.norlatra.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlatra.R;

/**
 * Title bar of the screens: an up button and a title.
 */
public class CustomActionBar extends LinearLayout {

	public enum ActionBarType {
		SETTINGS
	}

	private Button m_UpButton;
	private TextView m_TitleView;

	public CustomActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing true attaches the inflated children to this view, so the findViewById calls
		// below find them.
		LayoutInflater.from(context).inflate(R.layout.custom_action_bar, this, true);
		m_UpButton = findViewById(R.id.actionBarUpButton);
		m_TitleView = findViewById(R.id.actionBarTitle);
	}

	// Shows the parts of the given bar type in light or dark colours
	public void setActionBarType(ActionBarType type, boolean isDarkMode) {
		int nTextColor = ContextCompat.getColor(getContext(), isDarkMode ? R.color.action_bar_text_dark : R.color.action_bar_text);

		setBackgroundColor(ContextCompat.getColor(getContext(), isDarkMode ? R.color.action_bar_background_dark : R.color.action_bar_background));
		m_TitleView.setTextColor(nTextColor);
		m_UpButton.setTextColor(nTextColor);

		// Only the SETTINGS type shows the up button; any other type would hide it.
		m_UpButton.setVisibility(type == ActionBarType.SETTINGS ? View.VISIBLE : View.GONE);
	}

	public void setTitle(int nTitleResId) {
		m_TitleView.setText(nTitleResId);
	}

	public void setOnUpButtonClickListener(View.OnClickListener listener) {
		m_UpButton.setOnClickListener(listener);
	}
}
