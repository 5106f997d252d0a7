/*
 * Tests the daily word chain. ConstantsActivity.Companion.callOfflineNotification picks a word
 * from the copied database and schedules an alarm whose intent carries "word" and "meaning".
 * ReminderBroadcast.onReceive on that intent posts notification 200, which opens MainActivity with
 * "from_noti" set to the word, and schedules the next alarm. Each alarm is checked to fall exactly
 * one day after the previous trigger time, not after the current time.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The word of the day, its notification and the next alarm. */
@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayTest extends AppHarness {

    @Test
    public void aDictionaryWordInANotificationThatOpensHomeAndTheNextAlarmADayLater() {
        Application app = RuntimeEnvironment.getApplication();
        new FileWriterHelper(app).copyDataBase();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Taken before the call, so the first trigger must be at least a day from this moment.
        long before = System.currentTimeMillis();
        ConstantsActivity.Companion.callOfflineNotification(app);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + AlarmManager.INTERVAL_DAY);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        String word = fired.getStringExtra("word");
        // most letters have one word only, which the pick must reach
        assertFalse(word.isEmpty());
        // The database is read directly to confirm that the meaning sent matches the stored row
        // for that word.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.getFilesDir(), "dictionary/finaldictionaryminified.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor row = db.rawQuery("select finalData_meaning from FinalDictionary where finalData_word = ?", new String[] {word})) {
            assertTrue(row.moveToFirst());
            assertEquals(row.getString(0), fired.getStringExtra("meaning"));
        }
        db.close();

        // Later alarms are measured from this trigger, e.g. firedAt + 86,400,000 ms for the next
        // one and twice that for the one after.
        long firedAt = alarm.getTriggerAtMs();
        new ReminderBroadcast().onReceive(app, fired);
        // Notification id 200 is the one the receiver posts.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(200);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(word, open.getStringExtra("from_noti"));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertEquals(firedAt + AlarmManager.INTERVAL_DAY, next.getTriggerAtMs());
        // and each following alarm a day after the one before it
        new ReminderBroadcast().onReceive(app, shadowOf(next.operation).getSavedIntent());
        assertEquals(firedAt + 2 * AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().getTriggerAtMs());
    }
}
