/*
 * Schedules a daily 09:00 alarm whose broadcast posts a notification that opens MainActivity.
 * scheduleDailyNotification registers the alarm. DailyNotificationReceiver runs each time it
 * fires: it makes sure the channel exists, then posts the notification.
 */
package com.draviza.inviterlatorahdansnotrevie

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import java.util.Calendar

object NotificationScheduler {

    // One alarm, repeated daily from the next 09:00. The same PendingIntent replaces the previous
    // alarm, so each launch leaves one alarm, not one more.
    fun scheduleDailyNotification(context: Context) {
        // If the clock is before 09:00 the alarm is today, otherwise tomorrow. For example, 10:00
        // on June 10 gives 09:00 on June 11, and exactly 09:00:00.000 also rolls to tomorrow
        // because it is not after now.
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (!after(now)) add(Calendar.DAY_OF_YEAR, 1)
        }
        // Request code 0 with the same component yields a matching PendingIntent, and that match
        // is what lets setRepeating replace the earlier alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(context, DailyNotificationReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, next.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent
        )
    }
}

class DailyNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating one that already exists with this id does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel("daily_channel", "Paracha du jour", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val openApp = PendingIntent.getActivity(
            context, 0,
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The fixed id 1000 makes each day's post replace the previous one rather than stack up.
        notificationManager.notify(
            1000,
            NotificationCompat.Builder(context, "daily_channel")
                .setContentTitle("La Torah du jour")
                .setContentText("Ouvrez l'application pour lire la paracha de la semaine.")
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setContentIntent(openApp)
                .build()
        )
    }
}
