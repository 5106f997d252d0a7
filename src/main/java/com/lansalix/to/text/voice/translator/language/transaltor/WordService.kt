/*
 * A started service that, when created, copies the dictionary database through
 * FileWriterHelper.copyDataBase. It does no further work for later start commands and cannot be
 * bound.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.IBinder
import android.util.Log

class WordService : Service() {
    // The getter always checks the live connection; the setter only stores the value.
    var isOnline: Boolean = false
        get() {
            val cm =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            return netInfo != null && netInfo.isConnectedOrConnecting
        }

    private var context: Context? = null
    private var sharedPreferences: SharedPreferences? = null
    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    override fun onCreate() {
        Log.e("Service", "started")
        context = applicationContext
        // onCreate runs on the main thread, so the copy blocks it, and an IOException thrown here
        // propagates out of onCreate.
        FileWriterHelper(this).copyDataBase()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY
    }
}
