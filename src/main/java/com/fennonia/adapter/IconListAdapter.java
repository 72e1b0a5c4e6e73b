/*
 * Shows icon-and-text rows from (drawable id, label) pairs: the base adapter inflates or reuses
 * each row, and getView then fills in the icon and the label.
 */
package com.fennonia.adapter;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennonia.Layout2;
import com.fennonia.ViewIds;

import java.util.ArrayList;

/**
 * One row per item: the drawable id (first) as the icon beside the text (second).
 */
public class IconListAdapter extends ArrayAdapter<Pair<Integer, String>> {

	public IconListAdapter(Activity activity, ArrayList<Pair<Integer, String>> items) {
		super(activity, Layout2.list_item_icon_text, ViewIds.list_item_text, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter writes the pair's toString into the text view; the label set below
		// replaces it.
		View row = super.getView(position, convertView, parent);
		// A null pair here would fail on the first field read.
		Pair<Integer, String> item = getItem(position);
		((ImageView) row.findViewById(ViewIds.list_item_icon)).setImageResource(item.first);
		((TextView) row.findViewById(ViewIds.list_item_text)).setText(item.second);
		return row;
	}
}
