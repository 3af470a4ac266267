/*
 * Runs one read of query for each subscriber. A CmsPagesValueListener is built for key and wrapped
 * in a CmsPagesCancellable, which is handed to emitter.d before the listener is passed to query.b.
 */
package com.wellarix.data.firebase

import com.wellarix.domain.cmspage.CmsPages
import com.google.firebase.database.Query
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CmsPagesSource<T>(
        private val client: FirebaseClient,
        private val query: Query,
        private val key: String
) : SingleOnSubscribe<T> {

    override fun subscribe(emitter: SingleEmitter<T>) {
        // Values the listener emits are CmsPages, whatever T is.
        val listener = CmsPagesValueListener(emitter as SingleEmitter<CmsPages>, query, key, client)

        // unregister the listener once the subscriber cancels
        emitter.d(CmsPagesCancellable(query, listener))

        query.b(listener)
    }
}
