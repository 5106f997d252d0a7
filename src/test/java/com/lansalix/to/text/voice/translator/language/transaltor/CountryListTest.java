/*
 * Tests country_list: eight countries load from the asset into the spinner, and a pick fills every
 * fact view. Back counts the press and returns home, either at once or only after a due
 * interstitial closes or fails to show.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Country facts from assets/country.json, and back with the counter. */
@RunWith(RobolectricTestRunner.class)
public class CountryListTest extends AppHarness {

    @Test
    public void aPickShowsTheCountryWithLanguagesByName() {
        country_list activity = Robolectric.buildActivity(country_list.class).setup().visible().get();
        assertEquals(8, activity.spinner.getCount());
        // The index comes from formList, so the test does not rely on list order.
        activity.spinner.setSelection(activity.formList.indexOf("Switzerland"));
        // The spinner's selection listener runs from the main looper, so idle() is needed before
        // reading the views.
        idle();
        assertEquals("Switzerland", activity.name.getText().toString());
        assertEquals("CH", activity.code.getText().toString());
        assertEquals("41", activity.countrycode.getText().toString());
        assertEquals("Bern", activity.capital.getText().toString());
        assertEquals("Western Europe", activity.subregion.getText().toString());
        assertEquals("8636896", activity.population.getText().toString());
        assertEquals("AUT,FRA,ITA,LIE,DEU", activity.boreders.getText().toString());
        // a code language_code1 lacks is shown as it is
        assertEquals("German, French, Italian, rm", activity.language.getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.country_flag)).getDrawable());
    }

    @Test
    public void backReturnsHomeOnceCountingPresses() {
        country_list activity = Robolectric.buildActivity(country_list.class).setup().get();
        activity.onBackPressed();
        assertEquals(1, remote_ads.counter);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second null confirms MainActivity was started exactly once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDueInterstitialLeavesOnlyWhenItClosesOrFailsToShow() {
        remote_ads.main_inter = 1;
        // Each round uses a fresh activity with the counter reset to 2; one ad shows normally, the
        // other fails to show.
        for (InterstitialAd ad : new InterstitialAd[] {new InterstitialAd(), failingToShow()}) {
            remote_ads.counter = 2;
            Common.mInterstitialAd = ad;
            country_list activity = Robolectric.buildActivity(country_list.class).setup().get();
            activity.onBackPressed();
            // While the ad is up, nothing is started and the activity stays open.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
            // Running the posted dismiss or failure callback then starts home once and finishes.
            idle();
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
    }
}
