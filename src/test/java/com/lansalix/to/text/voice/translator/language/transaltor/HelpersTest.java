/*
 * Checks the helpers the screens call. Mini_base.INSTANCE.getReadAbleSize turns byte counts into
 * binary units. NetworkConnection_class.isNetworkConnected follows the shadowed
 * ConnectivityManager. FileWriterHelper's copyAssets and copyDataBase copy the bundled database
 * into files/dictionary and set the completion flag in the "dictionary" preferences only when the
 * copy is written.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helpers the screens call. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppHarness {

    @Test
    public void readableSizes() {
        // Under 1024 the count stays whole bytes. Above that it is divided by 1024 per step with
        // one decimal, e.g. 1536 / 1024 = 1.5 gives "1.5 KiB" and 2·1024·1024 gives "2.0 MiB". The
        // unit follows the magnitude, so -1024 gives "-1.0 KiB".
        assertEquals("512 B", Mini_base.INSTANCE.getReadAbleSize(512));
        assertEquals("1.5 KiB", Mini_base.INSTANCE.getReadAbleSize(1536));
        assertEquals("2.0 MiB", Mini_base.INSTANCE.getReadAbleSize(2L * 1024 * 1024));
        assertEquals("-1.0 KiB", Mini_base.INSTANCE.getReadAbleSize(-1024));
    }

    @Test
    public void networkConnection() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new NetworkConnection_class().isNetworkConnected(app));
        // Robolectric starts with an active network, so the first check is true. Clearing the
        // active network info makes the same call false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(new NetworkConnection_class().isNetworkConnected(app));
    }

    @Test
    public void bothCopiesPutTheWholeDatabaseInFilesDictionary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long size;
        // The asset's byte count is the yardstick, so each copy is checked to be complete rather
        // than just present.
        try (InputStream asset = app.getAssets().open("finaldictionaryminified.db")) {
            size = asset.readAllBytes().length;
        }
        File copy = new File(app.getFilesDir(), "dictionary/finaldictionaryminified.db");
        new FileWriterHelper(app).copyAssets();
        assertEquals(size, copy.length());
        // The first copy is deleted so that copyDataBase has to write the file again instead of
        // finding it there.
        assertTrue(copy.delete());
        new FileWriterHelper(app).copyDataBase();
        assertEquals(size, copy.length());
        // The preference key comes from the Kotlin companion of ConstantsActivity, and the default
        // false means an unset flag reads as not completed.
        assertTrue(app.getSharedPreferences("dictionary", Context.MODE_PRIVATE).getBoolean(ConstantsActivity.Companion.isCompleted(), false));
    }

    @Test
    public void aFailedCopyIsNotRecordedAsComplete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a file where the folder should be: the copy can't be written
        assertTrue(new File(app.getFilesDir(), "dictionary").createNewFile());
        new FileWriterHelper(app).copyAssets();
        // With the folder path taken by a plain file, copyAssets leaves the flag unset.
        assertFalse(app.getSharedPreferences("dictionary", Context.MODE_PRIVATE).getBoolean(ConstantsActivity.Companion.isCompleted(), false));
    }
}
