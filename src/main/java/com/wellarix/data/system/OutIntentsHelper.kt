/*
 * Builds and launches outgoing Android intents for email, the phone dialer and turn-by-turn
 * directions, each started from the held context. Every launch passes through addOutFlags, because
 * starting an activity from a non-Activity context needs a new task.
 */
package com.wellarix.data.system

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.wellarix.domain.location.Location
import app.boutique.ui.MapAppTarget
import app.config.R

class OutIntentsHelper(private val context: Context) {

    private fun addOutFlags(
        intent: Intent,
        clearTop: Boolean = false,
        notForRecent: Boolean = false
    ): Intent {
        // Assignment replaces any flags already on the intent, so NEW_TASK is always set first and
        // the optional flags are added after it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (notForRecent) intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        return intent
    }

    fun composeEmailIntent(email: String, subject: String? = null, content: String? = null) {
        // The mailto selector limits the chooser to email apps, while the outer intent carries the
        // address, subject and body extras.
        val selectorIntent = Intent(Intent.ACTION_SENDTO).apply { data = "mailto:".toUri() }
        val chooserIntent =
            Intent(Intent.ACTION_SENDTO).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, content)
                selector = selectorIntent
            }
        val intent =
            Intent.createChooser(chooserIntent, context.getString(R.string.common_email))
                .let(::addOutFlags)
        context.startActivity(intent)
    }

    fun dialPhoneIntent(phone: String) = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.fromParts("tel", phone, null)
    }.let(::addOutFlags).let(context::startActivity)

    fun getDirections(points: Pair<Location, Location>, maps: MapAppTarget):  Boolean {
        // Only Google Maps is handled; any other target gives null, so nothing is launched and
        // false is returned.
        val intent = when(maps) {
            MapAppTarget.GOOGLE_MAPS -> {
                Intent(
                    Intent.ACTION_VIEW,
                    "http://maps.google.com/maps?saddr=${points.first.lat},${points.first.lng}&daddr=${points.second.lat},${points.second.lng}".toUri()
                ).apply {
                    // Pinning the package sends the URL to the Maps app rather than a browser.
                    `package` = "com.google.android.apps.maps"
                }
            }
            else -> 
                null
        }
        // The intent is started only if some installed app can handle it; otherwise no launch
        // happens and the caller gets false.
        if (intent?.resolveActivity(context.packageManager) != null) {
            intent.let(::addOutFlags).let(context::startActivity)
            return true
        }
        return false
    }
}
