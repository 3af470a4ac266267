/*
 * Streams catalog banner DTOs parsed from the children of one key, emitting a fresh list on every
 * value event at the reference. A missing key sends the client's not-found error. A database
 * cancellation sends its exception and unregisters the listener.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.wellarix.data.firebase.dto.CatalogBannerDto
import io.reactivex.ObservableEmitter

class CatalogBannersByKeyListener(
    private val emitter: ObservableEmitter<List<CatalogBannerDto>>,
    private val reference: DatabaseReference,
    private val key: String,
    private val client: FirebaseClient,
    private val throwParsingError: Boolean
) : ValueEventListener {

    override fun onCancelled(e: DatabaseError) {
        if(!emitter.isDisposed) {
            emitter.onError(e.toException())
        }
        reference.removeEventListener(this)
    }

    override fun onDataChange(s: DataSnapshot) {
        val snapshot = s.child(key)
        if(snapshot.exists()) {
            val banners = mutableListOf<CatalogBannerDto>()
            // Children that deserialize to null are left out. The list is rebuilt from scratch on
            // each change, so every emission reflects the whole current key.
            snapshot.children.forEach {
                try {
                    val value = it.getValue(CatalogBannerDto::class.java)
                    if (value != null) {
                        banners.add(value)
                    }
                } catch (e: Exception) {
                    // Unparsable children are skipped unless parsing errors are to be reported
                    if(!throwParsingError) return@forEach
                    // After this error the emitter is disposed, so further errors and the closing
                    // onNext are suppressed, though the loop still visits the remaining children.
                    if(!emitter.isDisposed) emitter.onError(e)
                    return@forEach
                }
            }
            if(!emitter.isDisposed) emitter.onNext(banners)
        } else {
            if(!emitter.isDisposed) emitter.onError(client.notFoundException(key))
        }
    }
}
