package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import dictionaryservice.DictionaryServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;

/**
 * What the tests share: the dictionary services' stand-in with the settings pointing at it, the
 * app's shared statics reset, and waiting for work done on other threads.
 */
public abstract class AppHarness {
    private static DictionaryServer server;

    static {
        // Retrofit hands its callbacks to the main thread, as on a device, only under this VM name
        System.setProperty("java.vm.name", "Dalvik");
    }

    static synchronized void startDictionaryServices() {
        if (server == null) {
            try {
                server = DictionaryServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("dictionary.entries.url", server.entriesUrl());
            System.setProperty("dictionary.lookup.url", server.lookupUrl());
        }
    }

    @Before
    public void resetShared() {
        startDictionaryServices();
        remote_ads.counter = 0;
        remote_ads.main_inter = 0;
        Common.mInterstitialAd = null;
        InApp_Purchases.isPurchase = false;
        MainActivity.ad_skip_inapp = 0;
        Splash.install_check = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An interstitial whose show fails, as one does when it has expired. */
    static InterstitialAd failingToShow() {
        return new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                new Handler(Looper.getMainLooper()).post(() -> getFullScreenContentCallback()
                        .onAdFailedToShowFullScreenContent(new AdError(3, "The ad can't be shown.", "com.google.android.gms.ads")));
            }
        };
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
