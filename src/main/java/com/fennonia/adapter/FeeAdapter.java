/*
 * Backs a list of entry-fee image buttons built from a JSON array whose entries each carry a
 * "spec" string that is itself JSON with an "entry_fee" number. The constructor preselects the
 * first entry's fee. getView maps each fee to a selector drawable and marks the button whose
 * drawable matches the selection. A tap records the new selection, redraws the list and reports
 * the entry to the FeeSelectionListener given through setListener.
 */
package com.fennonia.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.android.volley.toolbox.ImageLoader;
import com.fennonia.FennoNiaApplication;
import com.fennonia.DrawableIds;
import com.fennonia.Layout2;
import com.fennonia.ViewIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater = null;
	/**
	 * imageLoader is static and set only by the first adapter created; later adapters reuse it.
	 */
	private static ImageLoader imageLoader = null;
	private JSONArray entries;
	/**
	 * Holds the drawable ID from toDrawableRes, not the fee itself, so rows are matched by image.
	 * It stays null if the constructor cannot read the first entry.
	 */
	Integer selectedFee = null;
	
	FeeSelectionListener listener = null;
	
	public FeeAdapter(Activity activity, JSONArray entries) {
		this.activity = activity;
		this.entries = entries;
		// inflater is an instance field that starts null, so this check always passes and every
		// adapter fetches its own inflater.
		if (inflater == null) inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (imageLoader == null) imageLoader = FennoNiaApplication.getInstance().getImageLoader();
		try {
			// An empty array makes getJSONObject(0) throw JSONException, which is caught, leaving
			// no button selected.
			JSONObject entry = (JSONObject) entries.getJSONObject(0);
			JSONObject specs = new JSONObject(entry.getString("spec"));
			selectedFee = toDrawableRes(specs.getDouble("entry_fee"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		return entries.length();
	}

	@Override
	public Object getItem(int position) {
		Object o = null;
		try {
			o = entries.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * gets the scroll entry
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View vi = view;
		try {
			if (vi == null)	vi = inflater.inflate(Layout2.list_item_entry_fee_button, null);
			ImageButton b = (ImageButton)vi.findViewById(ViewIds.img_button);

			final JSONObject entry = (JSONObject) entries.getJSONObject(position);
			JSONObject specs = new JSONObject(entry.getString("spec"));
			Integer drawable = toDrawableRes(specs.getDouble("entry_fee"));
			// Two entries whose fees map to the same drawable both show as selected.
			Boolean isSelected = selectedFee != null && selectedFee.intValue() == drawable.intValue();
			b.setImageResource(drawable);
			b.setTag(Integer.valueOf(drawable));
			b.setSelected(isSelected);
			b.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					selectedFee = (Integer) view.getTag();
					notifyDataSetChanged();
					
					// notifyDataSetChanged only schedules a rebind, so the tapped view still
					// carries its old selected state here. The listener therefore fires only when
					// the tap changes the selection.
					if (listener != null && ! view.isSelected()) {
						listener.onSelected(entry);
					}						
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			Log.i(">>>>>>>", e.getMessage());
			// The row stays as inflated: a ListView cannot take a null row.
		}		

		return vi;
	}

	public void setListener(FeeSelectionListener listener) {
		this.listener = listener;
	}
	
	private Integer toDrawableRes(Double entryFee) {
		Integer resource = 0;
		
		// The fee is compared as an exact double, so only values that parse to the same double as
		// these literals match. Any other fee, such as 0.005, returns 0, and its button shows no
		// image.
		if (entryFee == 0) {
			resource =  DrawableIds.btn_free_selector;
		} else if (entryFee==0.001) {
			resource = DrawableIds.btn_fee001_selector;
		} else if (entryFee==0.01) {
			resource = DrawableIds.btn_fee01_selector;
		} else if (entryFee==0.1) {
			resource = DrawableIds.btn_fee1_selector;
		} else if (entryFee==0.002) {
			resource = DrawableIds.btn_fee002_selector;
		}
		
		return resource;
	}
}
