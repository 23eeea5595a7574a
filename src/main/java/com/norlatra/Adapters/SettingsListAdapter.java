/*
 * Binds a list of SettingsItem rows to a RecyclerView and picks a toggle or value layout from each
 * item's view type. Click handlers are set once per holder in onCreateViewHolder, and they look up
 * the item by the holder's current position, so they stay correct after rows move. A tap on a
 * toggle row flips the item's checked state and rebinds the row before the listener is called.
 * Colours follow the mode passed to setMode, and the item's extra Bundle can set the top padding
 * or show a progress bar.
 */
package com.norlatra.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatra.Model.DisplayModel.Settings.SettingsItem;
import com.norlatra.R;

import java.util.ArrayList;

/**
 * List of settings rows. The item's view type picks the row: a toggle row or a title with its value.
 */
public class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public interface IOnItemClickListener {
		void onClick(RecyclerView.ViewHolder viewHolder, SettingsItem item);

		void onLongClick(RecyclerView.ViewHolder viewHolder, SettingsItem item);
	}

	/**
	 * Any view type other than VIEW_TYPE_TOGGLE gets the value layout, so values besides these two
	 * still bind as value rows.
	 */
	public final static int VIEW_TYPE_VALUE = 2;
	public final static int VIEW_TYPE_TOGGLE = 5;

	private Context m_Context = null;

	/**
	 * setListOfSettings replaces this list by reference rather than copying it, and nothing here
	 * notifies; callers call notify themselves afterwards.
	 */
	private ArrayList<SettingsItem> m_arrListOfSettings = new ArrayList<>();

	private boolean m_bDarkMode = false;

	private IOnItemClickListener m_OnItemClickListener = null;

	public SettingsListAdapter(Context context) {
		m_Context = context;
	}

	/**
	 * Does not notify; AutoSyncSettingsActivity calls notifyDataSetChanged after this call and
	 * setMode.
	 */
	public void setListOfSettings(ArrayList<SettingsItem> arrListOfSettings) {
		m_arrListOfSettings = arrListOfSettings;
	}

	public ArrayList<SettingsItem> getListOfSettings() {
		return m_arrListOfSettings;
	}

	public void setMode(boolean isDarkMode) {
		m_bDarkMode = isDarkMode;
	}

	public void setOnItemClickListener(IOnItemClickListener listener) {
		m_OnItemClickListener = listener;
	}

	/**
	 * The first item of the given type, or null when the list has none.
	 */
	public SettingsItem getItemByType(int nType) {
		int pos = getItemPositionByType(nType);
		return pos >= 0 ? m_arrListOfSettings.get(pos) : null;
	}

	/**
	 * Position of the first item of the given type, or -1 when the list has none.
	 */
	public int getItemPositionByType(int nType) {
		// Scans from the start, so with duplicates the lowest position wins; for example, types
		// [6, 2, 6] searched for type 6 give 0.
		for (int i = 0; i < m_arrListOfSettings.size(); i++) {
			if (m_arrListOfSettings.get(i).getItemType() == nType) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getItemCount() {
		return m_arrListOfSettings.size();
	}

	@Override
	public int getItemViewType(int position) {
		return m_arrListOfSettings.get(position).getViewType();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(m_Context);
		RowViewHolder holder;

		if (viewType == VIEW_TYPE_TOGGLE) {
			holder = new ToggleViewHolder(inflater.inflate(R.layout.settings_list_item_toggle, parent, false));
		} else {
			holder = new ValueViewHolder(inflater.inflate(R.layout.settings_list_item_value, parent, false));
		}

		// Listeners are attached once per holder, not on each bind, so they must read the position
		// at click time rather than capture it here.
		holder.itemView.setOnClickListener(v -> {
			// NO_POSITION comes back when the holder is no longer bound to a position, for example
			// while its row is being removed; such taps are dropped.
			int pos = holder.getBindingAdapterPosition();
			if (pos == RecyclerView.NO_POSITION) {
				return;
			}

			SettingsItem item = m_arrListOfSettings.get(pos);

			// A toggle row flips first, so the listener reads the new state
			if (viewType == VIEW_TYPE_TOGGLE) {
				item.setChecked(!item.isChecked());
				// Rebinds only this row, so its switch shows the new state.
				notifyItemChanged(pos);
			}

			if (m_OnItemClickListener != null) {
				m_OnItemClickListener.onClick(holder, item);
			}
		});

		holder.itemView.setOnLongClickListener(v -> {
			int pos = holder.getBindingAdapterPosition();
			// Returning false leaves the long press unconsumed.
			if (pos == RecyclerView.NO_POSITION || m_OnItemClickListener == null) {
				return false;
			}

			m_OnItemClickListener.onLongClick(holder, m_arrListOfSettings.get(pos));
			return true;
		});

		return holder;
	}

	/**
	 * Every holder that onCreateViewHolder returns is a RowViewHolder, so the cast holds; bind
	 * then resolves to the toggle or the value version.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((RowViewHolder) holder).bind(m_arrListOfSettings.get(position));
	}

	/**
	 * Title, second line, colours and top padding, shared by both rows.
	 */
	private abstract class RowViewHolder extends RecyclerView.ViewHolder {

		protected TextView m_TitleView;
		protected TextView m_SecondLineView;

		/**
		 * Captured from the freshly inflated layout, so a row that took an extra padding returns
		 * to the default when it is recycled for an item without one.
		 */
		private final int m_nDefaultPaddingTop;

		RowViewHolder(View itemView, int nSecondLineViewId) {
			super(itemView);
			m_TitleView = itemView.findViewById(R.id.settingsItemTitle);
			m_SecondLineView = itemView.findViewById(nSecondLineViewId);
			m_nDefaultPaddingTop = itemView.getPaddingTop();
		}

		void bind(SettingsItem item) {
			m_TitleView.setText(item.getTitle());
			m_SecondLineView.setText(item.getSecondLine());
			// A null or empty second line hides the view instead of leaving a blank line.
			m_SecondLineView.setVisibility(TextUtils.isEmpty(item.getSecondLine()) ? View.GONE : View.VISIBLE);

			itemView.setBackgroundColor(getColor(R.color.settings_item_background, R.color.settings_item_background_dark));
			m_TitleView.setTextColor(getColor(R.color.settings_item_title, R.color.settings_item_title_dark));
			m_SecondLineView.setTextColor(getColor(R.color.settings_item_second_line, R.color.settings_item_second_line_dark));

			// The extra holds a dimen id for this row's top padding
			int nPaddingTop = m_nDefaultPaddingTop;
			Bundle extraData = item.getExtraData();
			// getInt gives 0 for an absent key, so 0 means no padding id; any other value is taken
			// as a dimen resource id.
			if (extraData != null && extraData.getInt("ITEM_ADD_PADDING_TOP", 0) != 0) {
				nPaddingTop = m_Context.getResources().getDimensionPixelSize(extraData.getInt("ITEM_ADD_PADDING_TOP"));
			}
			itemView.setPadding(itemView.getPaddingLeft(), nPaddingTop, itemView.getPaddingRight(), itemView.getPaddingBottom());
		}

		private int getColor(int nLightColorId, int nDarkColorId) {
			// Reads m_bDarkMode at bind time, so setMode affects only rows bound after it.
			return ContextCompat.getColor(m_Context, m_bDarkMode ? nDarkColorId : nLightColorId);
		}
	}

	/**
	 * Title, second line, a switch, and a progress indicator while the item's sync runs.
	 */
	private class ToggleViewHolder extends RowViewHolder {

		private Switch m_Switch;
		private ProgressBar m_Progress;

		ToggleViewHolder(View itemView) {
			// The second line's view id differs between the two layouts, which is why
			// RowViewHolder takes it as a parameter.
			super(itemView, R.id.settingsItemSecondLine);
			m_Switch = itemView.findViewById(R.id.settingsItemSwitch);
			m_Progress = itemView.findViewById(R.id.settingsItemProgress);
		}

		@Override
		void bind(SettingsItem item) {
			super.bind(item);
			// Set from the item on every bind, so a recycled switch never keeps the previous row's
			// state.
			m_Switch.setChecked(item.isChecked());

			Bundle extraData = item.getExtraData();
			// An absent Bundle or key means no progress bar.
			boolean isShowProgress = extraData != null && extraData.getBoolean("ITEM_SHOW_PROGRESS", false);
			m_Progress.setVisibility(isShowProgress ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Title with its value on the right.
	 */
	private class ValueViewHolder extends RowViewHolder {

		ValueViewHolder(View itemView) {
			// The value view takes the second-line role, so bind writes getSecondLine into it.
			super(itemView, R.id.settingsItemValue);
		}
	}
}
