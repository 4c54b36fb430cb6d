// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. It reaches no network; answers come later on the main thread.
package com.google.android.gms.ads;

import android.os.Bundle;

/** What an ad load asks for. No network reads it here, so the extras are not kept. */
public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
