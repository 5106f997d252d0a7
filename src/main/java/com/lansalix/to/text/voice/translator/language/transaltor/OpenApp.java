/*
 * Keeps at most one loaded app-open ad, shows it whenever an activity starts, and then loads the
 * next one. The constructor registers for lifecycle callbacks and starts the first load. That load
 * reads AD_UNIT_ID at that moment, so the id must be set before an instance is made.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app-open ad: loads one with AD_UNIT_ID and shows it when an activity comes to the front.
 */
public class OpenApp implements Application.ActivityLifecycleCallbacks {
    /**
     * Set from Remote Config's "translation" value in App.open_fire.
     */
    public static String AD_UNIT_ID = "";
    /**
     * Null until a load succeeds, and null again right after each show.
     */
    private AppOpenAd appOpenAd;

    public OpenApp(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        fetchAd(application);
    }

    private void fetchAd(Context context) {
        AppOpenAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("OpenApp", "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (appOpenAd != null) {
            appOpenAd.show(activity);
            // Cleared before the new load so the same ad is never shown twice; the new load uses
            // the application context, not the activity.
            appOpenAd = null;
            fetchAd(activity.getApplicationContext());
        }
    }

    /**
     * Only onActivityStarted acts; the other callbacks are empty.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
