package com.fennonia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fennonia.FennoNiaApplication;
import com.fennonia.Layout2;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of opponents where each cell shows a picture and username; it can be searched by username
 * prefix through getFilter.
 */
public class OpponentGridAdapter extends BaseAdapter implements Filterable {
  private LayoutInflater inflater = null;
  /**
   * This is shared by all instances, and only the first constructor call sets it.
   */
  private static ImageLoader imageLoader = null;
  private Activity activity = null;
  /**
   * items is what the grid shows, while allItems keeps the full list that every filter pass
   * searches.
   */
  JSONArray items = null;
  JSONArray allItems = null;
  private String memberSinceFormat = null;
  private OpponentGridListener listener = null;
  /**
   * One filter for all searches, so a newer search replaces a pending one and results come in
   * order.
   */
  private Filter filter = null;
  
  public OpponentGridAdapter(Activity activity, JSONArray items) {
    this.items = items;
    this.allItems = this.items;
    
    this.memberSinceFormat = activity.getResources().getString(StringIds.formatted_member_since);
    if (this.inflater == null)
      this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    if (OpponentGridAdapter.imageLoader == null)
      OpponentGridAdapter.imageLoader = FennoNiaApplication.getInstance().getImageLoader();
    
    this.activity = activity;
  }
  
  public void setListener(OpponentGridListener listener) {
    this.listener = listener;
  }
  
  /**
   * Replaces both lists, so any earlier filter result is dropped until the next filter call.
   */
  public void setItems(JSONArray items) {
    this.items = items;
    this.allItems = this.items;
    this.notifyDataSetChanged();
  }
  
  public JSONArray getItems() {
    return this.items;
  }
  
  @Override
  public int getCount() {
    // Counts the shown list, which may be filtered, not the full one.
    return this.items.length();
  }

  @Override
  public Object getItem(int position) {
    Object o = null;
    // An index with no value makes JSONArray.get throw, so this returns null instead.
    try {
      o = this.items.get(position);
    } catch(JSONException e) {
      e.printStackTrace();
    }
    return o;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View vi = convertView;
    if (convertView == null)
      vi = this.inflater.inflate(Layout2.list_item_opponent_grid, null);
    
    try {
      JSONObject o = (JSONObject)this.items.get(position);
      
      NetworkImageView profile_pic_view = (NetworkImageView)vi.findViewById(ViewIds.profile_pic);
      profile_pic_view.setImageUrl(o.getString("profile_pic"), OpponentGridAdapter.imageLoader);
      
      TextView username_view = (TextView)vi.findViewById(ViewIds.username);
      username_view.setText(o.getString("username"));
      
    } catch(JSONException e) {
      e.printStackTrace();
    }
    
    return vi;
  }
  
  /*
   * Filter for username searches...
   */
  @Override
  public Filter getFilter() {
    if (this.filter == null)
      this.filter = new Filter() {
      @SuppressWarnings("unchecked")
      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread. Only the shown list changes; allItems stays the full list.
        OpponentGridAdapter.this.items = (JSONArray)results.values; // has the filtered values
        notifyDataSetChanged(); // notifies the data with new filtered values
      }
                
      // Runs off the UI thread and only reads allItems.
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults(); // Holds the results of a filtering operation in values
        JSONArray FilteredArrList = new JSONArray();
        if (constraint == null || constraint.length() == 0) {
          // No filtering performed if the constraint is null or an empty string
          results.count = OpponentGridAdapter.this.allItems.length();
          results.values = OpponentGridAdapter.this.allItems;
        } else {
          // Matching is a case-insensitive prefix test: "jo" keeps "John" and "JOANNA" but not
          // "BigJoe".
          constraint = constraint.toString().toLowerCase();
          for(int i = 0; i < OpponentGridAdapter.this.allItems.length(); i++) {
            // An entry that is not an object or has no username is skipped, and the loop goes on.
            try {
              JSONObject match = OpponentGridAdapter.this.allItems.getJSONObject(i);
              String username = match.getString("username");
              String compareUsername = username.toLowerCase();
              if (compareUsername.toLowerCase().startsWith(constraint.toString())) {
                FilteredArrList.put(match);
              }
            } catch(JSONException e) {
              e.printStackTrace();
            }
          }
          // set the Filtered result to return
          results.count = FilteredArrList.length();
          results.values = FilteredArrList;
        }
        return results;
      }
    };
    return filter;
  }
}
