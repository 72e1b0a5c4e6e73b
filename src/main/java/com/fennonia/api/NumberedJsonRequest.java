package com.fennonia.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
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

    // A reply that is not JSON is reported as a ParseError that carries the reply, so the
    // error listener (ApiRequest) can show the server's message from its body.
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
    {
        Response<JSONObject> parsed = super.parseNetworkResponse(response);
        if (!parsed.isSuccess() && parsed.error instanceof ParseError)
            return Response.error(new ParseError(response));
        return parsed;
    }

}
