/*
 * Copies the bundled dictionary database from the app's assets into a dictionary folder under the
 * app's files directory, then sets the ConstantsActivity.isCompleted flag in the "dictionary"
 * preferences. There are two entry points. copyAssets picks the asset by the counter i, returns
 * quietly on IO errors and streams the bytes through copyFile. copyDataBase always copies the same
 * file and lets IO errors reach its caller. In both, the flag is set only after the last byte is
 * written, so readers can take it to mean the copy is complete.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FileWriterHelper(var context: Context) {
    /**
     * Holds the completion flag that both copy methods set, under the preferences name
     * "dictionary".
     */
    var prefs: SharedPreferences = context.getSharedPreferences("dictionary", Context.MODE_PRIVATE)
    /**
     * Picks the entry of dataBaseNames that copyAssets copies, and is advanced only after a copy
     * succeeds.
     */
    var i = 0
    private val dataBaseNames_new = "finaldictionaryminified.db"
    private val dataBaseNames = arrayOf( "finaldictionaryminified.db")

    fun copyAssets() {
        val assetManager = context.assets
        var files: Array<String>? = null
        try {
            // The listing is used only as a null check. If listing fails, nothing is copied and
            // the flag is left unset.
            files = assetManager.list("")
        } catch (e: IOException) {
            Log.e("tag", "Failed to get asset file list.", e)
        }
        if (files != null) {
            var `in`: InputStream? = null
            var out: OutputStream? = null

            try {
                `in` = assetManager.open(dataBaseNames.get(i))
                // The leading slash still resolves under getFilesDir(), and mkdir creates just
                // this one level.
                val outDir = File(context.getFilesDir(), "/dictionary/")
                if (!outDir.exists()) {
                    outDir.mkdir()
                }
                val outFile = File(outDir, dataBaseNames.get(i))
                // FileOutputStream truncates any existing file, so a repeat copy overwrites the
                // previous one.
                out = FileOutputStream(outFile)
                copyFile(`in`, out)
                i++
                // Recorded only once the whole file is copied.
                prefs.edit().putBoolean(ConstantsActivity.isCompleted, true).commit()
            } catch (e: IOException) {
            } finally {
                if (`in` != null) {
                    try {
                        `in`.close()
                    } catch (e: IOException) {
                    }
                }
                if (out != null) {
                    try {
                        out.close()
                    } catch (e: IOException) {
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun copyFile(`in`: InputStream, out: OutputStream) {
        // Copies in 1024-byte chunks until read returns -1, writing only the count actually read.
        // A 2500-byte asset is written as 1024, 1024 and 452.
        val buffer = ByteArray(1024)
        var read: Int
        do {
            read = `in`.read(buffer)
            if (read == -1) {
                break
            }
            out.write(buffer, 0, read)
        } while (true)
    }
    /**
     * Unlike copyAssets, any IOException reaches the caller. As there, the completion flag is
     * written only after the whole file is copied.
     */
    fun copyDataBase() {
        // The asset is opened before any directory or file is made, so a missing asset throws
        // before anything is written.
        val inputStream = context.assets.open(dataBaseNames_new)
        val outDir = File(context.getFilesDir(), "/dictionary/")
        if (!outDir.exists()) {
            outDir.mkdir()
        }

        val outputFile = File(outDir, dataBaseNames_new)
        val outputStream = FileOutputStream(outputFile)
        val buffer = ByteArray(1024)
        var length = -1
        try {
            // The loop stops when read returns -1, the end of the asset.
            while ((`inputStream`.read(`buffer`).also { length = it }) > 0) {
                outputStream.write(buffer, 0, length)
            }
            outputStream.flush()
        } finally {
            // Both streams are closed even if the copy throws, and in that case the flag write
            // below is skipped.
            outputStream.close()
            inputStream.close()
        }
        prefs.edit().putBoolean(ConstantsActivity.isCompleted, true).commit()
    }
}
