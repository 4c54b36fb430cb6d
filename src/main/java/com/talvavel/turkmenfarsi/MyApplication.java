/*
 * Keeps at most one loaded app-open ad and the last started activity, and joins them on the
 * process's ON_START. When both exist, the ad is shown over that activity and dropped, and then
 * another load starts. The activity comes from the activity callbacks registered in onCreate; the
 * ad comes from the load callback once loading succeeds. ON_START fires for the process as a
 * whole, not for each activity that starts.
 */
package com.talvavel.turkmenfarsi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Starts the ads SDK and shows an app-open ad each time the app comes back to the foreground.
 * MyApplication_LifecycleAdapter delivers the process lifecycle's ON_START to onMoveToForeground.
 */
public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Null until a load succeeds and again right after a show, so one ad is shown at most once.
     */
    private AppOpenAd appOpenAd;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, initializationStatus -> {
        });
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // If this load has not finished by the first ON_START, the field is still null and nothing
        // is shown.
        loadAppOpenAd();
    }

    private void loadAppOpenAd() {
        AppOpenAd.load(this, getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Only success is handled; a failed load leaves the field as it was.
                        appOpenAd = ad;
                    }
                });
    }

    /**
     * Shows the loaded ad over the current activity, once, and loads the one for the next time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        }
        // Loads on every ON_START, even when nothing was shown; a later success overwrites any
        // stored ad.
        loadAppOpenAd();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
