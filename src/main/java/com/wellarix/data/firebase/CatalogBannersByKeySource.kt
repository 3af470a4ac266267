/*
 * Connects each Observable subscriber to a new catalog-banner listener. The cancellable is set
 * before addValueEventListener, so disposal removes the listener. Until then it keeps emitting on
 * every later change.
 */
package com.wellarix.data.firebase

import com.google.firebase.database.DatabaseReference
import com.wellarix.data.firebase.dto.CatalogBannerDto
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class CatalogBannersByKeySource(
    private val reference: DatabaseReference,
    private val key: String,
    private val client: FirebaseClient,
    private val throwParsingError: Boolean
) : ObservableOnSubscribe<List<CatalogBannerDto>> {

    override fun subscribe(emitter: ObservableEmitter<List<CatalogBannerDto>>) {
        val listener = CatalogBannersByKeyListener(emitter, reference, key, client, throwParsingError)
        val cancellable = CatalogBannersByKeyCancellable(reference, listener)
        emitter.setCancellable(cancellable)
        reference.addValueEventListener(listener)
    }
}
