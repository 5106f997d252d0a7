// Stand-in for OneSignal (push service): stores the values it is given.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static LOG_LEVEL logLevel = LOG_LEVEL.WARN;
    private static LOG_LEVEL visualLevel = LOG_LEVEL.NONE;
    private static Context appContext;
    private static String appId;

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static void setLogLevel(LOG_LEVEL level, LOG_LEVEL visual) {
        logLevel = level;
        visualLevel = visual;
    }

    public static void initWithContext(Context context) {
        appContext = context;
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
