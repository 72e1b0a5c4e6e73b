package com.fennonia.core;

import com.fennonia.listener.RequestHandler;
import com.pusher.client.Pusher;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEventClient {
    String status;
    String lastError;

    Object lock = new Object();
    RequestHandler listener = null;
    private Pusher client;

    public GameEventClient(String appKey, String channelName) {
        status = "INIT";

        lastError = null;
        client = new Pusher(appKey);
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

        Channel channel = client.subscribe(channelName);

        channel.bind("update_account_balance", new SubscriptionEventListener() {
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
                                        listener.onLoaded(jsonObject);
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
                                        listener.onUpdated(jsonObject);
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
                                        listener.onDataReceived(jsonObject);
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
                                        listener.onSaved(jsonObject);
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
                                        listener.onFailed(jsonObject);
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

    public void setListener(RequestHandler listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }
}
