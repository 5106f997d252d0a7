/*
 * Tests of the home screen, opened from a notification-style intent whose "from_noti" extra
 * becomes the result text in the static MainActivity.viewResult. They cover the language spinners
 * filled from R.array.spinnerItems, the swap, copy to clipboard, speech and the buttons for other
 * screens. The other tests set remote_ads.main_inter, remote_ads.counter and
 * Common.mInterstitialAd before a click. With an ad set, the click's action runs only after the ad
 * closes or fails to show, and the ad reference is then cleared.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHarness {

    private MainActivity open() {
        // "from_noti" is the extra the word-of-the-day notification uses, so "apple" shows as the
        // result.
        Intent fromNotification = new Intent().putExtra("from_noti", "apple");
        return Robolectric.buildActivity(MainActivity.class, fromNotification).setup().visible().get();
    }

    private static String clipboard(MainActivity activity) {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Gives null when nothing has been copied, so assertNull means the copy has not happened
        // yet.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void languagesSwapResultCopySpeakAndControls() {
        MainActivity activity = open();
        assertEquals("apple", MainActivity.viewResult.getText().toString());
        String[] languages = activity.getResources().getStringArray(R.array.spinnerItems);
        assertEquals(languages.length, activity.fromSpinner.getCount());
        assertEquals("English", activity.fromSpinner.getSelectedItem().toString());
        assertEquals("French", activity.toSpinner.getSelectedItem().toString());

        activity.imgSwitch.performClick();
        assertEquals("French", activity.fromSpinner.getSelectedItem().toString());
        assertEquals("English", activity.toSpinner.getSelectedItem().toString());

        activity.findViewById(R.id.btn_copy).performClick();
        assertEquals("apple", clipboard(activity));
        activity.findViewById(R.id.btn_speak).performClick();
        assertEquals("apple", shadowOf(activity.textToSpeech).getLastSpokenText());

        int[] controls = {R.id.btn_dictionary, R.id.btn_countries, R.id.btn_conversation};
        Class<?>[] screens = {Dictionary_Module.class, country_list.class, Conversation.class};
        // getNextStartedActivity takes each started intent off the queue, so each click's intent
        // is read on its own pass.
        for (int i = 0; i < controls.length; i++) {
            activity.findViewById(controls[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aDueInterstitialRunsTheActionWhenDismissed() {
        MainActivity activity = open();
        remote_ads.main_inter = 1;
        remote_ads.counter = 2;
        Common.mInterstitialAd = new InterstitialAd();
        activity.findViewById(R.id.btn_copy).performClick();
        // With the ad set, the copy waits. After idle the ad has closed, the copy is done and the
        // ad reference is null.
        assertNull(clipboard(activity));
        idle();
        assertEquals("apple", clipboard(activity));
        assertNull(Common.mInterstitialAd);

        remote_ads.main_inter = 0;
        remote_ads.counter = 5;
        Common.mInterstitialAd = new InterstitialAd();
        // Here main_inter is 0 and counter is 5. The swap is still held until idle, and then
        // English and French change places.
        activity.imgSwitch.performClick();
        assertEquals("English", activity.fromSpinner.getSelectedItem().toString());
        idle();
        assertEquals("French", activity.fromSpinner.getSelectedItem().toString());
        // Closing the ad runs the action without finishing the home screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anInterstitialThatFailsToShowStillRunsTheAction() {
        MainActivity activity = open();
        for (int mainInter : new int[] {1, 0}) {
            remote_ads.main_inter = mainInter;
            // A different text on each pass lets the clipboard and speech checks tell the passes
            // apart.
            MainActivity.viewResult.setText("apple" + mainInter);
            int[] controls = {R.id.btn_copy, R.id.btn_speak, R.id.img_switch};
            for (int control : controls) {
                // Reset before every click, because each shown or failed ad clears the reference.
                remote_ads.counter = 2;
                Common.mInterstitialAd = failingToShow();
                activity.findViewById(control).performClick();
                idle();
                assertNull(Common.mInterstitialAd);
            }
            assertEquals("apple" + mainInter, clipboard(activity));
            assertEquals("apple" + mainInter, shadowOf(activity.textToSpeech).getLastSpokenText());
            // The switch runs once per pass. The first pass turns English into French and the
            // second turns it back, hence "French" for main_inter 1 and "English" for 0.
            assertEquals(mainInter == 1 ? "French" : "English", activity.fromSpinner.getSelectedItem().toString());
        }
    }
}
