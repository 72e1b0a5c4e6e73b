/*
 * Signs a user in with a username and password. The login button blocks the form, then
 * attemptLogin checks both fields locally and either reports the first problem found or sends them
 * to ServerApi.logIn. While the request is pending, a touch-swallowing overlay and the action bar
 * spinner are shown and back is ignored. On success the server reply is stored in AppSession as
 * head-to-head games and the screen finishes with RESULT_OK for its caller; on error the server's
 * message is shown and the form is unlocked. The lifecycle hooks keep AppSession's foreground and
 * paused activity up to date.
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

import org.json.JSONObject;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {
    // Back navigation is disabled while a login request is in flight.
    Boolean backEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window features once content is
        // added; it enables the spinner used by setUiBlocked.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(Layout2.activity_login);

        ActionBar ab = this.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // The intent must carry extras; 0, which is also what getInt returns for a missing key,
        // keeps the layout's default background.
        backgroundResourceId = this.getIntent().getExtras().getInt("background_resource_id");
        if (backgroundResourceId != 0) {
            findViewById(ViewIds.outer_login_container).setBackgroundResource(backgroundResourceId);
        }

        TextView text1 = (TextView)findViewById(ViewIds.username_label);
        // Both labels take the inherited textColor so they stay readable on the chosen background.
        text1.setTextColor(textColor);
        TextView text2 = (TextView)findViewById(ViewIds.password_label);
        text2.setTextColor(textColor);

        final View blocker = findViewById(ViewIds.ui_blocker);

        Button logInButton = (Button)findViewById(ViewIds.login_existing_account);
        logInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocking happens here rather than in attemptLogin, so attemptLogin relies on
                // being called with the form already blocked and unblocks it on validation
                // failure.
                setUiBlocked(true);
                attemptLogin();
            }
        });

        // Swallow all touches so the blocker overlay stops input underneath it.
        blocker.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The spinner starts hidden and is shown only by setUiBlocked(true).
        setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    protected void onDestroy() {
        AppSession.getInstance().releaseActivity(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume in reverse, so after either call this screen occupies only one of the
        // two AppSession slots.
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
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // A press is ignored while backEnabled is false, which keeps the screen alive until the
        // login callback has run.
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    /**
     * The overlay and the spinner are always switched together; the overlay's touch listener is
     * what actually stops input while it is visible.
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

    /**
     * The checks run in a fixed order and only the first failure is reported. For example,
     * username "abc" gives err_username_too_short and the password is never checked, while
     * username "abcdef" with an empty password gives err_password_empty.
     */
    final void attemptLogin() {
        String username = ((EditText)findViewById(ViewIds.username)).getText().toString();
        String password = ((EditText)findViewById(ViewIds.password)).getText().toString();

        String errorMessage = null;
        View errorView = null;
        if (username.length() == 0) {
            errorMessage = getResources().getString(StringIds.err_username_empty);
            errorView = findViewById(ViewIds.username);
        } else if (username.length() < 6) {
            errorMessage = getResources().getString(StringIds.err_username_too_short);
            errorView = findViewById(ViewIds.username);
        } else if (password.length() == 0) {
            errorMessage = getResources().getString(StringIds.err_password_empty);
            errorView = findViewById(ViewIds.password);
        } else if (password.length() < 6) {
            errorMessage = getResources().getString(StringIds.err_password_too_short);
            errorView = findViewById(ViewIds.password);
        }

        if (errorMessage != null) {
            // Copied into a final local so the dialog's click listener can move focus back to the
            // offending field.
            final View ev = errorView;
            final AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setMessage(errorMessage);
            alert.setTitle(getResources().getString(StringIds.err_title_invalid_form_data));
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ev.requestFocus();
                    alert.cancel();
                }
            });
            // No request was sent, so the form is unlocked here and back navigation stays enabled.
            setUiBlocked(false);
            alert.show();
        } else {
            // Cleared only once validation passes; both callback methods set it back to true.
            backEnabled = false;

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("username", username);
            params.put("password", password);

            ServerApi.logIn(params, new ApiCallback(this) {
                @Override
                public void onSuccess(JSONObject result) {
                    backEnabled = true;
                    // The whole reply object is handed to AppSession before the screen closes, so
                    // the caller can read it when it receives RESULT_OK.
                    AppSession.getInstance().setHeadToHeadGames(result);

                    setResult(RESULT_OK);
                    // The overlay is not lowered on success because the screen finishes right
                    // away.
                    LoginActivity.this.finish();
                }

                @Override
                public void onError(String errorCode, String errorMessage, Object context) {
                    // A null errorCode skips focus and the dialog; back and the form are still
                    // restored below.
                    if (errorCode != null) {
                        View errorView = null;
                        // Only INVALID_ACCOUNT moves focus, to the username field; any other code
                        // leaves focus where it was.
                        if ("INVALID_ACCOUNT".equals(errorCode)) {
                            errorView = findViewById(ViewIds.username);
                        }

                        if (errorView != null) {
                            errorView.requestFocus();
                        }

                        try {
                            final AlertDialog alert = new AlertDialog.Builder(LoginActivity.this).create();
                            alert.setTitle(getResources().getString(StringIds.err_title_login));
                            alert.setMessage(errorMessage);
                            alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alert.cancel();
                                }
                            });
                            alert.show();
                        } catch (Exception e) { }
                    }

                    backEnabled = true;

                    try {
                        // Wrapped so that any exception from touching the views stays inside the
                        // callback.
                        setUiBlocked(false);
                    } catch (Exception e) { }
                }
            });
        }
    }

}
