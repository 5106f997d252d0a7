/*
 * Gson model for the lookup result: a Head under "head" and a Def list under "def".
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Dic {
    @SerializedName("head")
    @Expose
    var head: Head? = null

    @SerializedName("def")
    @Expose
    var def: List<Def>? = null
}
