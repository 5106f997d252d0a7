/*
 * Gson model with one field, text, null when the JSON omits it.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Syn {
    @SerializedName("text")
    @Expose
    var text: String? = null
}
