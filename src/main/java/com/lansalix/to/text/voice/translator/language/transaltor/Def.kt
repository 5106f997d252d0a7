/*
 * Gson model of one entry: text, pos and the Tr list under tr, each null when the JSON lacks it.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Def {
    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("pos")
    @Expose
    var pos: String? = null

    @SerializedName("tr")
    @Expose
    var tr: List<Tr>? = null
}
