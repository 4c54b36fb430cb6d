// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. It reaches no network; answers come later on the main thread.
package com.google.android.gms.ads.initialization;

/** The state of the SDK after its start. */
public interface InitializationStatus {
}
