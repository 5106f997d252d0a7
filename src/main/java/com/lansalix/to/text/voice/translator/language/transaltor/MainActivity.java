/*
 * Home screen wiring both language spinners, copy and speak for the result text, and buttons to
 * three other screens. Copy, speak and swap go through withInterstitial, which bumps the shared
 * remote_ads counter and may show an interstitial first on a due count. An interstitial is
 * preloaded only when no purchase is recorded and Splash found a store install. A word under
 * "from_noti" lands in the result view on launch and on each new intent.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Home screen: the two language spinners, the result view with copy and speak, and the ways to the
 * dictionary, the country facts and the conversation.
 */
public class MainActivity extends BaseActivity {
    public static TextView viewResult;
    /**
     * Which screen InApp_Activity returns to when it is closed.
     */
    public static int ad_skip_inapp;
    Spinner fromSpinner, toSpinner;
    ImageView imgSwitch;
    TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        fromSpinner = findViewById(R.id.from_spinner);
        toSpinner = findViewById(R.id.to_spinner);
        imgSwitch = findViewById(R.id.img_switch);
        viewResult = findViewById(R.id.view_result);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.spinnerItems, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        // Both spinners share one adapter; selecting position 1 here makes the two start on
        // different languages.
        toSpinner.setSelection(1);
        textToSpeech = new TextToSpeech(this, status -> { });
        showNotificationWord(getIntent());

        // main_inter picks the loader: 1 loads through Common, 2 through Fb_Intersitisal, and any
        // other value loads nothing.
        if (!InApp_Purchases.isPurchase && Splash.install_check) {
            if (remote_ads.main_inter == 1) {
                Common.loadinterstitial(this);
            } else if (remote_ads.main_inter == 2) {
                Fb_Intersitisal.loadfbinter(getApplicationContext());
            }
        }

        // Each lambda reads viewResult at click time, so the text copied or spoken is whatever the
        // view shows then.
        findViewById(R.id.btn_copy).setOnClickListener(v -> withInterstitial(
                () -> copy(viewResult.getText().toString()), new CopyAdCallbackOne(this), new CopyAdCallbackTwo(this)));
        findViewById(R.id.btn_speak).setOnClickListener(v -> withInterstitial(
                () -> speak(viewResult.getText().toString()), new SpeakAdCallbackOne(this), new SpeakAdCallbackTwo(this)));
        imgSwitch.setOnClickListener(v -> withInterstitial(
                this::swapLanguages, new SwapLanguageAdCallbackOne(this), new SwapLanguageAdCallbackTwo(this)));
        findViewById(R.id.btn_dictionary).setOnClickListener(v -> startActivity(new Intent(this, Dictionary_Module.class)));
        findViewById(R.id.btn_countries).setOnClickListener(v -> startActivity(new Intent(this, country_list.class)));
        findViewById(R.id.btn_conversation).setOnClickListener(v -> startActivity(new Intent(this, Conversation.class)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showNotificationWord(intent);
    }

    /**
     * ReminderBroadcast opens this screen with the word of the day under "from_noti".
     */
    private void showNotificationWord(Intent intent) {
        String word = intent.getStringExtra("from_noti");
        if (word != null) {
            viewResult.setText(word);
        }
    }

    /**
     * Counts the action like Dictionary_Module's search button. When an interstitial is due and
     * loaded, the action runs after it through the callback of the main_inter branch; otherwise at
     * once.
     */
    private void withInterstitial(Runnable action, FullScreenContentCallback one, FullScreenContentCallback two) {
        ++remote_ads.counter;
        // The counter is incremented before the test, so with orignal_admobValue 3 presses 3, 6
        // and 9 are due; orignal_admobValue must not be zero.
        boolean due = remote_ads.counter % remote_ads.orignal_admobValue == 0;
        if (due && remote_ads.main_inter == 2 && Fb_Intersitisal.fbintersitail != null && Fb_Intersitisal.fbintersitail.isAdLoaded()) {
            remote_ads.check = "yes";
            // In this branch the action runs before the ad is shown, not after it closes.
            action.run();
            Fb_Intersitisal.fbintersitail.show();
        } else if (due && remote_ads.main_inter != 2 && Common.mInterstitialAd != null) {
            // Here the action is not run; it is left to the attached callback, one when main_inter
            // is 1 and two for any other value.
            Common.mInterstitialAd.show(this);
            Common.mInterstitialAd.setFullScreenContentCallback(remote_ads.main_inter == 1 ? one : two);
        } else {
            // Reached when nothing is due or the chosen source has no ad ready; e.g. main_inter 2
            // with no loaded Fb ad runs the action at once, even if Common holds an ad.
            action.run();
        }
    }

    private void swapLanguages() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        imgSwitch.startAnimation(animation);
        // The from position is saved first because setting fromSpinner would lose it; from 0, to 1
        // becomes from 1, to 0.
        int position = fromSpinner.getSelectedItemPosition();
        fromSpinner.setSelection(toSpinner.getSelectedItemPosition());
        toSpinner.setSelection(position);
    }

    void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("translation", text));
        Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
    }

    void speak(String text) {
        // QUEUE_FLUSH cuts off anything still being spoken before the new text starts.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "result");
    }

    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
