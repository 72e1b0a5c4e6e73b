/*
 * Lets the user pick an opponent from three tabs (head to head, world and tournament), returning
 * the chosen opponent's instance_code and the tournament code to the caller with RESULT_OK. Each
 * tab's list is fetched through ServerApi.getOpponents in fetchOpponents, kept per tab index in
 * cachedLists and drawn by showOpponents into one grid whose adapter is shared by all tabs. The
 * world tab adds server-side search, with a per-query cache and a queue of queries typed while a
 * world request runs, plus paging by last username as the grid nears its end. The loadingTabs
 * flags, the blocker counter and backPressAllowed tie the UI to requests in flight, and buttons
 * offer invites by SMS, email and Facebook.
 */
package com.fennonia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.fennonia.adapter.OpponentGridAdapter;
import com.fennonia.adapter.OpponentGridListener;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.fennonia.core.FacebookHelper;
import com.fennonia.core.NotificationHelper;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpponentActivity extends BaseActivity implements AbsListView.OnScrollListener, SearchView.OnQueryTextListener {

    /**
     * Cleared when a fetch starts and set again when one finishes, so back presses are ignored
     * while a request is running.
     */
    boolean backPressAllowed = true;
    /**
     * Per-tab busy flag keyed by tab index; while a tab's flag is true, fetchOpponents returns
     * without sending another request for it.
     */
    SparseBooleanArray loadingTabs = null;
    /**
     * Last response per tab index, so reselecting a tab redraws it without a request. For the
     * world tab a search or page response can land here, so the code repeatedly writes
     * worldOpponents back over it.
     */
    SparseArray<JSONArray> cachedLists = new SparseArray<JSONArray>();
    /**
     * Created by the first non-empty showOpponents call and then reused for every tab by swapping
     * its items.
     */
    OpponentGridAdapter adapter = null;
    /**
     * True while the search field holds text; a world search response is drawn only while this is
     * still true.
     */
    private Boolean isSearching = false;
    /**
     * Holds 0, 1 or 99, the same keys used by loadingTabs and cachedLists.
     */
    int currentTab = 0;
    /**
     * Number of outstanding non-page requests; the blocker overlay stays visible while this is
     * above zero.
     */
    private Integer blockerCount = 0;
    /**
     * Filled from the first world response that is neither a search nor a page; later pages are
     * appended to this same array.
     */
    JSONArray worldOpponents = null; // Special cache for scrolling with the world lists
    /**
     * Queries typed while a world request was running, started oldest first as each world response
     * arrives.
     */
    ArrayList<String> pendingSearches = new ArrayList<String>();
    /**
     * World search results keyed by the exact query text, so retyping a query draws it without a
     * request.
     */
    HashMap<String, JSONArray> searchCache = new HashMap<String, JSONArray>();
    SearchView searchView = null;
    /**
     * Becomes false once a page response reports more_available as anything other than "true",
     * which stops onScroll from paging; nothing sets it back.
     */
    Boolean hasMore = true;
    /**
     * Read from the launching intent and handed back unchanged with the chosen opponent.
     */
    String tournamentCode = null;
    /**
     * Handles the Facebook invite; its callback is unregistered in onDestroy.
     */
    FacebookHelper inviteHelper = null;

    /**
     * Builds the invite buttons and the three action-bar tabs, then starts the head-to-head load.
     * Tab selection decides whether a tab is drawn from cache or fetched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_choose_opponent);

        inviteHelper = new FacebookHelper(this);

        // Tab indexes: 0 = head to head, 1 = world, 99 = tournament
        loadingTabs = new SparseBooleanArray();
        loadingTabs.put(0, false);
        loadingTabs.put(99, false);
        loadingTabs.put(1, false);

        // The launching intent must carry extras; the tournament code and the action-bar title
        // both come from them.
        Bundle b = getIntent().getExtras();
        tournamentCode = b.getString("tournament_ic");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(b.getString("title"));
        }

        // SMS invite: an ACTION_SENDTO intent on an sms: URI prefilled with the session's invite
        // text. If startActivity throws, for example because no app handles the intent, an error
        // dialog is shown instead.
        findViewById(ViewIds.invite_sms_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String message = AppSession.getInstance().getInviteSmsText();
                    Uri uri = Uri.parse("sms:");
                    Intent sms = new Intent(Intent.ACTION_SENDTO, uri);
                    sms.putExtra("sms_body", message);
                    startActivity(sms);
                } catch (Exception e) {
                    final OpponentActivity me = OpponentActivity.this;
                    final AlertDialog dialog = new AlertDialog.Builder(me).create();
                    dialog.setTitle(me.getResources().getString(StringIds.err_title_no_sms_client));
                    dialog.setMessage(me.getResources().getString(StringIds.err_no_sms_client));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface thisdialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Email invite through a chooser. setType is called twice, and the later text/plain is the
        // type the intent carries.
        findViewById(ViewIds.invite_email_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String subject = AppSession.getInstance().getInviteEmailSubject();
                    String body = AppSession.getInstance().getInviteEmailBody();
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("text/html");
                    email.putExtra(Intent.EXTRA_SUBJECT, subject);
                    email.putExtra(Intent.EXTRA_TEXT, body);
                    email.setType("text/plain");
                    startActivity(Intent.createChooser(email, "Send Email"));
                } catch (Exception e) {
                    final OpponentActivity me = OpponentActivity.this;
                    final AlertDialog dialog = new AlertDialog.Builder(me).create();
                    dialog.setTitle(me.getResources().getString(StringIds.err_title_no_email_client));
                    dialog.setMessage(me.getResources().getString(StringIds.err_no_email_client_share));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface thisdialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // The Facebook login that this starts reports back through onActivityResult, which
        // forwards the result to the active Session.
        findViewById(ViewIds.invite_facebook_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inviteHelper.openSession();
            }
        });

        // List order sets the tab positions 0, 1 and 2, and onTabSelected maps position 2 to index
        // 99.
        ArrayList<Pair<String,Integer>> tabs = new ArrayList<Pair<String,Integer>>();
        tabs.add(new Pair<String,Integer>(getResources().getString(StringIds.head_to_head_tab), DrawableIds.ic_action_head_to_head));
        tabs.add(new Pair<String,Integer>(getResources().getString(StringIds.world_tab), DrawableIds.ic_fa_globe));
        tabs.add(new Pair<String,Integer>(getResources().getString(StringIds.tournament_tab), DrawableIds.ic_fa_trophy));

        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        for(int i = 0; i < tabs.size(); i++) {
            Pair<String,Integer> t = tabs.get(i);
            ActionBar.Tab tab = getSupportActionBar().newTab();
            tab.setText(t.first);
            // A zero drawable id means no icon, so the tab shows text only.
            if (t.second != 0) {
                tab.setIcon(t.second);
            }
            tab.setTabListener(new ActionBar.TabListener() {
                @Override
                public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
                }
                @Override
                public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                    // The previous tab is kept because clearing the grid text filter applies only
                    // when leaving a filtered local tab, not the world tab.
                    int old = currentTab;
                    // The third tab (position 2) is the tournament tab, index 99.
                    currentTab = tab.getPosition() < 2 ? tab.getPosition() : 99;
                    // A typed query is dropped on any tab switch. On tabs 0 and 99 the query lives
                    // in the grid's text filter, so the filter is also reset.
                    if(searchView != null && !TextUtils.isEmpty(searchView.getQuery())) {
                        searchView.setIconified(true);
                        if (adapter != null && old != 1) {
                            adapter.getFilter().filter("");
                            ((GridView)findViewById(ViewIds.opponent_grid_view)).clearTextFilter();
                        }
                    }
                    // Leaving the world tab discards queued searches and writes the unfiltered
                    // world list back into the cache, so returning to the world tab shows the full
                    // list rather than the last search result.
                    if(currentTab != 1) {
                        pendingSearches.clear();
                        if(worldOpponents != null) {
                            cachedLists.put(1, worldOpponents);
                        }
                    }
                    // A cached list is drawn at once; with no cache a request is made, and
                    // showOpponents runs when it returns.
                    if(cachedLists.get(currentTab) != null) {
                        showOpponents(currentTab, cachedLists.get(currentTab));
                    } else {
                        loadOpponents(currentTab);
                    }
                    // The invite buttons are shown only on the head-to-head tab.
                    if(currentTab == 0) {
                        findViewById(ViewIds.invite_inner_container).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(ViewIds.invite_inner_container).setVisibility(View.GONE);
                    }
                }
                @Override
                public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
                }
            });
            getSupportActionBar().addTab(tab);
        }

        ((GridView)findViewById(ViewIds.opponent_grid_view)).setTextFilterEnabled(true);
        ((GridView)findViewById(ViewIds.opponent_grid_view)).setOnScrollListener(this);

        // If adding the first tab already selected it and started the head-to-head request, this
        // call returns at once because that tab's loading flag is set.
        loadOpponents(0);
    }

    /**
     * Adds a collapsible search item whose SearchView sends every text change to
     * onQueryTextChange. Tapping the item from another tab first switches to the world tab.
     */
    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setQueryHint("Search Opponents");
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search on the world tab puts the full world list back in the cache
                // and the grid.
                if(currentTab == 1 && worldOpponents != null) {
                    cachedLists.put(1, worldOpponents);
                    showOpponents(1, worldOpponents);
                }
                // Returning false lets SearchView perform its normal close.
                return false;
            }
        });

        com.actionbarsherlock.view.MenuItem item = menu.add("Search");
        item.setIcon(DrawableIds.abs__ic_search).setActionView(searchView).setShowAsAction(
                com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item = menu.getItem(0);
        item.setOnMenuItemClickListener(new com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener(){
            @Override
            public boolean onMenuItemClick(com.actionbarsherlock.view.MenuItem item) {
                if(currentTab != 1) {
                    getSupportActionBar().getTabAt(1).select();
                }
                // Returning false lets the item expand its search view as usual after the tab
                // switch.
                return false;
            }
        });

        return true;
    }

    /**
     * The Facebook helper's callback is unregistered before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        inviteHelper.unregisterCallback();
        super.onDestroy();
    }

    /**
     * Registers this activity with AppSession as the foreground one and enables location updates;
     * onPause reverses all three calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppSession.getInstance().setForegroundActivity(this);
        AppSession.getInstance().setPausedActivity(null);
        AppSession.getInstance().setLocationUpdates(true);
    }
    @Override
    protected void onPause() {
        super.onPause();
        AppSession.getInstance().setForegroundActivity(null);
        AppSession.getInstance().setPausedActivity(this);
        AppSession.getInstance().setLocationUpdates(false);
    }

    /**
     * While backPressAllowed is false the press is swallowed, keeping the user here until the
     * running request completes.
     */
    @Override
    public void onBackPressed() {
        if(backPressAllowed) {
            super.onBackPressed();
        }
    }

    /**
     * Forwards results to the active Facebook Session so a login started by the invite button can
     * complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * The up button finishes without calling setResult, so the caller receives RESULT_CANCELED and
     * no opponent.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, com.actionbarsherlock.view.MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    /**
     * Submitting only logs the query; searching happens on every text change, and returning false
     * leaves the submit to SearchView.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.i("fennonia", "SUBMITTED: "+query);
        return false;
    }
    /**
     * Tabs 0 and 99 filter the loaded grid locally through its text filter, which needs the
     * adapter. The world tab instead searches on the server. Typing "ann" there produces the
     * queries "a", "an" and "ann", each served from searchCache or fetched, or queued if a world
     * request is running.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        if(adapter != null || currentTab == 1) {
            if (currentTab == 0 || currentTab == 99) {
                if (TextUtils.isEmpty(query)) {
                    isSearching = false;
                    adapter.getFilter().filter("");
                    ((GridView)findViewById(ViewIds.opponent_grid_view)).clearTextFilter();
                } else {
                    isSearching = true;
                    Log.i("fennonia", "Searching " + query);
                    ((GridView) findViewById(ViewIds.opponent_grid_view)).setFilterText(query);
                }
            } else {
                if(TextUtils.isEmpty(query)) {
                    isSearching = false;
                    // Clearing the query on the world tab shows the full list, fetching it first
                    // if it was never loaded.
                    if(worldOpponents == null) {
                        loadOpponents(1);
                    } else {
                        showOpponents(1, worldOpponents);
                    }
                } else {
                    isSearching = true;
                    // A query seen before is redrawn from its cached result with no request.
                    if(searchCache.containsKey(query)) {
                        showOpponents(1, searchCache.get(query));
                    } else {
                        searchOpponents(query);
                    }
                }
            }
        }
        return false;
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if(currentTab == 1 && adapter != null) {
        }
    }
    /**
     * The arguments are the first visible position, the visible count and the total count. Paging
     * runs only on the world tab, while more pages exist, no world request is running and the grid
     * shows worldOpponents rather than a search result.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        if(!hasMore || currentTab != 1 || worldOpponents == null || loadingTabs.get(1) == true || adapter == null || !adapter.getItems().equals(worldOpponents)) {
            return;
        }
        // Load the next page of the world list when nearing its end
        if(i + i2 >= i3 - 30) {
            String last = null;
            try {
                // The last loaded username is the since_username cursor for the next page.
                last = worldOpponents.getJSONObject(worldOpponents.length() - 1).getString("username");
                fetchOpponents(1, null, last);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reference-counts the overlay: it appears when the count goes from 0 to 1 and disappears when
     * it returns to 0. With two requests running the count is 2, and the overlay stays until both
     * finish.
     */
    private void updateBlocker(Boolean visible) {
        if(visible) {
            if(blockerCount == 0) {
                findViewById(ViewIds.ui_blocker).setVisibility(View.VISIBLE);
            }
            blockerCount++;
        } else  {
            blockerCount--;
            if(blockerCount == 0) {
                findViewById(ViewIds.ui_blocker).setVisibility(View.GONE);
            }
        }
    }
    /**
     * A non-empty list goes into the grid, creating the adapter and its click handler the first
     * time. An empty list hides the grid and shows the tab's own empty message, leaving the
     * adapter's old items in place.
     */
    private void showOpponents(int tab, JSONArray data) {
        GridView list = (GridView)findViewById(ViewIds.opponent_grid_view);
        TextView emptyView = (TextView)findViewById(ViewIds.empty_view);
        if(data.length() > 0) {
            if (this.adapter == null) {
                this.adapter = new OpponentGridAdapter(this, data);
                this.adapter.setListener(new OpponentGridListener(adapter) {
                });
                list.setAdapter(this.adapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // The tapped row is read from the adapter's current items, so the position
                        // matches whatever list is shown, search results included.
                        try {
                            JSONObject opponent = adapter.getItems().getJSONObject(arg2);
                            Intent i = new Intent();
                            i.putExtra("user_instance_code", opponent.getString("instance_code"));
                            i.putExtra("tournament_ic", tournamentCode);
                            setResult(RESULT_OK, i);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                this.adapter.setItems(data);
            }
            list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            int emptyStringId = 0;
            switch(tab) {
                case 0:
                    emptyStringId = StringIds.empty_head_to_head_tab;
                    break;
                case 99:
                    emptyStringId = StringIds.empty_tournament_tab;
                    break;
                case 1:
                    emptyStringId = StringIds.empty_world_tab;
                    break;
            }
            emptyView.setText(emptyStringId);
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Only one world request runs at a time; a query typed during one waits in pendingSearches
     * until a world response arrives.
     */
    private void searchOpponents(String query) {
        if(loadingTabs.get(1) == false) {
            fetchOpponents(1, query, null);
        } else {
            pendingSearches.add(query);
        }
    }
    /**
     * A first, unsearched page for the tab.
     */
    private void loadOpponents(int tab) {
        fetchOpponents(tab, null, null);
    }
    /**
     * Sends one opponents request per tab at a time; a call for a tab already loading does
     * nothing. A null searchSince means a first page or a search, which raises the blocker
     * overlay, while a non-null searchSince fetches the next world page after that username
     * without blocking the UI.
     */
    final void fetchOpponents(final int tabIndex, final String searchQuery, final String searchSince) {
        if(loadingTabs.get(tabIndex) == false) {
            loadingTabs.put(tabIndex, true);
            backPressAllowed = false;
            if(searchSince == null) {
                updateBlocker(true);
            }

            // The tab index chooses the server's opponent_type value.
            String oppType = null;
            switch(tabIndex) {
                case 0:
                    oppType = "head_to_head";
                    break;
                case 99:
                    oppType = "tournament";
                    break;
                case 1:
                    oppType = "world";
                    break;
            }

            HashMap<String,String> args = new HashMap<String, String>();
            args.put("opponent_type", oppType);
            args.put("game_instance_code", instanceCode);
            if(searchQuery != null) {
                args.put("search", searchQuery);
            }
            if(searchSince != null) {
                args.put("since_username", searchSince);
            }

            // On success the response is cached for its tab and drawn if still relevant. World
            // responses then update worldOpponents, searchCache or the paging state. Both outcomes
            // lower the blocker if one was raised and clear the loading flag.
            ServerApi.getOpponents(args, new ApiCallback(this) {
                @Override
                public void onSuccess(JSONObject data) {
                    JSONArray newJson = null;
                    // A response without an "opponent" key is treated as an empty list, so the tab
                    // shows its empty message.
                    if(data.has("opponent")) {
                        newJson = NotificationHelper.optJsonArray(data, "opponent");
                        cachedLists.put(tabIndex, newJson);
                    } else {
                        newJson = new JSONArray();
                        cachedLists.put(tabIndex, newJson);
                    }

                    // A response is drawn only if its tab is still current and it is not a page,
                    // and a search only while a query is still typed. Pages reach the grid
                    // through worldOpponents instead.
                    if(tabIndex == currentTab && searchSince == null && (searchQuery == null || isSearching)) {
                        showOpponents(tabIndex, newJson);
                    } else {
                        // An undrawn world response must not stay in the cache in place of the
                        // full list.
                        if(tabIndex == 1 && worldOpponents != null) {
                            cachedLists.put(1, worldOpponents);
                        }
                    }

                    // The cache write above may hold only a page or a search result, so the full
                    // list is put back. A plain load then replaces worldOpponents, a page appends
                    // to it and a search is stored in searchCache.
                    if(tabIndex == 1) {
                        if(worldOpponents != null) {
                            cachedLists.put(1, worldOpponents);
                        }
                        if(searchSince == null && searchQuery == null) {
                            worldOpponents = newJson;
                        } else {
                            if (searchSince != null) {
                                // Page items are appended in place to worldOpponents, the array
                                // the adapter already shows, so notifying the adapter is enough to
                                // display them.
                                for(int i = 0; i < newJson.length(); i++) {
                                    try {
                                        worldOpponents.put(newJson.get(i));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if(tabIndex == currentTab) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                try {
                                    // more_available is compared as the text "true"; "false" stops
                                    // paging. A missing key throws, is caught and leaves hasMore
                                    // unchanged.
                                    if(data.getString("more_available").compareTo("true") != 0) {
                                        hasMore = false;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if(searchQuery != null) {
                                searchCache.put(searchQuery, newJson);
                            }
                        }
                        // Each finished world request starts the oldest queued query. The loading
                        // flag is cleared first because fetchOpponents ignores calls for a
                        // tab that is still marked loading.
                        if(!pendingSearches.isEmpty()) {
                            String nextSearch = pendingSearches.remove(0);
                            loadingTabs.put(tabIndex, false);
                            fetchOpponents(1, nextSearch, null);
                            // The queued search now owns the loading flag, so only this
                            // request's blocker (a page raised none) is lowered before returning.
                            if(searchSince == null) {
                                updateBlocker(false);
                            }
                            return;
                        }
                    }

                    // Normal completion: lower the blocker this request raised, free the tab for
                    // new requests and allow back again.
                    if(searchSince == null) {
                        updateBlocker(false);
                    }
                    loadingTabs.put(tabIndex, false);
                    backPressAllowed = true;
                }
                // The error dialog appears only when there is an error code and the activity is
                // resumed. Html.fromHtml turns a marked-up server message into plain text. Cleanup
                // matches success, except that queued searches stay queued until a later
                // successful world response.
                @Override
                public void onError(String errorCode, String errorMessage, Object extra) {
                    if(errorCode != null && state == ActivityState.RESUMED) {
                        final OpponentActivity me = OpponentActivity.this;
                        final AlertDialog dialog = new AlertDialog.Builder(me).create();
                        dialog.setTitle(me.getResources().getString(StringIds.err_title_get_opponents));
                        String cleanedMsg = Html.fromHtml(errorMessage).toString();
                        dialog.setMessage(cleanedMsg);
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface thisdialog, int which) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                    if(searchSince == null) {
                        updateBlocker(false);
                    }
                    loadingTabs.put(tabIndex, false);
                    backPressAllowed = true;
                }
            });
        }
    }

}
