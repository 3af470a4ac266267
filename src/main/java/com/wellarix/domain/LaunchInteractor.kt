/*
 * Loads the backend URL, store codes and versions state from Firebase together, then stores the
 * URL and a language-specific store header in both Config and BaseUrlProvider before returning the
 * versions state. Saving happens only inside the zip callback, so nothing is written unless all
 * three sources succeed.
 */
package com.wellarix.domain

import io.reactivex.Single as a0_2
import com.wellarix.data.backend.BaseUrlProvider
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.domain.customer.Language
import com.wellarix.domain.storeconfig.StoreCode
import com.wellarix.domain.versions.VersionsState
import com.wellarix.magentographql.core.Config

class LaunchInteractor(
    private val firebase: FirebaseApi,
    private val baseUrlProvider: BaseUrlProvider
) {

    private fun saveUrl(newUrl: String?, code: StoreCode?) {
        // AR picks code.ar, FR picks code.fr, and any other language picks code.en; a null code or
        // entry falls back to DEFAULT_STORE_HEADER.
        val store = when (Language.Companion.sharedOrDefault) {
            Language.AR -> code?.ar
            Language.FR -> code?.fr
            else -> code?.en
        }
        Config.setUrl(newUrl?.removePrefix("https://") ?: "")
        Config.setStore(store ?: DEFAULT_STORE_HEADER)
        baseUrlProvider.setBaseUrl(newUrl ?: "")
        baseUrlProvider.setStoreHeader(store ?: DEFAULT_STORE_HEADER)
    }

    /**
     * Fetches and saves the base URL and store header, then returns the versions state
     */
    fun execute(): a0_2<VersionsState> {
        // Rx zip waits for all three Singles, and an error from any one fails the result.
        return a0_2.zip(
            firebase.baseUrl(),
            firebase.storeCode(),
            firebase.versions()
        ) { newUrl: String, code: StoreCode, state: VersionsState ->
            saveUrl(newUrl, code)
            state
        }
    }

    companion object {
        /**
         * Header used when no store entry matches the current language.
         */
        private const val DEFAULT_STORE_HEADER = "app_en"
    }
}
