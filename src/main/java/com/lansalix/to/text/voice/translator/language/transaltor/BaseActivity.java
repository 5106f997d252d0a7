/*
 * Base activity that shows activity_base and opens two private SharedPreferences stores,
 * "WhatScan" and "language1", from the application context. Both live in package-visible fields
 * that stay null until this onCreate has run.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    SharedPreferences sharedpreferences;
    SharedPreferences sharedPreferences2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        sharedpreferences = getApplicationContext().getSharedPreferences("WhatScan", MODE_PRIVATE);
        sharedPreferences2 = getApplicationContext().getSharedPreferences("language1", MODE_PRIVATE);
    }


}
