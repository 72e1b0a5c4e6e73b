/*
 * Binds a JSON array of scoreboard participants to rows inflated from a layout the caller chooses.
 * Each row shows a rounded profile picture, the username or a pending-participant label, and, when
 * present, a stats line, a score and a winner line. setItems and setSectionAndItems swap in a new
 * array and refresh, while fillOpenSlot writes a user into the first open slot in place. The
 * section name is only stored and handed back. getView sets each optional view's visibility both
 * ways, so a recycled row does not keep a view from the row it showed before.
 */
package com.fennonia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fennonia.FennoNiaApplication;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.core.NotificationHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreboardAdapter extends BaseAdapter {
  private LayoutInflater inflater = null;
  /**
   * This is shared by all instances, and only the first constructor call sets it.
   */
  private static ImageLoader imageLoader = null;
  
  private Activity activity = null;
  private JSONArray items = null;
  private String scoreFormat = null;
  private String sectionName = null;
  /**
   * This layout is used for every row; getView expects it to contain the profile_pic, username,
   * pending_participant, pending_participant_container, user_stats, score and winner_line views.
   */
  private int itemLayoutId = 0;
  
  // Constructor
  public ScoreboardAdapter(Activity activity, String section_name, JSONArray items, int item_layout_id) {
    this.activity = activity;
    this.sectionName = section_name;
    this.items = items;
    this.scoreFormat = activity.getResources().getString(StringIds.formatted_score);
    this.itemLayoutId = item_layout_id; 
    
    if (this.inflater == null)
      this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    if (ScoreboardAdapter.imageLoader == null)
      ScoreboardAdapter.imageLoader = FennoNiaApplication.getInstance().getImageLoader();
  }
  
  public void setItems(JSONArray items) {
    this.items = items;
    this.notifyDataSetChanged();
  }
  
  public void setSectionAndItems(String section_name, JSONArray items) {
    this.sectionName = section_name;
    this.items = items;
    this.notifyDataSetChanged();
  }
  
  /**
   * Scans in order and fills only the first item whose is_player is the string "false", marking it
   * "true" and copying the user's fields, with user_ic stored as instance_code. If no slot is
   * open, nothing changes and no refresh happens. A JSONException stops the scan; if it comes from
   * a missing user field, the slot may already be marked "true" with only some fields copied.
   */
  public void fillOpenSlot(JSONObject user) {
    try {
      for(int i = 0; i < this.items.length(); i++) {
        JSONObject item = this.items.getJSONObject(i);
        if (item.getString("is_player").compareTo("false") == 0) {
          item.put("is_player", "true");
          item.put("username", user.getString("username"));
          item.put("profile_pic", user.getString("profile_pic"));
          item.put("location", user.getString("location"));
          item.put("status", user.getString("status"));
          item.put("instance_code", user.getString("user_ic"));
          // Refresh only after a slot was filled, then stop so one call fills at most one slot.
          this.notifyDataSetChanged();
          break;
        }
      }
    } catch(JSONException e) {
      e.printStackTrace();
    }
  }
  
  public String getSectionName() {
    return this.sectionName;
  }
  
  @Override
  public int getCount() {
    return this.items.length();
  }

  @Override
  public Object getItem(int position) {
    Object o = null;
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
      vi = this.inflater.inflate(this.itemLayoutId, null);
    
    try {
      JSONObject o = (JSONObject)this.items.get(position);
      
      ImageView profile_pic_view = (ImageView)vi.findViewById(ViewIds.profile_pic);
      NotificationHelper.loadRoundedImage(
        this.activity,
        profile_pic_view,
        o.getString("profile_pic"),
        0,
        30,
        -1
      );
      
      TextView username_view = (TextView)vi.findViewById(ViewIds.username);
      username_view.setText(o.getString("username"));
      
      TextView pending_participant_view = (TextView)vi.findViewById(ViewIds.pending_participant);
      // The pending label parses the username as HTML, while the username view above shows it as
      // plain text.
      pending_participant_view.setText(Html.fromHtml(o.getString("username")));
      
      // Stats need both keys. The two string resources are joined with <br> into one format;
      // average_score fills its first placeholder and high_score its second.
      if (o.has("high_score") && o.has("average_score")) {
        String hs_string = this.activity.getResources().getString(StringIds.scoreboard_user_stats_line1) + "<br>" +
                           this.activity.getResources().getString(StringIds.scoreboard_user_stats_line2);
        String user_stats_string = String.format(hs_string, o.getString("average_score"), o.getString("high_score"));
        Log.e("AT LINE 185", user_stats_string);
        TextView user_stats_view = (TextView)vi.findViewById(ViewIds.user_stats);
        if (user_stats_view != null) {
          user_stats_view.setText(Html.fromHtml(user_stats_string));
          user_stats_view.setVisibility(View.VISIBLE);
        } else {
          Log.e("AT LINE 191", "user_stats_view was NULL");
        }
      } else {
        // Hidden when stats are absent so a recycled row does not keep the previous row's stats.
        vi.findViewById(ViewIds.user_stats).setVisibility(View.GONE);
      }
      
      if (o.has("score")) {
        // We obviously need to show the score when we're showing the scoreboard
        TextView score_view = (TextView)vi.findViewById(ViewIds.score);
        score_view.setText(Html.fromHtml(String.format(this.scoreFormat, o.getString("score"))));
        vi.findViewById(ViewIds.score).setVisibility(View.VISIBLE);
      } else
        vi.findViewById(ViewIds.score).setVisibility(View.GONE);
      
      // Chooses between the username and the pending-participant label. For example, is_player
      // "true" with status "active" shows the username and hides the score even if one was just
      // set. "invite" or "notified" shows the label instead, and any other status shows the
      // username. A missing is_player, or any value but "true", shows the label.
      if (o.has("is_player") && (o.getString("is_player").compareTo("true") == 0)) {
        // With is_player "true", a missing status throws here, so the winner line below is left as
        // the recycled row had it.
        if ((o.getString("status").compareTo("invite") == 0) ||
            (o.getString("status").compareTo("notified") == 0) || 
            (o.getString("status").compareTo("pending") == 0) ||
            (o.getString("status").compareTo("active") == 0)) {
          if ((o.getString("status").compareTo("pending") == 0) ||
              (o.getString("status").compareTo("active")) == 0) {
            vi.findViewById(ViewIds.score).setVisibility(View.GONE);
            vi.findViewById(ViewIds.pending_participant_container).setVisibility(View.GONE);
            vi.findViewById(ViewIds.username).setVisibility(View.VISIBLE);
          } else {
            vi.findViewById(ViewIds.pending_participant_container).setVisibility(View.VISIBLE);
            vi.findViewById(ViewIds.username).setVisibility(View.GONE);
          }
        } else {
          vi.findViewById(ViewIds.pending_participant_container).setVisibility(View.GONE);
          vi.findViewById(ViewIds.username).setVisibility(View.VISIBLE);
        }
      } else {
        vi.findViewById(ViewIds.pending_participant_container).setVisibility(View.VISIBLE);
        vi.findViewById(ViewIds.username).setVisibility(View.GONE);
      }
      
      // This must come after the stats step: a winner line hides user_stats even when the stats
      // block just made it visible, and reversing the order would let the stats show.
      if (o.has("prize_description")) { // Winner line
        TextView winner_line_view = (TextView)vi.findViewById(ViewIds.winner_line);
        winner_line_view.setText(o.getString("prize_description"));
        vi.findViewById(ViewIds.winner_line).setVisibility(View.VISIBLE);
        vi.findViewById(ViewIds.user_stats).setVisibility(View.GONE);
      } else {
        vi.findViewById(ViewIds.winner_line).setVisibility(View.GONE);
      }
    } catch(JSONException e) {
      // A failed lookup leaves the row partly bound and still returns it.
      e.printStackTrace();
    }
    
    return vi;
  }
}
