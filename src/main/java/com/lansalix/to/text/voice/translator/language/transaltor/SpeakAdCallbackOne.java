/*
 * Speaks the text shown in MainActivity.viewResult through mainActivity.speak once a full-screen
 * ad is dismissed or fails to show. Before speaking, it calls Common.loadinterstitial with the
 * activity, and it clears the shared Common.mInterstitialAd slot when the ad shows or fails.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class SpeakAdCallbackOne extends FullScreenContentCallback {
    final MainActivity mainActivity;
    SpeakAdCallbackOne( MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        Common.loadinterstitial(mainActivity);
        // The text is read after the ad closes, so speech uses whatever viewResult holds at
        // dismissal time.
        String text_view_speak = MainActivity.viewResult.getText().toString();
        mainActivity.speak(text_view_speak);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        // A failed ad is spent: drop it and go on as after a dismissal.
        Common.mInterstitialAd = null;
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Only this path and the failure path clear the slot.
        Common.mInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

}
