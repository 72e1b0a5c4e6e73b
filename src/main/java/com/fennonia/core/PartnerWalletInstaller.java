/*
 * Watches in the background for a partner wallet app to be installed. scheduleInstallCheck stores
 * the package, partner JSON and request date, and starts one worker thread if none is running. The
 * worker lists installed apps every two seconds. It stops when reset clears pending or when more
 * than timeoutMs has passed since the latest request. If the package shows up while a check is
 * still pending, it notifies the server and the callback and marks installed. The lock guards the
 * fields shared between callers and the worker, and worker is cleared before each exit so the next
 * schedule call can start a new thread.
 */
package com.fennonia.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fennonia.AppSession;
import com.fennonia.api.ApiCallback;
import com.fennonia.api.ApiRequest;
import com.fennonia.api.ServerApi;
import com.fennonia.listener.ResultListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PartnerWalletInstaller {
    /**
     * Pause between two package-list checks.
     */
    static long retryDelayMs = 2000;
    private ResultListener callback = null;
    private PackageManager packageManager = null;
    Object lock = new Object();
    private String walletPackage = null;
    /**
     * Measured from the latest request date, not from thread start, so each new
     * scheduleInstallCheck call extends the window.
     */
    Long timeoutMs = (long)0;
    Boolean pending = false;
    Thread worker = null;
    private Runnable workerTask = null;
    Date lastRequest = null;
    private JSONObject partnerJson = null;
    private Boolean installed = false;

    public PartnerWalletInstaller(PackageManager packageManager, long timeoutMs) {
        this.packageManager = packageManager;
        this.timeoutMs = timeoutMs;
        workerTask = createTask();
    }

    public void setCallback(ResultListener cb) {
        callback = cb;
    }

    public void scheduleInstallCheck(Date requestDate, String walletPackage, JSONObject partnerJson) {
        synchronized (lock) {
            pending = true;
            lastRequest = requestDate;
            this.walletPackage = walletPackage;
            this.partnerJson = partnerJson;

            // A running worker picks up the new package and date on its next loop, so repeated
            // calls never start a second thread.
            if (worker == null) {
                worker = new Thread(workerTask);
                worker.start();
            }
        }
    }

    public Boolean isInstalled() {
        return installed;
    }

    public JSONObject getPartnerJson() {
        return partnerJson;
    }

    public void reset() {
        synchronized (lock) {
            pending = false;
            partnerJson = null;
            walletPackage = null;
            installed = false;
        }
    }

    private Runnable createTask() {
        return new Runnable() {
            @Override
            public void run() {
                Boolean installed = false;

                // polls until the wallet is installed, the check is cancelled or it times out
                while (true) {
                    installed = isWalletInstalled();

                    if (installed) {
                        break;
                    }

                    try {
                        // An interrupt only shortens the wait; the pending and timeout checks
                        // below still decide whether to loop.
                        Thread.sleep(retryDelayMs);
                    }
                    catch (InterruptedException e) {
                        // nop
                    }

                    synchronized (lock) {
                        // reset cleared the request, so the worker exits without reporting.
                        if (!pending) {
                            worker = null;
                            return;
                        }

                        // With timeoutMs 5000 and polls about 2 s apart, the checks after roughly
                        // 2 s and 4 s continue, and the one after roughly 6 s ends the worker
                        // without reporting.
                        if (new Date().getTime() - lastRequest.getTime() <= timeoutMs) {
                            continue;
                        }

                        pending = false;
                        worker = null;
                        return;
                    }
                }

                synchronized (lock) {
                    // The app was found, but a reset in the meantime suppresses the report;
                    // reportInstall's own synchronized block re-enters the lock this thread
                    // already holds, which Java monitors allow.
                    if (pending) {
                        reportInstall();
                    }
                    pending = false;
                    worker = null;
                }
            }
        };
    }

    final Boolean isWalletInstalled() {
        // Flag 0 lists installed apps without extra metadata; the match is on the exact package
        // name.
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);

        for (ApplicationInfo info : packages) {
            if (info.packageName.equals(walletPackage)) {
                return true;
            }
        }

        return false;
    }

    final void reportInstall() {
        sendInstallCall();

        synchronized (lock) {
            if (callback != null) {
                // The callback receives the partner JSON from the most recent schedule call.
                callback.onResult(partnerJson);
            }
            installed = true;
        }
    }

    private void sendInstallCall() {
        HashMap<String, String> params = new HashMap<>();
        // Common parameters go in first, then the call-specific values; signParams is called only
        // after every value has been added.
        ServerApi.addCommonParams(null, params);
        params.put(ServerApi.decodeKey(""), "partner_wallet_installed");
        params.put("device_info", AppSession.getInstance().getDeviceInfo().toString());
        params.put("partner_wallet_json", partnerJson.toString());

        Log.i("PARTNERWALLETINSTALL", "Making API call");

        // No activity is passed, and both outcomes are ignored.
        ApiCallback callback = new ApiCallback(null) {
            @Override
            public void onSuccess(JSONObject payload) {
                // nop
            }

            @Override
            public void onError(String code, String message, Object context) {
                // nop
            }
        };

        ServerApi.signParams(params);
        // The request tag reads back the action name stored earlier under the same decoded key.
        callback.setRequestTag(params.get(ServerApi.decodeKey("")));
        callback.setParams(params);

        ApiRequest request = new ApiRequest(callback);
        ServerApi.enqueue(request);
    }
}
