/*
 * Loads a Facebook Audience Network interstitial into the static fbintersitail field, with a
 * listener that chains to the next load. On dismissal it opens the static intent unless
 * remote_ads.check is "yes", then starts over. Nothing here calls show on the ad, and intent must
 * be set before a dismissal reaches startActivity.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Fb_Intersitisal {
    public static InterstitialAd fbintersitail;
    static AppCompatActivity activity;
    public static Intent intent;

    public static void loadfbinter(final Context context) {

        // Each call replaces the static reference, and the placement id comes from
        // remote_ads.fb_intersitial.
        fbintersitail = new InterstitialAd(context, remote_ads.fb_intersitial);


        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.d("MyKey", "interstial dismiss pkg");

                if (!("yes").equals(remote_ads.check)) {
                    Log.d("jgfgds", "onInterstitialDismissed: wrking");
                    context.startActivity(intent);
                }

               // The dismissed ad is spent; loadfbinter builds the next one.
               ad.destroy();
               loadfbinter(context);

            }

            // Load failures are ignored, so after an error no further ad is requested until
            // loadfbinter is called again.
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d("MyKey", "interstial load pkg");

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };

        fbintersitail.loadAd(fbintersitail.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }


}
