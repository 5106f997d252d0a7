package com.lansalix.to.text.voice.translator.language.transaltor

object LangList {
    /**
     * The letters a to z; the word of the day picks one of the first 25.
     */
    val alphaCharacters: List<Char> = ('a'..'z').toList()
}
