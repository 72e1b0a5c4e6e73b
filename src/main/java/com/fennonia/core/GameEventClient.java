/*
 * Connects to a Pusher channel and passes five named server events to a single GameEventListener.
 * Each payload is parsed into a JSONObject on the listener's activity UI thread. The constructor
 * opens the connection, records the latest state and error in status and lastError, subscribes,
 * and binds the handlers. setListener can be called at any time after that. A shared lock guards
 * listener: each handler checks it on the Pusher callback thread and checks again on the UI
 * thread. Events that arrive while no listener is set are dropped, not queued.
 */
package com.fennonia.core;

import com.fennonia.listener.GameEventListener;
import com.pusher.client.Pusher;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEventClient {
    /**
     * Holds the name of the latest ConnectionState and stays "INIT" until the first state change
     * arrives. Pusher callbacks write it without the lock.
     */
    String status;
    /**
     * Message of the most recent connection error, or null until one arrives. Nothing resets it.
     */
    String lastError;

    /**
     * Guards listener against concurrent access from Pusher's event thread, the UI thread and
     * callers of setListener.
     */
    Object lock = new Object();
    /**
     * While this is null, every bound event is dropped.
     */
    GameEventListener listener = null;
    private Pusher client;

    public GameEventClient(String appKey, String channelName) {
        status = "INIT";

        lastError = null;
        client = new Pusher(appKey);
        // ConnectionState.ALL makes every state transition update status.
        client.connect(new com.pusher.client.connection.ConnectionEventListener() {
            @Override
            public void onConnectionStateChange(ConnectionStateChange result) {
                status = result.getCurrentState().toString();
            }

            @Override
            public void onError(String message, String code, Exception e) {
                lastError = message;
            }

        }, ConnectionState.ALL);

        // Events that arrive after subscribing but before setListener has run are discarded by the
        // handlers below.
        Channel channel = client.subscribe(channelName);

        channel.bind("update_account_balance", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelId, String eventName, final String data) {
                // Holding the lock while reading listener stops setListener from clearing it
                // between the null check and the getActivity call.
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Parsing happens on the UI thread. Malformed JSON is printed and
                                // dropped without calling the listener.
                                JSONObject jsonObject = new JSONObject(data);
                                // Second check: setListener may have cleared or replaced the
                                // listener after this Runnable was posted. Delivery goes to
                                // whichever listener is current now, not the one that was checked
                                // when the event arrived.
                                synchronized (lock) {
                                    if (listener != null) {
                                        listener.onAccountBalanceUpdated(jsonObject);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // Same two-stage lock pattern as the balance handler, delivering to onTournamentResults.
        channel.bind("tournament_results", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelId, String eventName, final String data) {
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                synchronized (lock) {
                                    if (listener != null) {
                                        listener.onTournamentResults(jsonObject);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // Same pattern, delivering to onTournamentPlayersUpdated.
        channel.bind("update_tournament_players", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelId, String eventName, final String data) {
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                synchronized (lock) {
                                    if (listener != null) {
                                        listener.onTournamentPlayersUpdated(jsonObject);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // Same pattern, delivering to onHeadToHeadChallenge.
        channel.bind("head_to_head_challenge", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelId, String eventName, final String data) {
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                synchronized (lock) {
                                    if (listener != null) {
                                        listener.onHeadToHeadChallenge(jsonObject);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // Same pattern, delivering to onTournamentPlayerAssigned.
        channel.bind("assign_tournament_player", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelId, String eventName, final String data) {
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                synchronized (lock) {
                                    if (listener != null) {
                                        listener.onTournamentPlayerAssigned(jsonObject);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Passing null stops delivery, including events already posted to the UI thread that have not
     * run yet.
     */
    public void setListener(GameEventListener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }
}
