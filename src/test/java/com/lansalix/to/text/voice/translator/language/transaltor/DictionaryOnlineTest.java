/*
 * Robolectric tests of the Dictionary_Module screen along its two lookup paths. The find_on button
 * runs the online search on the word_srch text and fills the result views, the synonym line, an
 * "Empty Value" toast or an error dialog. The Enter key in worddetect runs the lookup against the
 * database that FileWriterHelper copies into app files. Before a search, the ad test sets the
 * shared statics remote_ads.main_inter, remote_ads.counter and Common.mInterstitialAd, and with an
 * ad due the search waits until that ad closes or fails. Results arrive after the click, so each
 * check waits on idleUntil with a condition on the screen.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The online definition and the synonym lookup, against the services' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryOnlineTest extends AppHarness {

    /**
     * Builds, sets up and shows a fresh screen, types the word and clicks find_on. It returns
     * straight after the click, so each caller waits for the result it needs.
     */
    private Dictionary_Module search(String word) throws InterruptedException {
        Dictionary_Module activity = Robolectric.buildActivity(Dictionary_Module.class).setup().visible().get();
        ((TextView) activity.findViewById(R.id.word_srch)).setText(word);
        activity.findViewById(R.id.find_on).performClick();
        return activity;
    }

    /**
     * Reads a view's text as a String. It is used on result fields that are empty until the answer
     * has been applied.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void definitionShowsPartOfSpeechDefinitionExampleAndSynonyms() throws Exception {
        Dictionary_Module activity = search("Run");
        // The synonym line is the view this test waits on. Once it has text, the other fields are
        // checked as they stand.
        idleUntil(() -> text(activity, R.id.fetchtext_on).length() > 0);
        // the last meaning stays on screen
        assertEquals("noun", text(activity, R.id.word_origin_on));
        assertEquals("An act or spell of running.", text(activity, R.id.result_on));
        assertEquals("We went for a short run before breakfast.", text(activity, R.id.sentence_on));
        String synonyms = text(activity, R.id.fetchtext_on);
        // The full synonym text is passed as the failure message, so a miss shows what was
        // actually displayed, prefixed by "Synonyms :".
        assertTrue(synonyms, synonyms.contains("Synonyms :") && synonyms.contains("sprint") && synonyms.contains("jog"));
    }

    @Test
    public void emptyFieldAndUnknownWord() throws Exception {
        // An empty word is answered at once with a toast, so no wait comes before the check.
        search("");
        assertEquals("Empty Value", ShadowToast.getTextOfLatestToast());

        search("qwertyuiop");
        // the empty search's request also ends in this dialog: wait for the unknown word's one
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("qwertyuiop"));
        // The dialog is read only after the wait, so it is the one that names "qwertyuiop" and not
        // the earlier one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Word Search Error", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("qwertyuiop"));
    }

    @Test
    public void aDueInterstitialRunsTheSearchWhenDismissedOrFailingToShow() throws Exception {
        // Four runs: an ad that closes and one that fails to show, each with main_inter 1 and 0.
        // counter is 2 and a fresh ad is set before every run.
        for (boolean fails : new boolean[] {false, true}) {
            for (int mainInter : new int[] {1, 0}) {
                remote_ads.main_inter = mainInter;
                remote_ads.counter = 2;
                Common.mInterstitialAd = fails ? failingToShow() : new com.google.android.gms.ads.interstitial.InterstitialAd();
                Dictionary_Module activity = search("happy");
                // Right after the click the result is still empty, because the search is held
                // behind the ad.
                assertEquals("", text(activity, R.id.result_on));
                idleUntil(() -> text(activity, R.id.result_on).length() > 0);
                assertEquals("Feeling or showing pleasure and contentment.", text(activity, R.id.result_on));
                // The shared ad reference is cleared once used, which is why each run sets a new
                // one.
                assertNull(Common.mInterstitialAd);
            }
        }
    }

    /**
     * Builds the screen without making it visible, sets the word and sends only an ENTER key-down
     * event, which is enough to start the lookup.
     */
    private Dictionary_Module pressEnter(String word) {
        Dictionary_Module activity = Robolectric.buildActivity(Dictionary_Module.class).setup().get();
        activity.worddetect.setText(word);
        activity.worddetect.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return activity;
    }

    @Test
    public void enterShowsPartOfSpeechOfflineMeaningHeadwordAndSynonyms() throws Exception {
        // The Enter path reads the copied dictionary database, so the copy has to exist before the
        // key press.
        new FileWriterHelper(RuntimeEnvironment.getApplication()).copyDataBase();
        Dictionary_Module activity = pressEnter("book");
        idleUntil(() -> activity.exmp.getText().length() > 0);
        assertEquals("noun", activity.type.getText().toString());
        assertEquals("A set of printed pages fastened together inside a cover.", activity.meang.getText().toString());
        assertEquals("book", activity.exmp.getText().toString());
        // Synonyms come back joined by a comma with no space, as the expected text shows.
        assertEquals("tome,publication", activity.symos.getText().toString());
    }

    @Test
    public void enterWithUnknownWordSaysNoResults() throws Exception {
        pressEnter("qwertyuiop");
        // The "No Results" toast comes after the lookup finishes, so the test waits for it before
        // asserting.
        idleUntil(() -> "No Results".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No Results", ShadowToast.getTextOfLatestToast());
    }
}
