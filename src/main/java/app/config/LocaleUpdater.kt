package app.config

import android.app.Activity
import com.wellarix.MainActivity
import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.data.system.Currency
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import com.wellarix.domain.locale.LocaleManager
import com.wellarix.KoinLookup as ErrorMessageMapper
import com.wellarix.get
import com.wellarix.registry

// Reapplies the stored language and country to the main activity and resets the currency code.
fun Activity.updateLocale() {
    // Activities other than MainActivity are left untouched, currency code included.
    if (this is MainActivity) {
        // A null shared language or country falls back to its default, so the update always gets
        // both.
        val language = Language.shared ?: Language.default
        val country = Country.shared ?: Country.default
        LocaleManager.update(
            this,
            ErrorMessageMapper.koinOf(this).koin.registry.get(null, null, ObjectsStorage::class) as ObjectsStorage,
            language,
            country
        )
        // Cleared only after the new locale is applied.
        Currency.code = null
    }
}

/** Java-style entry point of [updateLocale] (MainActivity.restartApp). */
object LocaleUpdater {
    fun updateLocale(activity: Activity) = activity.updateLocale()
}
