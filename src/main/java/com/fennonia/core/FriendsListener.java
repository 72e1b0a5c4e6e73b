/*
 * Callback through which FacebookHelper receives the fetched friend list before posting their ids.
 */
package com.fennonia.core;

import com.facebook.model.GraphUser;

import java.util.List;

interface FriendsListener {
	void onFriends(List<GraphUser> users);
}
