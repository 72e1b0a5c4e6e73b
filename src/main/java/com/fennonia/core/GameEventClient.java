package com.fennonia.core;

import com.fennonia.listener.RequestHandler;
import com.d.a.a.a_2;
import com.d.a.a.e;
import com.d.a.b.c_2;
import com.d.a.b.d;
import com.d.a.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEventClient {
    String status;
    String lastError;

    Object lock = new Object();
    RequestHandler listener = null;
    private b_2 client;

    public GameEventClient(String appKey, String channelName) {
        status = "INIT";

        lastError = null;
        client = new b_2(appKey);
        client.a(new com.d.a.b.b_2() {
            @Override
            public void a(d result) {
                status = result.a().toString();
            }

            @Override
            public void a(String message, String code, Exception e) {
                lastError = message;
            }

        }, c_2.ALL);

        a_2 channel = client.a(channelName);

        channel.a("update_account_balance", new e() {
            @Override
            public void a(String channelId, String eventName, final String data) {
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                listener.onLoaded(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        channel.a("tournament_results", new e() {
            @Override
            public void a(String channelId, String eventName, final String data) {
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                listener.onUpdated(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        channel.a("update_tournament_players", new e() {
            @Override
            public void a(String channelId, String eventName, final String data) {
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                listener.onDataReceived(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        channel.a("head_to_head_challenge", new e() {
            @Override
            public void a(String channelId, String eventName, final String data) {
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                listener.onSaved(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        channel.a("assign_tournament_player", new e() {
            @Override
            public void a(String channelId, String eventName, final String data) {
                synchronized (lock) {
                    if(listener == null) {
                        return;
                    }
                    listener.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                listener.onFailed(jsonObject);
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
