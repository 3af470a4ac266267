/*
 * Holds the current credentials in a relay that starts as GuestCredentials, and mirrors customer
 * credentials as encrypted JSON in file storage under a fixed alias. Reading storage fills the
 * relay, and saving writes storage and then the relay. Forgetting resets the relay to guest and
 * removes the stored copy. Callers watch changes through credentialsChanges.
 */
package com.wellarix.data.gateway

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import com.wellarix.data.StorageRelay
import com.wellarix.data.storage.FileStorage
import com.wellarix.data.system.Cryptor
import com.wellarix.domain.customer.Credentials
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.GuestCredentials
import com.squareup.moshi.Moshi

class CredentialsGateway(
        private val moshi: Moshi,
        private val cryptor: Cryptor,
        private val fileStorage: FileStorage
) {
    private val credentialsRelay = StorageRelay<Credentials>(initialValue = GuestCredentials)

    private fun loadCredentials() {
        val encryptedCredentials = fileStorage.loadBytes(CREDENTIALS_ALIAS)
        // A missing file, blank decrypted text or a null parse each fall back to GuestCredentials,
        // so this method always hands the relay a value.
        val credentials = if(encryptedCredentials != null) {
            val decryptedCredentials = cryptor.decrypt(CREDENTIALS_ALIAS, encryptedCredentials)
            if (decryptedCredentials.isNotBlank()) {
                moshi.adapter(CustomerCredentials::class.java).fromJson(decryptedCredentials) ?: GuestCredentials
            } else GuestCredentials
        } else GuestCredentials
        credentialsRelay.update(credentials)
    }

    private fun remove() = fileStorage.remove(CREDENTIALS_ALIAS)

    fun credentialsChanges(): Observable<Credentials> {
        // Storage is read here only when the relay reports that it holds no value.
        if(!credentialsRelay.hasValue()) loadCredentials()
        return credentialsRelay.changes()
    }

    fun currentCredentials(): Credentials = credentialsRelay.value()!!

    fun forgetCredentials() {
        credentialsRelay.update(GuestCredentials)
        remove()
    }

    fun load(): Single<Credentials> {
        // Each subscription rereads storage and then emits whatever the relay holds. Nothing is
        // emitted once the emitter is disposed.
        return Single.create {
            emitter ->
            loadCredentials()
            if(!emitter.isDisposed) {
                credentialsRelay.value()?.let(emitter::onSuccess)
            }
        }
    }

    fun save(credentials: CustomerCredentials): Completable {

        val customerCredentials = moshi.adapter(CustomerCredentials::class.java).toJson(credentials)
        val encryptedCredentials = cryptor.encrypt(CREDENTIALS_ALIAS, customerCredentials)

        // The write and the relay update happen when save is called, not when the Completable is
        // subscribed.
        fileStorage.saveBytes(CREDENTIALS_ALIAS, encryptedCredentials)
        credentialsRelay.update(credentials)

        return Completable.complete()
    }

    companion object {
        private const val CREDENTIALS_ALIAS = "credentials"
    }

}
