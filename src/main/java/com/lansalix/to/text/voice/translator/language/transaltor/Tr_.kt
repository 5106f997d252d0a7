/*
 * An empty Kotlin class with no members at all.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

class Tr_
