/*
 * Gson model of one example entry: its text under "text" and Tr_ items under "tr".
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Ex {
    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("tr")
    @Expose
    var tr: List<Tr_>? = null
}
