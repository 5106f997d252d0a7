// Stand-in for OneSignal (push service): there is no push server here, so set-up does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static void setLogLevel(LOG_LEVEL level, LOG_LEVEL visual) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String id) {
    }
}
