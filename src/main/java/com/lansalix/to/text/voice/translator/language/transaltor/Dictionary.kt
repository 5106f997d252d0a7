package com.lansalix.to.text.voice.translator.language.transaltor

/**
 * Lines of the synonyms text that Dictionary_Module.fetchDetails builds.
 */
object Dictionary {
    val data: MutableList<String> = ArrayList()
}
