/*
 * Handles a Dictionary_Module interstitial ad's full-screen events. When the ad closes or fails to
 * show, it asks Common to load the next ad and resumes the lookup of the word typed in wordd.
 * Common.mInterstitialAd is cleared when the ad shows, so the same ad object is not shown twice.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Locale

internal class InterstitialCallbackOne(private val dictionaryModule: Dictionary_Module) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.")
        Common.loadinterstitial(dictionaryModule)
        // wordd must be non-null here or the !! throws. The URL fetch runs before the empty check
        // below.
        val url = dictionaryModule.setUrl(dictionaryModule.wordd!!.text.toString())
        if (url != null) {
            dictionaryModule.fetchDataFromUrl(url)
        }
        dictionaryModule.text = dictionaryModule.wordd!!.text.toString()
        // Empty input only hides the progress bar and shows a toast. Otherwise the word is
        // lowercased, e.g. "Apple" becomes "apple", before fetchDetails.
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
