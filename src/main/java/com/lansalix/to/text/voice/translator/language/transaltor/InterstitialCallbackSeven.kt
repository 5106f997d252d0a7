/*
 * Reacts to the full-screen events of an interstitial ad shown over Dictionary_Module. On
 * dismissal or a failed show, it starts loading a fresh ad through Common and then continues the
 * pending lookup of the wordd text. Showing the ad nulls Common.mInterstitialAd, so one ad object
 * is displayed at most once.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Locale

internal class InterstitialCallbackSeven(private val dictionaryModule: Dictionary_Module) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.")
        Common.loadinterstitial(dictionaryModule)
        // Needs a non-null wordd, or the !! throws. setUrl's result is fetched only when it is not
        // null, even for empty text.
        val url = dictionaryModule.setUrl(dictionaryModule.wordd!!.text.toString())
        if (url != null) {
            dictionaryModule.fetchDataFromUrl(url)
        }
        dictionaryModule.text = dictionaryModule.wordd!!.text.toString()
        // For blank text, the progress bar goes away and a toast appears. For other text, the
        // lowercased form, such as "word" from "Word", is passed to fetchDetails.
        if (TextUtils.isEmpty(dictionaryModule.text)) {
            dictionaryModule.progressBar!!.visibility = View.GONE
            Toast.makeText(
                dictionaryModule.applicationContext,
                "Empty Value",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            dictionaryModule.progressBar!!.visibility = View.VISIBLE
            dictionaryModule.input = dictionaryModule.text.toString().lowercase(Locale.getDefault())
            dictionaryModule.fetchDetails(dictionaryModule.input!!)
            dictionaryModule.isChanged = true
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("TAG", "The ad failed to show.")
        // A failed ad is spent: drop it and go on as after a dismissal.
        Common.mInterstitialAd = null
        onAdDismissedFullScreenContent()
    }

    override fun onAdShowedFullScreenContent() {
        Common.mInterstitialAd = null
        Log.d("TAG", "The ad was shown.")
    }
}
