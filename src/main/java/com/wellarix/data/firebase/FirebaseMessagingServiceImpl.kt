/*
 * Turns incoming push messages into a local notification that opens MainActivity.
 * onMessageReceived ignores data-only messages and passes the notification's body, or its title,
 * to composeNotification. composeNotification creates the channel on Android 8 and later and then
 * posts the notification under one fixed ID.
 */
package com.wellarix.data.firebase

import androidx.core.app.NotificationChannelCompat as h_2
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage as t_2
import com.wellarix.MainActivity
import ok.ErrorLogger as g_2
import app.config.MipmapResources
import app.config.StringResources2
import androidx.core.app.NotificationCompat.Builder as u_2
import androidx.core.app.NotificationManagerCompat as j0_2

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: t_2) {
        g_2.log()
        // Only messages that carry a notification part are shown.
        remoteMessage.notification?.let {
            g_2.log()
            // Falls back to the title when the parsed message carries no body.
            composeNotification(it.body ?: it.title.orEmpty())
        }
    }

    override fun onNewToken(token: String) {
        g_2.log()
    }

    private fun composeNotification(content: String) {
        val intent = Intent(this.applicationContext, MainActivity::class.java)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching pending intent for
        // MainActivity, and FLAG_IMMUTABLE stops other apps from changing the wrapped intent.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val appContext = applicationContext
        val notificationManager: j0_2 = j0_2.from(appContext)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = h_2.Builder(CHANNEL_ID, j0_2.IMPORTANCE_DEFAULT)
                .setName(getApplicationContext().getText(StringResources2.app_name))
                .build()
            notificationManager.createNotificationChannel(channel)
        }

        val builder = u_2(applicationContext, CHANNEL_ID)
        builder.setSmallIcon(MipmapResources.ic_launcher)
        builder.setContentTitle(getResources().getText(StringResources2.app_name))
        builder.setContentText(content)
        // -1 equals Notification.DEFAULT_ALL, which turns on the default sound, vibration and
        // lights.
        builder.setDefaults(-1)
        // 1 is PRIORITY_HIGH, which matters only before Android 8, since later versions take
        // importance from the channel.
        builder.priority = 1
        builder.setContentIntent(pendingIntent)
        val notification: Notification = builder.build()
        // OR-ing 1 sets Notification.FLAG_SHOW_LIGHTS.
        notification.flags = notification.flags or 1

        // NOTIFY_ID never changes, so each new message replaces the notification shown before it
        // instead of adding another.
        notificationManager.notify(NOTIFY_ID, notification)
    }

    companion object {
        private const val NOTIFY_ID = 101
        private const val CHANNEL_ID = "WELLARIX_CHANNEL"
    }
}
