/*
 * Logs native ad loads under the tag "native": success after the base onAdLoaded runs, or failure
 * with its LoadAdError.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class NativeAdListener : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("native", "success: ")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("native", "onAdFailedToLoad: $adError")
    }
}
