/*
 * Shows a daily word notification and schedules the next one. On each alarm, the word and meaning
 * carried in the intent become a notification whose tap opens MainActivity with the word as
 * "from_noti". wDay then picks a random word from the dictionary database that FileWriterHelper
 * copies, and stores it in the wordOfTheDay fields. setNextNotificationAlarm reads those fields,
 * so wDay must run first. The next alarm fires one day after this one's trigger time, which keeps
 * the chain going.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import java.io.File
import java.util.Random

class ReminderBroadcast : BroadcastReceiver() {
    var intentOpen: Intent? = null
    /**
     * Shared by the builder and the channel. On Android O and later, the channel is created before
     * notify so the notification has a channel to post to.
     */
    val CHANNEL_2_ID = "channel2"
    var wordOfTheDayText = ""
    var wordOfTheDayMeaning = ""

    override fun onReceive(context: Context, intent: Intent?) {
        // Falls back to the current time when the extra is missing; the next alarm is set one day
        // after this value.
        val triggerTime = intent!!.getLongExtra("KEY_TRIGGER_TIME", System.currentTimeMillis())
        val word = intent.getStringExtra("word")
        val meaning = intent.getStringExtra("meaning")
        // AlarmManager.INTERVAL_DAY is 86,400,000 ms, so a trigger time of 1,000 gives a next
        // trigger of 86,401,000.
        val nextTriggerTime: Long = triggerTime + AlarmManager.INTERVAL_DAY

        intentOpen = Intent(context, MainActivity::class.java)
        intentOpen!!.putExtra("from_noti", word)
        // REORDER_TO_FRONT together with SINGLE_TOP brings an existing MainActivity forward
        // instead of stacking a new one.
        intentOpen!!.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intentOpen!!.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(context, 0, intentOpen, 0)

        val largeIcon: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon)
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_2_ID)
            .setSmallIcon(R.drawable.icon)
            .setLargeIcon(largeIcon).setStyle(
                NotificationCompat.InboxStyle().addLine(meaning)
                    .setBigContentTitle(word)
                    .setSummaryText("Offline Dictionary")
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setColor(Color.BLUE)
            .setContentIntent(pendingIntent)

        // Channels exist only from Android O. On those versions the channel's IMPORTANCE_LOW, not
        // the builder's PRIORITY_HIGH, governs how the notification is shown. Creating a channel
        // whose ID already exists does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_2_ID, "Offline Dictionary", NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "Learn translation in not time"
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
            val nm = context.getSystemService(NotificationManager::class.java) as NotificationManager
            nm.createNotificationChannel(channel)
        }

        val notificationManager = NotificationManagerCompat.from(context)
        // The ID is fixed, so each day's notification replaces the previous one if it is still
        // showing.
        notificationManager.notify(200, builder.build())
        setNextNotificationAlarm(context, nextTriggerTime)
    }

    private fun setNextNotificationAlarm(context: Context, triggerTime: Long) {
        try {
            // Fills wordOfTheDayText and wordOfTheDayMeaning before they are put into the next
            // alarm's extras.
            wDay(context)
            val broadcastIntent = Intent(context, ReminderBroadcast::class.java)
            broadcastIntent.putExtra("KEY_TRIGGER_TIME", triggerTime)
            broadcastIntent.putExtra("word", wordOfTheDayText)
            broadcastIntent.putExtra("meaning", wordOfTheDayMeaning)

            // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
            // its extras, so setting it again replaces the earlier alarm rather than adding one.
            val pendingIntent = PendingIntent.getBroadcast(context, 100,
                broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // This alarm fires only once, even in idle mode. Rescheduling on every receive is what
            // makes it daily, and if anything in the try block throws, the chain stops here after
            // logging.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime, pendingIntent
            )
        } catch (e:Exception){
            Log.i("MyKey", "callOfflineNotification: "+e.message)
            e.printStackTrace()
        }
    }

    private fun wDay(context: Context){
        try{
            val random = Random()
            // nextInt(25) returns 0 to 24, which is used as an index into
            // LangList.alphaCharacters.
            val index:Int = random.nextInt(25)
            val findWord:Char = LangList.alphaCharacters[index]

            val dataBasePath_new : String = File(context.getFilesDir(), "/dictionary/finaldictionaryminified.db").toString()
            Log.i("MyKey", "wDay: $dataBasePath_new")
            // Opens the same file that copyDataBase writes. If that file is missing, an empty
            // database is created, the query throws, and the catch below handles it.
            val sqLiteDatabaseNew = context.openOrCreateDatabase(dataBasePath_new, Context.MODE_PRIVATE, null)
            try {
                val c = sqLiteDatabaseNew.rawQuery("Select * from 'FinalDictionary' where finalData_word Like '" +  findWord + "%'", null )

                // moveToNext only checks that at least one row exists. The cursor then jumps to a
                // random row, for example 0 to 39 when count is 40.
                if (c.moveToNext()){
                    c.moveToPosition(Random().nextInt(c.count))
                    // Columns 1 and 5 are taken by position from SELECT *.
                    wordOfTheDayText = c.getString(1)
                    wordOfTheDayMeaning = c.getString(5)
                }
                c.close()
            } finally {
                sqLiteDatabaseNew.close()
            }

        }catch (e:Exception){
            // On failure the fields keep their previous values, starting as empty strings, and the
            // next alarm is still scheduled with them.
            Log.e("Exception",e.toString())
        }
    }
}
