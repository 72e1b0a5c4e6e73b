/*
 * Lets a user ask for a password reset by username or email. The reset button checks that the
 * field is not empty, then blocks the form and sends the value to ServerApi.resetPassword. While
 * the request runs, an overlay and the action bar spinner are shown and back is ignored; both are
 * restored when the callback reports success or an error. On success the server's result text is
 * shown and the screen closes once that dialog is acknowledged; on error the server's message is
 * shown and focus returns to the input. The lifecycle hooks keep AppSession told whether this
 * screen is in the foreground or paused.
 */
package com.fennonia.auth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

import org.json.JSONObject;

import java.util.HashMap;

public class ForgotPasswordActivity extends BaseActivity {

    // Back navigation is disabled while a reset request is in flight.
    Boolean backEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Android only accepts window features before content is added, so this must come before
        // setContentView; it enables the indeterminate spinner that setUiBlocked toggles.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(Layout2.activity_forgot_password);

        ActionBar ab = this.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // The launching intent must carry extras; a value of 0, which getInt returns when the key
        // is absent, leaves the layout's own background in place.
        backgroundResourceId = this.getIntent().getExtras().getInt("background_resource_id");
        if (backgroundResourceId != 0) {
            findViewById(ViewIds.outer_login_container).setBackgroundResource(backgroundResourceId);
        }

        TextView forgotPasswordTv = (TextView)findViewById(ViewIds.forgot_password_instrctions);
        // Uses the inherited textColor so the instructions stay readable on whichever background
        // was applied above.
        forgotPasswordTv.setTextColor(textColor);

        findViewById(ViewIds.reset_password_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPasswordReset();
            }
        });

        // The spinner starts hidden, and setUiBlocked shows it only while a reset is being checked
        // or sent.
        setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    protected void onDestroy() {
        // Each reference still to this screen is cleared so the session keeps no handle to a
        // destroyed activity; one that another screen has taken since stays.
        AppSession.getInstance().releaseActivity(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Foreground is cleared before this screen is recorded as paused, and onResume does the
        // reverse, so after either call this screen sits in only one of the two AppSession slots.
        AppSession.getInstance().setForegroundActivity(null);
        AppSession.getInstance().setPausedActivity(this);

        super.onPause();
    }

    @Override
    protected void onResume() {
        AppSession.getInstance().setForegroundActivity(this);
        AppSession.getInstance().setPausedActivity(null);

        super.onResume();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The action bar's up arrow just closes this screen and returns to whatever launched it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // While backEnabled is false the press is dropped, so the screen cannot be closed under a
        // pending reset whose callback still shows dialogs on it.
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    final void requestPasswordReset() {
        // The form is blocked before validation; every branch below either unblocks it directly or
        // leaves that to the server callback.
        setUiBlocked(true);

        String email = ((EditText)findViewById(ViewIds.username_or_email)).getText().toString();
        String errorMessage = null;
        // Only an empty field is rejected here; any other text, even spaces alone, goes to the
        // server unchanged.
        if (email.length() == 0) {
            errorMessage = getResources().getString(StringIds.err_username_or_email_empty);
            findViewById(ViewIds.username);
        }

        if (errorMessage != null) {
            final AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setMessage(errorMessage);
            alert.setTitle(getResources().getString(StringIds.err_title_invalid_form_data));
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ((EditText)findViewById(ViewIds.username_or_email)).requestFocus();
                    alert.cancel();
                }
            });
            // Validation failed, so nothing is pending: the form is unlocked and back navigation
            // was never disabled.
            setUiBlocked(false);
            alert.show();
        } else {
            // Set to false only on this path, and set back to true in both callback methods.
            backEnabled = false;

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("username_or_email", email);

            ServerApi.resetPassword(params, new ApiCallback(this) {
                @Override
                public void onSuccess(JSONObject result2) {
                    // Back and the form are restored before parsing, so they work again even if
                    // the reply cannot be read or its dialog is dismissed with back.
                    backEnabled = true;
                    setUiBlocked(false);

                    try {
                        // The reply must hold a string under "result", which becomes the dialog's
                        // message; if it is missing, the catch skips the dialog and the screen
                        // stays open with the form usable.
                        String result = result2.getString("result");

                        final AlertDialog alert = new AlertDialog.Builder(ForgotPasswordActivity.this).create();
                        alert.setTitle(getResources().getString(StringIds.title_forgot_password_success));
                        alert.setMessage(result);
                        alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alert.cancel();
                                // The screen closes only after acknowledgement, so the
                                // confirmation stays visible until the user dismisses it.
                                ForgotPasswordActivity.this.finish();
                            }
                        });
                        alert.show();
                    } catch (Exception e) { }
                }

                @Override
                public void onError(String errorCode, String errorMessage, Object context) {
                    // A null errorCode shows no dialog, but the form and back navigation are still
                    // restored below.
                    if (errorCode != null) {
                        try {
                            final AlertDialog alert = new AlertDialog.Builder(ForgotPasswordActivity.this).create();
                            alert.setTitle(getResources().getString(StringIds.err_title_forgot_password_failed));
                            alert.setMessage(errorMessage);
                            alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ((EditText)findViewById(ViewIds.username_or_email)).requestFocus();

                                    alert.cancel();
                                }
                            });

                            alert.show();
                        } catch (Exception e) { }
                    }

                    backEnabled = true;

                    try {
                        // Wrapped so that any exception from updating the views stays inside the
                        // callback.
                        setUiBlocked(false);
                    } catch (Exception e) { }
                }
            });

        }
    }

    /**
     * Shows or hides the ui_blocker overlay and the action bar spinner together, so the two always
     * change as a pair.
     */
    private void setUiBlocked(boolean isBlocked) {
        View blocker = findViewById(ViewIds.ui_blocker);

        if (isBlocked) {
            blocker.setVisibility(View.VISIBLE);
            setSupportProgressBarIndeterminateVisibility(true);
        } else {
            blocker.setVisibility(View.GONE);
            setSupportProgressBarIndeterminateVisibility(false);
        }

    }

}
