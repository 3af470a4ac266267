/*
 * Persists the chosen language and country code as JSON strings in file storage and applies them
 * to Android resources. At startup, updateBaseContextLocale reads both values, sets the shared
 * Language, Country and SDK country, makes the language the JVM default and returns a context
 * configured with it. Later, update saves a new choice and re-applies it in place only when the
 * language changed.
 */
package com.wellarix.domain.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.Language
import com.wellarix.magentographql.core.Config
import java.util.Locale
import ok.ErrorLogger

object LocaleManager {

    fun getCurrentLocale(context: Context): Locale {
        val configuration: Configuration = context.resources.configuration
        val currentLocale = configuration.locales[0]
        return currentLocale
    }

    private fun getCurrentLocaleLanguage(context: Context): String = getCurrentLocale(context).language

    /**
     * Reads the stored language. For example, stored JSON "de" yields de, while null, blank,
     * null-parsed or unparsable contents yield the current default language.
     */
    private fun load(objectsStorage: ObjectsStorage): String {
        val contents: String? = objectsStorage.fileStorage.load(LOCALE_LANGUAGE_CACHE_KEY)
        return if (contents.isNullOrBlank()) {
            // Return default locale
            Locale.getDefault().language
        } else {
            try {
                val json = objectsStorage.moshi.adapter(String::class.java).fromJson(contents)
                json ?: Locale.getDefault().language
            } catch (e: Exception) {
                ErrorLogger.log()
                Locale.getDefault().language
            }
        }
    }

    /**
     * The language is written as a JSON string so that load can read it back with the same String
     * adapter.
     */
    private fun save(language: String, objectsStorage: ObjectsStorage) {
        val json: String = objectsStorage.moshi.adapter(String::class.java).toJson(language)
        objectsStorage.fileStorage.saveBytes(LOCALE_LANGUAGE_CACHE_KEY, json.toByteArray())
    }

    private fun saveCountry(country: Country, objectsStorage: ObjectsStorage) {
        val json: String = objectsStorage.moshi.adapter(String::class.java).toJson(country.countryCode)
        objectsStorage.fileStorage.saveBytes(LOCALE_COUNTRY_CACHE_KEY, json.toByteArray())
    }

    fun updateBaseContextLocale(context: Context, objectsStorage: ObjectsStorage): Context {
        val locale = Locale(load(objectsStorage))
        Language.shared = Language.from(locale.language)
        // A blank, missing or unparsable country value becomes an empty code before the lookup.
        Country.shared = Country.getByCode(objectsStorage.fileStorage.load(LOCALE_COUNTRY_CACHE_KEY)?.takeUnless { it.isBlank() }?.let {
            try {
                return@let objectsStorage.moshi.adapter(String::class.java).fromJson(it)
            } catch (e: Exception) {
                ErrorLogger.log()
                ""
            }
        } ?: "")
        Config.country = Country.sharedOrDefault.toSDKCountry()
        // This runs after load, so load's fallback above still uses the previous default.
        Locale.setDefault(locale)
        return updateResourcesLocale(context, locale)
    }

    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Returns a context created for the updated configuration, which callers must use in place
        // of the original.
        return context.createConfigurationContext(configuration)
    }

    fun update(context: Context, objectsStorage: ObjectsStorage, language: Language, country: Country) {
        val oldLanguage = getCurrentLocaleLanguage(context)
        val languageToSet = language.locale
        // Country and language are saved every time; the language is applied only when it
        // differs, ignoring case, from the current one.
        saveCountry(country, objectsStorage)
        save(languageToSet, objectsStorage)
        if (!oldLanguage.equals(languageToSet, ignoreCase = true)) {
            // For example, if the current language is en and the new one is de, both values are
            // saved and then updateLocale applies de. If the new language is de and the current
            // one is already de, nothing is applied.
            updateLocale(context, objectsStorage)
        }
    }

    /**
     * Re-reads the language from storage, so it must follow save, and then applies it to the
     * existing resources in place.
     */
    fun updateLocale(context: Context, objectsStorage: ObjectsStorage) {
        val resources: Resources = context.resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val configuration: Configuration = resources.configuration
        configuration.setLocale(Locale(load(objectsStorage)))
        resources.updateConfiguration(configuration, displayMetrics)
    }

    private const val LOCALE_LANGUAGE_CACHE_KEY = "locale_language"
    private const val LOCALE_COUNTRY_CACHE_KEY = "locale_country"
}
