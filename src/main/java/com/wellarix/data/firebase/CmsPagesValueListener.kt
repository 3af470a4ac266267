/*
 * Feeds a SingleEmitter from query callbacks. It emits the CmsPages found under key. Otherwise it
 * emits client's notFoundException, or the database error when the read is cancelled.
 */
package com.wellarix.data.firebase

import com.wellarix.domain.cmspage.CmsPages
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import io.reactivex.SingleEmitter

/**
 * Passes the value stored under [key] to [emitter], or an error when it is missing.
 */
class CmsPagesValueListener(
        private val emitter: SingleEmitter<CmsPages>,
        private val query: Query,
        private val key: String,
        private val client: FirebaseClient
) : ValueEventListener {

    /**
     * The database error e.b() reaches the emitter only if emitter.a() is false. The listener is
     * passed to query.f regardless.
     */
    override fun onCancelled(e: DatabaseError) {

        if (!emitter.a()) {
            emitter.b(e.b())
        }

        // stop listening to the query
        query.f(this@CmsPagesValueListener)
    }

    override fun onDataChange(s: DataSnapshot) {

        // Reading and converting happen inside the try. An exception from either is reported in
        // the catch, but only while emitter.a() is false.
        try {
            val data = s.a(key).d(CmsPages::class.java)
            val isExists = s.a(key).b()

            if (emitter.a()) {
                return
            }

            when {
                // Both the missing case and the null case end in notFoundException(key). A caller
                // sees one error for either.
                isExists.not() -> emitter.b(client.notFoundException(key))
                data == null -> emitter.b(client.notFoundException(key))
                else -> emitter.c(data)
            }

        } catch (e: Exception) {

            if (!emitter.a()) {
                emitter.b(e)
            }
        }
    }
}
