/*
 * Shows open head-to-head entries, each a JSON object, as rows with the opponent's picture,
 * username, location and formatted score. The constructor reads the score format and gets the
 * inflater and the class-wide image loader. getView then binds one row per list position from the
 * entry's "opponent" object. The list is kept by reference, so getItems hands back the very list
 * the adapter reads.
 */
package com.fennonia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.fennonia.FennoNiaApplication;
import com.fennonia.Layout2;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenHeadToHeadAdapter extends BaseAdapter {
  private LayoutInflater inflater = null;
  /**
   * This is shared by all instances. The first adapter built sets it and later ones keep it.
   */
  private static ImageLoader imageLoader = null;
  private ArrayList<JSONObject> items = null;
  private String scoreFormat = null;
  
  // Constructor
  public OpenHeadToHeadAdapter(Activity activity, ArrayList<JSONObject> items) {
    this.items = items;
    // getView uses this as a format string whose only argument is the opponent's score, then
    // parses the result as HTML.
    this.scoreFormat = activity.getResources().getString(StringIds.formatted_score);
    if (this.inflater == null)
      this.inflater =
        (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    if (OpenHeadToHeadAdapter.imageLoader == null)
      OpenHeadToHeadAdapter.imageLoader = FennoNiaApplication.getInstance().getImageLoader();
  }
  
  public ArrayList<JSONObject> getItems() {
    return this.items;
  }
  
  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so an id names a slot in the list, not a particular entry.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View vi = convertView;
    // A recycled row keeps its old contents until the calls below overwrite them.
    if (convertView == null)
      vi = this.inflater.inflate(Layout2.list_item_open_head_to_head, null);
    
    try {
      JSONObject o = this.items.get(position);
      // These entries are required; a missing one skips the row's binding
      o.getJSONObject("me");
      JSONObject opp = o.getJSONObject("opponent");
      
      // These are only checked for presence; neither value is shown in the row.
      o.getString("entry_fee");
      o.getString("prize");
      
      NetworkImageView profile_pic_view = (NetworkImageView)vi.findViewById(ViewIds.opponent_profile_pic);
      profile_pic_view.setImageUrl(opp.getString("profile_pic"), OpenHeadToHeadAdapter.imageLoader);
      
      TextView username_view = (TextView)vi.findViewById(ViewIds.opponent_username);
      username_view.setText(opp.getString("username"));
      
      TextView location_view = (TextView)vi.findViewById(ViewIds.opponent_location);
      location_view.setText(opp.getString("location"));
      
      TextView score_view = (TextView)vi.findViewById(ViewIds.opponent_score);
      // For example, a format of "%s pts" and a score of "120" gives "120 pts".
      score_view.setText(Html.fromHtml(String.format(this.scoreFormat, opp.getString("score"))));
      
    } catch(JSONException e) {
      // If any lookup above throws, fields not yet set keep what the recycled row showed before.
      e.printStackTrace();
    }
    
    return vi;
  }
}
