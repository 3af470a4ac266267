package com.wellarix.data.firebase

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.wellarix.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 31: a push message arrives through the messaging service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTest {
    @Test
    fun aPushShowsANotificationThatOpensTheApp() {
        val intent = Intent().putExtra("gcm.notification.body", "Hello push")
        Robolectric.buildService(FirebaseMessagingServiceImpl::class.java, intent).create().startCommand(0, 1)
        val nm = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val all = shadowOf(nm).allNotifications
        assertEquals(1, all.size)
        val n = all[0]
        assertEquals(listOf("Hello push", "Coffee"), listOf(shadowOf(n).contentText.toString(), shadowOf(n).contentTitle?.toString()))
        assertEquals(n.channelId, nm.getNotificationChannel(n.channelId)?.id) // without its channel, Android 8+ shows nothing
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }

    // Job 31: a push whose notification has a title but no body text still shows, with the title as its text; the
    // service threw on the missing body and showed nothing.
    @Test
    fun aPushWithATitleOnlyShowsItsTitle() {
        val intent = Intent().putExtra("gcm.notification.title", "Your order is on its way")
        Robolectric.buildService(FirebaseMessagingServiceImpl::class.java, intent).create().startCommand(0, 1)
        val nm = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(listOf("Your order is on its way"), shadowOf(nm).allNotifications.map { shadowOf(it).contentText.toString() })
    }
}
