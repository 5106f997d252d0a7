package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Install {
    boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        Log.d("dkl","verifyInstallerId: "+installer);
        // true if your app has been downloaded from Play Store
        return installer != null && validInstallers.contains(installer);
    }
}
