/*
 * Keeps one optional set of suggested customer credentials. It serialises them to JSON with Moshi,
 * encrypts them with the Cryptor under a fixed key, and stores the bytes in file storage under
 * that same key. Loading runs the chain in reverse, and saving or deleting replaces or removes
 * that single entry.
 */
package com.wellarix.data.gateway

import io.reactivex.Completable
import io.reactivex.Maybe
import com.wellarix.data.storage.FileStorage
import com.wellarix.data.system.Cryptor
import com.wellarix.domain.customer.CustomerCredentials
import com.squareup.moshi.Moshi

internal class CredentialSuggestionGateway(
    private val moshi: Moshi,
    private val cryptor: Cryptor,
    private val fileStorage: FileStorage
) {

    fun loadCredentials(): Maybe<CustomerCredentials> {

        // Deferred so the file read and the decryption run again on each subscription, not when
        // loadCredentials is called.
        return Maybe.defer {

            val encryptedCredentials = fileStorage.loadBytes(CREDENTIALS_SUGGESTION_KEY)
            val decryptedCredentials = encryptedCredentials?.let { cryptor.decrypt(CREDENTIALS_SUGGESTION_KEY, it) }
            // A missing file, blank decrypted text or JSON that Moshi parses to null all end as an
            // empty Maybe, not an error.
            val credentials = if(decryptedCredentials != null && decryptedCredentials.isNotBlank()) {
                moshi.adapter(CustomerCredentials::class.java).fromJson(decryptedCredentials)
            } else {
                null
            }

            if(credentials != null)
                Maybe.just(credentials)
            else
                Maybe.empty()
        }
    }

    fun save(credentials: CustomerCredentials): Completable {

        // Serialising, encrypting and writing all happen when save is called, before the returned
        // Completable is subscribed.
        val customerCredentials = moshi.adapter(CustomerCredentials::class.java).toJson(credentials)
        val encryptedCredentials = cryptor.encrypt(CREDENTIALS_SUGGESTION_KEY, customerCredentials)

        fileStorage.saveBytes(CREDENTIALS_SUGGESTION_KEY, encryptedCredentials)

        return Completable.complete()
    }

    fun delete(): Completable{
        return Completable.fromCallable{
            fileStorage.remove(CREDENTIALS_SUGGESTION_KEY)
        }
    }

    companion object {
        private const val CREDENTIALS_SUGGESTION_KEY = "credentials_suggestion"
    }
}
