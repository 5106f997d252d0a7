/*
 * Robolectric tests of app start. They check how Splash judges the installer and what it schedules
 * and starts, and how Remote Config values reach the ad settings. They also check that an owned
 * plan sets the purchase flag and relaunches the app at Splash. AppHarness resets the shared
 * statics before each test.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start through Splash, the purchase state, the restart after a purchase. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppHarness {

    private Splash startFrom(String installer) {
        Application app = RuntimeEnvironment.getApplication();
        // The installer name must be set before the build, since Splash reads it in onCreate,
        // which setup() runs.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), installer);
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void storeInstallStartsThroughSplashToHome() {
        // App.onCreate set up billing through its stand-in, which answers unpaid
        assertTrue(InApp_Purchases.isBpClientReady);
        assertFalse(InApp_Purchases.isPurchase);
        assertNull(InApp_Purchases.gold);

        Splash splash = startFrom("com.android.vending");
        assertTrue(Splash.install_check);
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // A pending alarm shows that Splash scheduled the word-of-the-day notification.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void installFromElsewhereOrUnknownIsNoStoreInstall() {
        startFrom("com.example.sideloader");
        assertFalse(Splash.install_check);
        // A missing installer name counts as not from the store, like any other package.
        startFrom(null);
        assertFalse(Splash.install_check);
    }

    @Test
    public void remoteConfigSetsTheAdSettings() throws Exception {
        File file = File.createTempFile("remote-config", ".json");
        Files.write(file.toPath(), "{\"translation\": {\"app_open_id\": \"open-unit\", \"Admob\": 1, \"FbAd\": 2}}".getBytes(StandardCharsets.UTF_8));
        // The property points the config loader at the temp JSON, whose values sit under the
        // "translation" key.
        System.setProperty("firebase.remoteconfig.file", file.getPath());
        try {
            App.open_fire();
            // idle() runs callbacks posted to the main looper before the statics are read.
            idle();
        } finally {
            // Cleared in finally so later tests never load this file.
            System.clearProperty("firebase.remoteconfig.file");
        }
        assertEquals("open-unit", OpenApp.AD_UNIT_ID);
        assertEquals(1, App.admob);
        assertEquals(2, App.fbAd);
    }

    @Test
    public void anOwnedPlanMakesThePurchaseAndRestartsAtSplash() throws Exception {
        // purchaseState 1 is the billing library's purchased state; the signature is empty.
        InApp_Purchases.updatePurchases(Collections.singletonList(new Purchase("{\"productId\": \"lifetime\", \"purchaseState\": 1}", "")));
        assertTrue(InApp_Purchases.isPurchase);
        // The restart is started from the application context, so it is read from the
        // application's shadow.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Restart_Activity.class.getName(), restart.getComponent().getClassName());

        Restart_Activity activity = Robolectric.buildActivity(Restart_Activity.class, restart).setup().get();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        // CLEAR_TASK confirms that Splash replaces the old task rather than stacking on it.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
