/*
 * Reports whether the device has an active network that is actually connected, returning false
 * when there is none or it is not yet connected.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnection_class {

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            return false;
        }

        return true;
    }


}
