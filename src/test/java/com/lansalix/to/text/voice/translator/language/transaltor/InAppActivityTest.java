/*
 * Tests of InApp_Activity, which takes its price from the static InApp_Purchases.diamond. Its buy
 * button goes through the billing client, and its close button starts the screen chosen by the
 * static MainActivity.ad_skip_inapp.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class InAppActivityTest extends AppHarness {

    @After
    public void forgetProduct() {
        // diamond is static and outlives the test, so it is reset so later tests don't see a
        // listed plan.
        InApp_Purchases.diamond = null;
    }

    @Test
    public void aListedPlanShowsItsPriceAndItsButtonStartsTheBillingFlow() throws Exception {
        InApp_Purchases.diamond = new SkuDetails("{\"productId\": \"one_week\", \"price\": \"$1.99\", \"title\": \"One week\"}");
        InApp_Activity activity = Robolectric.buildActivity(InApp_Activity.class).setup().get();
        // The price shown is the "price" field of the JSON above, unchanged.
        assertEquals("$1.99", ((TextView) activity.findViewById(R.id.o_week_prce)).getText().toString());
        activity.findViewById(R.id.btn_one_week).performClick();
        // the billing stand-in answers unpaid
        assertEquals("Billing Unavailable!", ShadowToast.getTextOfLatestToast());
        // The failed flow leaves the purchase flag false.
        assertFalse(InApp_Purchases.isPurchase);
    }

    @Test
    public void closeReturnsToTheScreenThatOpenedIt() {
        // Codes paired by position with target screens, e.g. 9 opens Dictionary_Module, 1 opens
        // OCR_Activity and 0 opens MainActivity.
        int[] from = {9, 4, 5, 1, 2, 6, 0};
        Class<?>[] to = {Dictionary_Module.class, country_list.class, Conversation.class, OCR_Activity.class, Currency_c.class, CustomDialog.class, MainActivity.class};
        for (int i = 0; i < from.length; i++) {
            MainActivity.ad_skip_inapp = from[i];
            InApp_Activity activity = Robolectric.buildActivity(InApp_Activity.class).setup().get();
            activity.findViewById(R.id.btn_close).performClick();
            assertEquals(to[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
