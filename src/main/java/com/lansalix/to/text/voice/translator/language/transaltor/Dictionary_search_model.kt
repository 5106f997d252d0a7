/*
 * Declares an empty Kotlin class with no properties or behaviour.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

class Dictionary_search_model
