/*
 * Shows a promotional page for an app update, downloads the APK named in the launching intent's
 * JSON extra, tracks its progress and passes the file to the system package installer. onCreate
 * reads apkSize, apkFilename, apkUrl, promoUrl and an optional postUrl from that JSON and starts
 * in the PROMPT_FOR_DOWNLOAD state. showState switches the layout among prompt, progress and
 * completion views. startDownload runs downloadApk on a worker thread and posts the supplied
 * callback, carrying the Boolean result, to the main-thread handler created in onCreate. The
 * lifecycle methods keep AppSession informed of which activity is in the foreground or paused.
 */
package com.fennonia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Display progress of APK download.
 *
 */
public class AppUpdaterActivity extends Activity {
    /**
     * Size in kilobytes, first from the JSON extra; downloadApk replaces it with the server's
     * Content-Length when one is sent.
     */
    Integer   apkSize     = 0;
    String    apkFilename = null;
    String    apkUrl      = null;
    Handler   handler;
    private String promoUrl = null;
    /**
     * Optional page shown after the download completes; when null, the COMPLETE state closes the
     * activity instead.
     */
    private String postUrl = null;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_main);
        // The handler is bound to the main thread here, which is what lets startDownload's worker
        // thread hand the callback back to the UI.
        handler = new Handler();

        try {
            Bundle extras = getIntent().getExtras();
            // Without extras all fields keep their defaults, including a null promoUrl, and the
            // prompt state is still shown.
            if (extras != null) {
                JSONObject json = new JSONObject(
                        extras.getString("json_string"));
                apkSize = json.getInt("apkSize");
                apkFilename = json.getString("apkFilename");
                apkUrl = json.getString("apkUrl");
                promoUrl = json.getString("promoUrl");
                if(json.has("postUrl")) {
                    postUrl = json.getString("postUrl");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
            return;
        }

        setContentView(Layout2.activity_app_update);
        showState(DownloadState.PROMPT_FOR_DOWNLOAD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the foreground one with AppSession and enables location
        // updates; onPause reverses all three settings.
        AppSession.getInstance().setForegroundActivity(this);
        AppSession.getInstance().setPausedActivity(null);
        AppSession.getInstance().setLocationUpdates(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases this activity from AppSession before the superclass tears it down.
        AppSession.getInstance().releaseActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppSession.getInstance().setForegroundActivity(null);
        AppSession.getInstance().setPausedActivity(this);
        AppSession.getInstance().setLocationUpdates(false);
    }

    /**
     * Display appropriate information for each download state
     * 
     * @param state
     *            the current download state of the app, see {@link DownloadState}
     */
    final void showState(DownloadState state) {
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.download_progress);
        WebView descriptionWebView = (WebView) findViewById(ViewIds.description_wv);
        TextView downloadIndicator = (TextView) findViewById(ViewIds.download_indicator);

        switch (state) {
            case PROMPT_FOR_DOWNLOAD:
                progressBar.setVisibility(View.GONE);
                downloadIndicator.setVisibility(View.GONE);
                descriptionWebView.setVisibility(View.VISIBLE);

                // The prompt page runs with JavaScript enabled and its navigation is handled by
                // AppUpdaterWebViewClient.
                descriptionWebView.setWebViewClient(new AppUpdaterWebViewClient(this));
                descriptionWebView.getSettings().setJavaScriptEnabled(true);
                descriptionWebView.loadUrl(promoUrl);
                break;
            case PROGRESS:
                // Resets the bar and the formatted indicator text to 0% before they become
                // visible.
                progressBar.setProgress(0);
                downloadIndicator
                        .setText(String.format(
                                getResources().getString(
                                        StringIds.download_indicator), "0%"));
                progressBar.setVisibility(View.VISIBLE);
                downloadIndicator.setVisibility(View.VISIBLE);
                descriptionWebView.setVisibility(View.GONE);
                break;
            case COMPLETE:
                // Completion either shows postUrl in the same WebView or, when no postUrl was
                // given, closes the activity.
                if(postUrl != null) {
                    progressBar.setVisibility(View.GONE);
                    downloadIndicator.setVisibility(View.GONE);
                    descriptionWebView.setVisibility(View.VISIBLE);
                    descriptionWebView.loadUrl(postUrl);
                }
                else {
                    finish();
                }
                break;
        }
    }

    /**
     * Starts downloading the APK in a separate thread
     * 
     * @param activity
     *            calling activity
     * @param apkUrl
     *            url to download the APK from
     * @param apkFilename
     *            local filename to use for the APK
     * @param apkSize
     *            size of the APK in kilobytes
     * @param callback
     *            Callback that is called on the main thread when the APK download is complete.
     */
    final void startDownload(final Activity activity, final String apkUrl,
            final String apkFilename, final Integer apkSize,
            final DownloadCompleteRunnable callback) {
        Thread downloader = new Thread() {
            @Override
            public void run() {
                // Runs the blocking download off the main thread; the callback receives false for
                // a non-200 response or an IOException, and true otherwise.
                Boolean result = downloadApk(activity, apkUrl, apkFilename);
                callback.setResult(result);
                handler.post(callback);
            }
        };

        downloader.setName("apkDownload");
        downloader.start();
    }

    final Boolean downloadApk(Activity activity, String apkUrl,
            String apkFilename) {
        DownloadProgressUpdater progressUpdater = new DownloadProgressUpdater(this);
        // Keeps only the last path segment, for example "a/b/app.apk" becomes "app.apk", so the
        // file always lands directly in the download folder.
        apkFilename = new File(apkFilename).getName();

        try {
            URL url = new URL(apkUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.connect();
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("apk_download",
                        "Server returned HTTP "
                                + urlConnection.getResponseCode() + " "
                                + urlConnection.getResponseMessage());
                return false;
            }

            int count;
            int lenghtOfFile = urlConnection.getContentLength();
            // getContentLength returns -1 when the length is unknown, in which case the size from
            // the JSON extra is kept.
            if (lenghtOfFile != -1) {
                apkSize = lenghtOfFile / 1000;
            }
            InputStream input = urlConnection.getInputStream();
            String PATH = Environment.getExternalStorageDirectory()
                    + "/download/";
            File file = new File(PATH);
            file.mkdirs();
            File outputFile = new File(file, apkFilename);
            FileOutputStream fos = new FileOutputStream(outputFile);

            Integer total = 0;
            byte data[] = new byte[4096];
            Integer percent = 0;
            while ((count = input.read(data)) != -1) {
                total += count;
                // apkSize*10 is one percent of the size in bytes; for 2,500,000 bytes apkSize is
                // 2500, the divisor is 25000, and after 1,250,000 bytes the integer percent is 50;
                // with a size of 0 the percent stays 0.
                percent = (apkSize > 0) ? total / (apkSize * 10) : 0;
                progressUpdater.updateProgress(percent);
                fos.write(data, 0, count);
            }

            fos.close();
            input.close();
            // Sets the bar to 100 once the loop ends, since integer division may leave it short of
            // 100.
            progressUpdater.updateProgress(100);

            // Opens the saved file as an Android package archive so the system installer handles
            // it; FLAG_ACTIVITY_NEW_TASK starts the installer in a new task.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory()
                            + "/download/"
                            + apkFilename)),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (IOException e) {
            return false;
        }

        return true;
    }
}
