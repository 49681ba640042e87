/*
 * Posts a single ongoing, low-importance notification that opens MainActivity when tapped; since
 * the id is fixed, another call replaces it instead of adding a second one.
 */
package com.cytaria.wifi.bigdipper.ser

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.cytaria.wifi.bigdipper.R
import com.cytaria.wifi.bigdipper.ui.MainActivity

/** 常驻通知栏：点击打开首页 */
object FrontNotify {
    private const val CHANNEL_ID = "front_notify"
    private const val NOTIFY_ID = 1001

    fun showNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name = context.getString(R.string.app_name)
        // Creating a channel that already exists changes nothing, so this can run on every call;
        // NotificationChannel needs API 26 or later.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW))
        // FLAG_IMMUTABLE is required from API 31; request code 0 with an equal Intent means
        // repeated calls get the same PendingIntent back.
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(name)
            .setContentText("点击打开")
            .setOngoing(true)
            .setContentIntent(open)
            .build()
        manager.notify(NOTIFY_ID, notification)
    }
}
