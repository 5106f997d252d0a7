/*
 * Loads an AdMob interstitial with the unit id in remote_ads.intrsitail_orignal and shares it
 * through the static mInterstitialAd. The load is asynchronous: the field is set when the callback
 * reports success and cleared on failure, so callers must check it for null before showing an ad.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Common {
    public static InterstitialAd mInterstitialAd;

    public static boolean loadinterstitial(Context context) {
        // Skips loading when the id is null or empty, and mInterstitialAd then keeps whatever it
        // already held.
        if (remote_ads.intrsitail_orignal != null && !"".equals(remote_ads.intrsitail_orignal)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    context,
                    remote_ads.intrsitail_orignal, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            Log.i("TAG", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            Log.i("TAG", loadAdError.getMessage());
                            mInterstitialAd = null;
                        }
                    });
        }
        // Returns false in every case, including when a load was started, so the result says
        // nothing about success.
        return false;
    }
}
