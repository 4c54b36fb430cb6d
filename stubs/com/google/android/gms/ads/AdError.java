// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. It reaches no network; answers come later on the main thread.
package com.google.android.gms.ads;

/** Why an ad could not be loaded or shown. */
public class AdError {
}
