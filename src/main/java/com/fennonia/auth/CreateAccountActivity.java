/*
 * Collects a username, email and password, checks them locally and asks the server to create the
 * account, returning RESULT_OK to the caller on success. onCreate styles the form and wires the
 * submit button, which raises the blocker and calls submitAccount. submitAccount either shows the
 * first validation error and lowers the blocker, or disables back and sends the request; the
 * server callbacks restore both. The lifecycle hooks keep AppSession's foreground and paused
 * pointers current.
 */
package com.fennonia.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.fennonia.BaseActivity;
import com.fennonia.Layout2;
import com.fennonia.AppSession;
import com.fennonia.StringIds;
import com.fennonia.ViewIds;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ServerApi;
import com.fennonia.core.EmailValidator;

import java.util.HashMap;

import org.json.JSONObject;

public class CreateAccountActivity extends BaseActivity {


    /**
     * False from the moment the request is sent until either server callback runs, so back cannot
     * leave mid-request.
     */
    Boolean backPressEnabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, as Android requires for window features. It
        // provides the title-bar spinner that setBlockerVisible toggles.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(Layout2.activity_create_account);
        View view;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        // getExtras() must be non-null here. A missing key reads as 0, which skips the background.
        backgroundResourceId = getIntent().getExtras().getInt("background_resource_id");

        if (backgroundResourceId != 0) {
            view = findViewById(ViewIds.outer_create_account_container);
            view.setBackgroundResource(backgroundResourceId);
        }

        ((TextView) findViewById(ViewIds.username_label)).setTextColor(textColor);
        ((TextView) findViewById(ViewIds.email_label)).setTextColor(textColor);
        ((TextView) findViewById(ViewIds.password_label)).setTextColor(textColor);
        ((TextView) findViewById(ViewIds.retype_password_label)).setTextColor(textColor);

        View uiBlocker = findViewById(ViewIds.ui_blocker);

        Button btnSubmitForm = (Button) findViewById(ViewIds.create_account);
        btnSubmitForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBlockerVisible(true);
                submitAccount();
            }
        });

        // The blocker consumes every touch, so while it is visible the form behind it cannot be
        // edited or submitted again.
        uiBlocker.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        // The spinner starts hidden and is shown only together with the blocker.
        setSupportProgressBarIndeterminateVisibility(false);


    }


    @Override
    protected void onDestroy() {
        AppSession.getInstance().releaseActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AppSession.getInstance().setForegroundActivity(null);
        AppSession.getInstance().setPausedActivity(CreateAccountActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {

        AppSession.getInstance().setForegroundActivity(this);
        AppSession.getInstance().setPausedActivity(null);
        super.onResume();


    }


    /**
     * The action bar's home arrow finishes the screen without setting a result, so the caller
     * receives Activity's default RESULT_CANCELED. This happens regardless of backPressEnabled.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            super.onBackPressed();
        }
    }

    private void setBlockerVisible(boolean visible) {

        View uiBlocker = findViewById(ViewIds.ui_blocker);
        if (visible) {
            uiBlocker.setVisibility(View.VISIBLE);
            setSupportProgressBarIndeterminateVisibility(true);
        } else {
            uiBlocker.setVisibility(View.GONE);
            setSupportProgressBarIndeterminateVisibility(false);
        }

    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message is shown:
     * empty username, username under 6 characters, invalid email, empty password, password under 6
     * characters, then mismatch. For example, username "alice" with 5 characters reports too short
     * even if the email is also invalid.
     */
    final void submitAccount() {
        View focusView = null;

        String errMsg = null;

        String username = ((EditText) findViewById(ViewIds.username)).getText().toString();
        String email = ((EditText) findViewById(ViewIds.email_address)).getText().toString();
        String password = ((EditText) findViewById(ViewIds.password)).getText().toString();
        String passwordConfirm = ((EditText) findViewById(ViewIds.retype_password)).getText().toString();


        if (username.length() == 0) {
            errMsg = getResources().getString(StringIds.err_username_empty);
            focusView = findViewById(ViewIds.username);
        } else if (username.length() < 6) {
            errMsg = getResources().getString(StringIds.err_username_too_short);
            focusView = findViewById(ViewIds.username);
        } else if (!EmailValidator.isValid(email)) {
            errMsg = getResources().getString(StringIds.err_invalid_email);
            focusView = findViewById(ViewIds.email_address);
        } else if (password.length() == 0) {
            errMsg = getResources().getString(StringIds.err_password_empty);
            focusView = findViewById(ViewIds.password);
        } else if (password.length() < 6) {
            errMsg = getResources().getString(StringIds.err_password_too_short);
            focusView = findViewById(ViewIds.password);
        } else if (password.compareTo(passwordConfirm) != 0) {
            errMsg = getResources().getString(StringIds.err_password_missmatch);
            focusView = findViewById(ViewIds.password);
        }

        // Every failing branch sets both the message and the focus view, so finalFocusView is
        // non-null here. The click handler raised the blocker, so it must be lowered here or the
        // form would stay locked.
        if (errMsg != null) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setMessage(errMsg);
            dialog.setTitle(getResources().getString(StringIds.err_title_invalid_form_data));
            final View finalFocusView = focusView;
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finalFocusView.requestFocus();
                    dialog.cancel();
                }

            });
            setBlockerVisible(false);
            dialog.show();
        } else {
            backPressEnabled = false;
            HashMap<String, String> parameters = new HashMap<String, String>();


            parameters.put("username", username);
            parameters.put("password", password);
            parameters.put("email", email);


            // The server's response data is handed to AppSession before the result is set and the
            // screen closes.
            ServerApi.setupAccount(parameters, new ApiCallback(CreateAccountActivity.this) {
                @Override
                public void onSuccess(JSONObject data) {
                    AppSession.getInstance().setHeadToHeadGames(data);
                    backPressEnabled = true;
                    setResult(RESULT_OK);
                    finish();
                }

                // The first argument is a code used only to choose a field to focus, and the
                // second is the text shown. INVALID_USERNAME and DUPLICATE_USERNAME both focus the
                // username field, and an unknown code shows the dialog without moving focus. With
                // a null code no dialog appears, but back and the blocker are still released
                // below.
                @Override
                public void onError(String message, String errorMessage, Object data) {
                    if (message != null) {
                        View focusView = null;
                        if ("INVALID_USERNAME".equals(message) || "DUPLICATE_USERNAME".equals(message)) {
                            focusView = findViewById(ViewIds.username);
                        } else if ("INVALID_PASSWORD".equals(message)) {
                            focusView = findViewById(ViewIds.password);
                        } else if ("INVALID_EMAIL".equals(message)) {
                            focusView = findViewById(ViewIds.email_address);
                        }

                        if (focusView != null) {
                            focusView.requestFocus();
                        }

                        try {
                            final AlertDialog dialog = new AlertDialog.Builder(CreateAccountActivity.this).create();
                            dialog.setTitle(getResources().getString(StringIds.err_title_create_account));
                            dialog.setMessage(errorMessage);

                            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.cancel();

                                }
                            });
                            dialog.show();
                        } catch (Exception ignore) { // ignore failure
                        }

                    }
                    backPressEnabled = true;
                    try {
                        setBlockerVisible(false);
                    } catch (Exception ignore) { // ignore failure
                    }

                }

            });
        }


    }

}
