/*
 * Video lifecycle callback whose single override, onVideoEnd, only defers to super.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import com.google.android.gms.ads.VideoController

internal class NativeAdViewsVideoCallback : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        super.onVideoEnd()
    }
}
