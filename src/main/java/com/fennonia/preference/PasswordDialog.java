/*
 * A settings preference whose dialog changes the account password. The layout's own OK and Cancel
 * buttons stand in for the builder's. OK first checks that the new password matches its
 * confirmation, then sends the existing and new passwords to the server. The dialog closes only
 * when the server reports success.
 */
package com.fennonia.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fennonia.Layout2;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;

import org.json.JSONObject;

import java.util.HashMap;

public class PasswordDialog extends DialogPreference {

    public PasswordDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Not persistent, so the typed passwords are never written to SharedPreferences; they only
        // go into the server request.
        setPersistent(false);
        setDialogLayoutResource(Layout2.preference_dialog_password);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // Clearing both builder buttons leaves only pd_ok and pd_cancel, so no default button can
        // close the dialog before the server replies.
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
                String existing=((EditText)view.findViewById(ViewIds.pd_existing_password)).getText().toString();
                String password=((EditText)view.findViewById(ViewIds.pd_new_password)).getText().toString();
                String confirm=((EditText)view.findViewById(ViewIds.pd_confirm_password)).getText().toString();
                // The new password must be typed the same way twice before it is sent.
                if(!password.equals(confirm)){
                    Toast.makeText(getContext(), getContext().getResources().getString(StringIds.err_password_missmatch), Toast.LENGTH_LONG).show();
                    return;
                }
                HashMap<String,String> hash=new HashMap<String,String>();
                hash.put("existing_password",existing);
                hash.put("new_password",password);
                // The context is cast to Activity for ApiCallback, so this preference has to be
                // inflated with an activity's context.
                ServerApi.updatePassword(hash, new ApiCallback((Activity)getContext()) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Success is the only path that closes the dialog after OK; on error the
                        // fields stay filled so the player can correct them.
                        PasswordDialog.this.getDialog().dismiss();
                    }

                    @Override
                    public void onError(String type, String message, Object data) {
                        // An error without a message shows nothing and leaves the dialog open.
                        if(message!=null){
                            Toast.makeText(PasswordDialog.this.getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        super.onBindDialogView(view);
    }

}
