// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. It reaches no network; answers come later on the main thread.
package com.google.android.gms.ads;

/** Told when a banner's ad has loaded or failed to. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
