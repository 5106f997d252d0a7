/*
 * Robolectric tests of Dictionary_Module's offline side: suggestions from WordService's database,
 * and the switch that needs a purchase to go offline. They also cover the Offline_Dictionary
 * module download with its progress dialog, speech input, and back with or without a due ad.
 * Modules builds a proxy installer that replaces the activity's manager after setup.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Offline suggestions, the online/offline switch, the module download, voice input, back. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryOfflineTest extends AppHarness {

    /** Play's module installer, which the device holds: answers what the test sets and records the rest. */
    static class Modules {
        /**
         * Names returned by getInstalledModules; adding Offline_Dictionary makes the module count
         * as installed.
         */
        final Set<String> installed = new HashSet<>();
        /**
         * Captured from registerListener so tests can push session states to the activity.
         */
        SplitInstallStateUpdatedListener listener;
        /**
         * The last request passed to startInstall, kept so its module names can be checked.
         */
        SplitInstallRequest request;

        SplitInstallManager manager() {
            // Methods are answered by name through a dynamic proxy; any other call returns null,
            // which suits void methods but would throw for one returning a primitive.
            return (SplitInstallManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SplitInstallManager.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getInstalledModules": return installed;
                    case "registerListener": listener = (SplitInstallStateUpdatedListener) args[0]; return null;
                    // The 7 given to Tasks.a is also the first argument of each
                    // SplitInstallSessionState.create below.
                    case "startInstall": request = (SplitInstallRequest) args[0]; return Tasks.a(7);
                    default: return null;
                }
            });
        }
    }

    private final Modules modules = new Modules();

    private Dictionary_Module open() {
        Dictionary_Module activity = Robolectric.buildActivity(Dictionary_Module.class).setup().visible().get();
        // Swapped in after setup, so the activity uses this proxy from the first switch change on.
        activity.setSplitInstallManager(modules.manager());
        return activity;
    }

    /**
     * Checked means online, so going offline unchecks the switch.
     */
    private static void goOffline(Activity activity, boolean offline) {
        ((Switch) activity.findViewById(R.id.switch_on)).setChecked(!offline);
    }

    @Test
    public void suggestionsFromTheCopiedDatabaseAndThePickedEntry() {
        // WordService is created before the activity so its database work is done before any
        // typing.
        Robolectric.buildService(WordService.class).create();
        Dictionary_Module activity = open();
        activity.worddetect.setText("ap");
        ListAdapter adapter = activity.worddetect.getAdapter();
        // Typing "ap" yields four suggestions, with "apply" second.
        assertEquals(4, adapter.getCount());
        assertEquals("apply", adapter.getItem(1));

        // A ListView is made only to carry the adapter, so the click listener can reach the picked
        // word through its parent.
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.worddetect.getOnItemClickListener().onItemClick(list, null, 1, 1);
        assertEquals("verb", activity.type.getText().toString());
        assertEquals("To make a formal request for something.", activity.meang.getText().toString());
        assertEquals("He will apply for the job.", activity.exmp.getText().toString());
        // Synonyms are shown joined by " , ".
        assertEquals("request , seek , ask", activity.symos.getText().toString());
    }

    @Test
    public void offlineWithoutPurchaseOpensThePurchaseScreen() {
        Dictionary_Module activity = open();
        goOffline(activity, true);
        assertEquals(InApp_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The purchase screen gets ad_skip_inapp 9 and the dictionary itself finishes.
        assertEquals(9, MainActivity.ad_skip_inapp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineWithPurchaseShowsOfflineViewsThenModuleOrRestartDialog() {
        InApp_Purchases.isPurchase = true;
        Dictionary_Module activity = open();
        goOffline(activity, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.offline_dic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.online_dic).getVisibility());
        // With the module absent, the dialog is the download offer, which has no btn_restart.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertNull(dialog.findViewById(R.id.btn_restart));

        dialog.dismiss();
        // Marking the module installed and then switching online and offline again brings the
        // dialog with btn_restart instead.
        modules.installed.add("Offline_Dictionary");
        goOffline(activity, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.online_dic).getVisibility());
        goOffline(activity, true);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_restart));
    }

    @Test
    public void moduleDownloadReportsProgressAndInstalledStartsWordService() {
        InApp_Purchases.isPurchase = true;
        Dictionary_Module activity = open();
        goOffline(activity, true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() runs any posted work before the recorded request is checked.
        idle();
        assertEquals(Collections.singletonList("Offline_Dictionary"), modules.request.getModuleNames());

        ArrayList<String> names = new ArrayList<>(Arrays.asList("Offline_Dictionary"));
        // the size is not known yet on the first update
        modules.listener.onStateUpdate(SplitInstallSessionState.create(7, SplitInstallSessionStatus.DOWNLOADING, 0, 0, 0, names, new ArrayList<>()));
        // With a total of 0, the progress stays 0 rather than dividing by zero.
        assertEquals(0, activity.getModuleProgressBar().getProgress());
        modules.listener.onStateUpdate(SplitInstallSessionState.create(7, SplitInstallSessionStatus.DOWNLOADING, 0, 512, 2048, names, new ArrayList<>()));
        assertTrue(activity.getModuleProgressBar().isShowing());
        // 512 of 2048 bytes gives 512 * 100 / 2048 = 25 percent.
        assertEquals(25, activity.getModuleProgressBar().getProgress());

        modules.listener.onStateUpdate(SplitInstallSessionState.create(7, SplitInstallSessionStatus.INSTALLED, 0, 2048, 2048, names, new ArrayList<>()));
        // INSTALLED starts WordService and offers the restart.
        assertEquals(WordService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_restart));
    }

    @Test
    public void micResultLandsInTheSearchField() {
        Dictionary_Module activity = open();
        activity.findViewById(R.id.mic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        // 101 is the request code the result is matched by.
        assertEquals(101, request.requestCode);
        ArrayList<String> said = new ArrayList<>(Arrays.asList("apple", "april"));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
        // Of the recognizer's results, only the first, "apple", goes into the field.
        assertEquals("apple", activity.worddetect.getText().toString());
    }

    @Test
    public void backCountsAndReturnsHomeAtOnceOrAfterADueAd() {
        Dictionary_Module activity = open();
        activity.onBackPressed();
        // With no ad settings, the press only bumps the counter and returns home at once.
        assertEquals(1, remote_ads.counter);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        remote_ads.main_inter = 1;
        remote_ads.counter = 2;
        Common.mInterstitialAd = new InterstitialAd();
        Dictionary_Module second = open();
        second.onBackPressed();
        // With main_inter 1, counter 2 and a loaded ad, nothing starts until the ad's callback
        // runs.
        assertNull(shadowOf(second).getNextStartedActivity());
        idle();
        // The callback clears the shared ad and then starts home.
        assertNull(Common.mInterstitialAd);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        remote_ads.counter = 2;
        Common.mInterstitialAd = failingToShow();
        Dictionary_Module third = open();
        third.onBackPressed();
        idle();
        // A failed show ends the same way: ad cleared, home started.
        assertNull(Common.mInterstitialAd);
        assertEquals(MainActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }
}
