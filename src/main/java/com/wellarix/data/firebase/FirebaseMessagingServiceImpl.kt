package com.wellarix.data.firebase

import a6.h_2
import aj.w_2
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.p_2
import com.google.firebase.messaging.t_2
import com.wellarix.MainActivity
import l9.g_2
import app.config.MipmapResources
import app.config.StringResources2
import y1.e0_2
import y1.f0_2
import y1.i0_2
import y1.j0_2
import y1.u_2

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: t_2) {
        g_2.l()
        // b is built from the raw bundle only when it is still null and p_2.k accepts the bundle.
        // Otherwise no notification is shown.
        if (remoteMessage.b == null) {
            val bundle = remoteMessage.a
            if (p_2.k(bundle)) {
                remoteMessage.b = w_2(p_2(bundle))
            }
        }
        remoteMessage.b?.let {
            g_2.l()
            // The !! throws if the parsed message carries no content.
            composeNotification(it.b!!)
        }
    }

    override fun onNewToken(token: String) {
        g_2.l()
    }

    private fun composeNotification(content: String) {
        val intent = Intent(this.applicationContext, MainActivity::class.java)
        // FLAG_CANCEL_CURRENT replaces any earlier intent with request code 0. FLAG_IMMUTABLE is
        // required on Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val appContext = applicationContext
        val notificationManager: j0_2 = j0_2(appContext)
        // Notification channels only exist from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            h_2.m()
            val channel = h_2.e(getApplicationContext().getText(StringResources2.app_name))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                e0_2.a(notificationManager.a, channel)
            }
        }

        val builder = u_2(applicationContext, CHANNEL_ID)
        builder.s.icon = MipmapResources.ic_launcher
        builder.e = u_2.b(getResources().getText(StringResources2.app_name))
        builder.f = u_2.b(content)
        val template: Notification = builder.s
        // -1 is DEFAULT_ALL: sound, vibration and lights.
        template.defaults = -1
        // 1 is FLAG_SHOW_LIGHTS, added to the existing flags.
        template.flags = template.flags or 1
        builder.j = 1
        builder.g = pendingIntent
        val notification: Notification = builder.a()

        val legacyExtras: Bundle? = notification.extras
        if (legacyExtras != null && legacyExtras.getBoolean("android.support.useSideChannel")) {
            val task = f0_2(appContext.getPackageName(), notification)
            // j0_2.f is shared, so it is created lazily under the j0_2.e lock to ensure only one
            // instance exists.
            synchronized(j0_2.e) {
                if (j0_2.f == null) {
                    j0_2.f = i0_2(appContext.getApplicationContext())
                }
                j0_2.f.b.obtainMessage(0, task).sendToTarget()
            }
            notificationManager.a.cancel(null, NOTIFY_ID)
        } else {
            notificationManager.a.notify(null, NOTIFY_ID, notification)
        }
    }

    companion object {
        /**
         * Every message reuses this id, so a new notification replaces the previous one.
         */
        private const val NOTIFY_ID = 101
        private const val CHANNEL_ID = "WELLARIX_CHANNEL"
    }
}
