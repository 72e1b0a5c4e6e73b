/*
 * Base class for callers of the server API. ServerApi stores each request's tag and parameter map
 * on the callback before queuing it, and reads its activity for the common fields. Subclasses
 * supply the handlers for a parsed JSON reply and for an error id, message and data.
 */
package com.fennonia.api;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class ApiCallback
{
    private String requestTag = null;
    private HashMap<String, String> params = null;
    private Activity activity;

    public ApiCallback(Activity act)
    {
        activity = act;
    }

    public abstract void onError(String errorId, String message, Object data);

    public abstract void onSuccess(JSONObject response);

    public Activity getActivity()
    {
        return activity;
    }

    public String getRequestTag()
    {
        return requestTag;
    }

    public void setRequestTag(String tag)
    {
        requestTag = tag;
    }

    public HashMap<String, String> getParams()
    {
        return params;
    }

    public void setParams(HashMap<String, String> p)
    {
        params = p;
    }
}
