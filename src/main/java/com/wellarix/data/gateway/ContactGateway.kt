package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.data.backend.handleRequestError
import com.wellarix.data.firebase.FirebaseApi
import com.wellarix.data.storage.ObjectsStorage
import com.wellarix.domain.contact.Contact
import ok.ErrorLogger
import com.squareup.moshi.Moshi

/**
 * Gateway class for contacts
 *
 * Contains method to fetch contacts data from Firebase, cache it and save it for offline use.
 */
class ContactGateway(
    private val firebase: FirebaseApi,
    private val objectsStorage: ObjectsStorage,
    private val moshi: Moshi
) {

    /**
     * Fetch contacts data from Firebase, cache it offline and return it
     */
    private fun downloadContacts(): Single<Contact> = firebase
        .more()
        .doOnSuccess {
            // Runs only on a successful download, so a failed one keeps the previous file. Uses
            // objectsStorage.moshi so it matches the adapter that reads the file back.
            val json = objectsStorage.moshi.adapter(Contact::class.java).toJson(it)
            // The "contact" key must match the one loaded in execute.
            objectsStorage.fileStorage.saveBytes("contact", json.toByteArray(Charsets.UTF_8))
        }
        .handleRequestError(moshi)

    /**
     * Return a contact object containing data about contacts.
     *
     * To achieve this, atomic parts of sequence of the function must be:
     * 1. Load data from file
     * 2. Download it from API
     * 3. Cache
     * 4. Return data
     */
    fun execute(): Single<Contact> {

        /**
         * Get contacts data from cache
         *
         * When this function is called it loads contact object, that has been saved in local storage from previous runs,
         * or returns null
         */
        val dataFromCache: Contact? =
            objectsStorage.fileStorage.load("contact").takeIf { it.isNullOrBlank().not() }?.let {
                // A file that no longer parses is logged and treated as absent instead of failing
                // the call.
                try {
                    objectsStorage.moshi.adapter(Contact::class.java).fromJson(it)
                } catch (e: Exception) {
                    ErrorLogger.log()
                    null
                }
            }

        /**
         * If cached data exist, it is still replaced by a fresh download from API
         *
         * If not then start downloading contact data from API
         */
        return dataFromCache?.let { cached -> downloadContacts().onErrorReturnItem(cached) } ?: downloadContacts()
    }

}
