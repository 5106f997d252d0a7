package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: checks where the app was installed from, schedules the word of the day and opens the
 * home screen.
 */
public class Splash extends AppCompatActivity {
    /**
     * True only for an install from the store; ads load only then.
     */
    public static boolean install_check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        install_check = new Install().verifyInstallerId(this);
        ConstantsActivity.Companion.callOfflineNotification(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
