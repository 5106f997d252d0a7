/*
 * Formats a signed byte count as readable binary units, keeping the sign.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import java.text.CharacterIterator
import java.text.StringCharacterIterator
import java.util.Locale

 object Mini_base {
    fun getReadAbleSize(bytes: Long): String {
        // Math.abs(Long.MIN_VALUE) overflows, so that one value is replaced by MAX_VALUE.
        val abs = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else Math.abs(bytes)
        if (abs < 1024) {
            // Values below 1024 keep their exact count, so 500 gives "500 B".
            return "$bytes B"
        }
        var value = abs
        val ci: CharacterIterator = StringCharacterIterator("KMGTPE")
        var i = 40
        // Each pass shifts value right by 10 and moves to the next unit letter.
        while (i >= 0 && abs > 0xfffccccccccccccL shr i) {
            value = value shr 10
            ci.next()
            i -= 10
        }
        value *= java.lang.Long.signum(bytes)
        return String.format("%.1f %ciB", value / 1024.0, ci.current(), Locale.getDefault())
    }
}
