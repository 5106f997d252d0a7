/*
 * Swaps the source and target language spinners of MainActivity once a full-screen ad is dismissed
 * or fails to show, and plays the shake animation on imgSwitch. Common.loadinterstitial is called
 * first, and the shared Common.mInterstitialAd slot is cleared when the ad shows or fails.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class SwapLanguageAdCallbackOne extends FullScreenContentCallback {
    final MainActivity mainActivity;
    SwapLanguageAdCallbackOne( MainActivity mainActivity){
        this.mainActivity=mainActivity;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        Common.loadinterstitial(mainActivity);
        Animation animation = AnimationUtils.loadAnimation(mainActivity,R.anim.shake);
        mainActivity.imgSwitch.startAnimation(animation);
        // The old source position must be kept before fromSpinner is overwritten. For example,
        // with from at 2 and to at 5, position holds 2, from becomes 5, and then to becomes 2.
        int position = mainActivity.fromSpinner.getSelectedItemPosition();
        mainActivity.fromSpinner.setSelection(mainActivity.toSpinner.getSelectedItemPosition());
        mainActivity.toSpinner.setSelection(position);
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
        // Only this path and the failure path clear the slot; dismissal does not.
        Common.mInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

}
