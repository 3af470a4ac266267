package com.wellarix.data.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

// The short names that the Firebase analytics events call, over the real API.

/** Event parameters: d(pairs) is bundleOf(pairs). */
object AnalyticsBundles {
    fun d(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}

/** Logs the event [name] with [params]. */
fun FirebaseAnalytics.a(params: Bundle, name: String) = logEvent(name, params)

/** The measurement side of the instance: zzI sets the parameters sent with every event. */
class AnalyticsDefaults(private val instance: FirebaseAnalytics) {
    fun zzI(params: Bundle) = instance.setDefaultEventParameters(params)
}

val FirebaseAnalytics.a: AnalyticsDefaults get() = AnalyticsDefaults(this)

private val pageTechnologies = java.util.WeakHashMap<Firebase.GTM, String?>()

/** The page technology user property: the last value set. */
var Firebase.GTM.pageTechnology: String?
    get() = pageTechnologies[this]
    set(value) {
        pageTechnologies[this] = value
        setPageTechnology(value)
    }

/** The category checks that the events read as properties. */
val com.wellarix.domain.catalog.CategoryType.isSleeve: Boolean get() = isSleeve()
val com.wellarix.domain.catalog.CategoryType.isMachine: Boolean get() = isMachine()
val com.wellarix.domain.catalog.CategoryType.isAccessory: Boolean get() = isAccessory()
