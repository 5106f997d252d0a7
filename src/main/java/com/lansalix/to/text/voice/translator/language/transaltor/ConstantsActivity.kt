package com.lansalix.to.text.voice.translator.language.transaltor

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import java.io.File
import java.util.Random

open class ConstantsActivity {
    companion object{
        internal var St_CHARACTER: Char = '\u0000'
        var St_WORD = ""
        var firstTime = "firstTime"
        val isPurchased = "isPurchased"
        var isCompleted = "isCompleted"
        var dismissCondition = ""
        var wordOfTheDayText = ""
        var wordOfTheDayMeaning = ""
        internal var St_online = false
        var isUpdateChecked = false

        /**We are storing some data (a dictionary word and its meaning) to show in the notification
         * and scheduling the alarm that shows it a day later.*/
        fun callOfflineNotification(context: Context) {
            try {
                // wDay must run first because the extras below read wordOfTheDayText and
                // wordOfTheDayMeaning. If it finds no row, the previous values (initially empty
                // strings) are sent.
                wDay(context)
                // Set the alarm here.
                val intent = Intent(context, ReminderBroadcast::class.java)
                // When the alarm fires: ReminderBroadcast sets the next one a day after it.
                val triggerTime = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY
                intent.putExtra("KEY_TRIGGER_TIME", triggerTime)
                intent.putExtra("word", wordOfTheDayText)
                intent.putExtra("meaning", wordOfTheDayMeaning)
                // With a fixed request code 100 and FLAG_UPDATE_CURRENT, each call reuses the same
                // PendingIntent and replaces its extras, so a new alarm replaces the one still
                // pending.
                val pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // On versions below M no alarm is scheduled at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Fires one day (86,400,000 ms) from now, waking the device even in idle mode.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                }
            } catch (e: Exception) {
                Log.i("MyKey", "callOfflineNotification: " + e.message)
                e.printStackTrace()
            }
        }

        /**This function is calculting which item to vlaue to show on notification
         * In this case, we are fetching a list of values where alphabet is starting from our selected one
         * and we will only fetch one iteam from selected list.
         *
         * @param context*/
        private fun wDay(context: Context) {
            try {
                val random = Random()
                // The index is in the range 0 to 24.
                val index = random.nextInt(25)
                val alphabet = LangList.alphaCharacters[index]
                val db_Path = File(context.filesDir, "/dictionary/finaldictionaryminified.db").toString()
                val db = context.openOrCreateDatabase(db_Path, Context.MODE_PRIVATE, null)
                try {
                    val getAllData_cursor = db.rawQuery("Select * from 'FinalDictionary' where finalData_word Like '$alphabet%'", null)
                    // On an empty result moveToNext returns false, and the word and meaning keep their
                    // previous values.
                    if (getAllData_cursor.moveToNext()) {
                        getAllData_cursor.moveToPosition(Random().nextInt(getAllData_cursor.count))
                        // Columns 1 and 5 are read by position, so they depend on the table's column
                        // order.
                        wordOfTheDayText = getAllData_cursor.getString(1)
                        wordOfTheDayMeaning = getAllData_cursor.getString(5)
                    }
                    getAllData_cursor.close()
                } finally {
                    db.close()
                }
            } catch (e: Exception) {
                // Any failure here is only logged, and the caller continues with the current
                // values.
                Log.e("Exception", "$e")
            }
        }
    }
}
