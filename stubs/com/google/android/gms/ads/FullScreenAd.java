// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. It reaches no network; answers come later on the main thread.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A loaded full-screen ad: showing it is at once shown and dismissed, since it draws nothing. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * This never calls onAdFailedToShowFullScreenContent and ignores the activity that the SDK
     * shows the ad from.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
