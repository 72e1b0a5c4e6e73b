/*
 * A preference dialog for changing the user's email. It fills the field from the session's user
 * object and sends the entered value through ServerApi.updateEmail. On success it sets the
 * "email_dialog" preference summary to the new address and closes. The dialog's own buttons are
 * removed, and the layout's ok and cancel buttons drive it instead.
 */
package com.fennonia.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.preference.PreferenceActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fennonia.Layout2;
import com.fennonia.AppSession;
import com.fennonia.ViewIds;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class EmailDialog extends DialogPreference {

    public EmailDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The value is never written to SharedPreferences; the summary is the only local record of
        // it.
        setPersistent(false);
        setDialogLayoutResource(Layout2.preference_dialog_email);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // Null button texts remove the AlertDialog buttons, leaving pd_ok and pd_cancel in the
        // layout as the only controls.
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
        super.onPrepareDialogBuilder(builder);
    }

    @Override
    public void onBindDialogView(final View view) {
        Button cancel = (Button) view.findViewById(ViewIds.pd_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        Button ok = (Button) view.findViewById(ViewIds.pd_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The text is read at click time and sent without any format check; an empty
                // string is sent as is.
                final String email=((EditText)view.findViewById(ViewIds.pd_email)).getText().toString();
                HashMap<String,String> hash=new HashMap<String,String>();
                hash.put("email",email);
                // The cast requires the preference to be hosted in an Activity; any other context
                // throws ClassCastException here.
                ServerApi.updateEmail(hash, new ApiCallback((Activity)getContext()) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // Any exception in this block, such as the cast failing or getDialog
                            // returning null, is swallowed, and the dialog stays open.
                            EmailDialog dialog=((EmailDialog)((PreferenceActivity) EmailDialog.this.getContext()).findPreference("email_dialog"));
                            if(dialog!=null)
                                dialog.setSummary(email);
                            EmailDialog.this.getDialog().dismiss();
                        }catch(Exception err){
                        }
                    }

                    @Override
                    public void onError(String type, String message, Object data) {
                        // An error with a null message shows nothing and leaves the dialog open.
                        if(message!=null){
                            Toast.makeText(EmailDialog.this.getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        JSONObject obj=AppSession.getInstance().getUserObject();

        // If the user object has no "email", getString throws, and the field is left empty.
        try {
            ((EditText)view.findViewById(ViewIds.pd_email)).setText(obj.getString("email"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onBindDialogView(view);
    }

}
