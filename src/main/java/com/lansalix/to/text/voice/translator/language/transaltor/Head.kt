/*
 * Declares Head, an empty class with no members or behaviour.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

class Head
