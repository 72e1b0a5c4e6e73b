package com.fennonia.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class NumberedJsonRequest extends JsonObjectRequest
{
    private static Integer requestCount = new Integer(0);

    private Integer requestId;

    public NumberedJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        super(method, url, jsonRequest, listener, errorListener);
        requestId = requestCount;
        requestCount = requestCount + 1;
    }

}
