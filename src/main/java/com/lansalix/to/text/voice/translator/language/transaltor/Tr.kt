package com.lansalix.to.text.voice.translator.language.transaltor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model for one translation entry; a field stays null when its key is absent from the JSON.
 */
class Tr {
    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("pos")
    @Expose
    var pos: String? = null

    @SerializedName("mean")
    @Expose
    var mean: List<Mean>? = null

    @SerializedName("syn")
    @Expose
    var syn: List<Syn>? = null

    @SerializedName("ex")
    @Expose
    var ex: List<Ex>? = null
}
