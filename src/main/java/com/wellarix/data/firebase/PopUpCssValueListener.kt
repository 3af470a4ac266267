/*
 * Settles a Single emitter from query's callbacks. The String child under key goes to emitter.c,
 * and a missing or null child becomes client.notFoundException(key) on emitter.b. A cancelled read
 * passes error.b() to emitter.b before the listener hands itself to query.f.
 */
package com.wellarix.data.firebase

import io.reactivex.SingleEmitter as b0_2
import com.google.firebase.database.DataSnapshot as a
import com.google.firebase.database.DatabaseError as b_2
import com.google.firebase.database.DatabaseReference as d_2
import com.google.firebase.database.ValueEventListener as l_2

internal class PopUpCssValueListener(
    private val emitter: b0_2<*>,
    private val query: d_2,
    private val key: String,
    private val client: FirebaseClient
) : l_2 {

    override fun onCancelled(error: b_2) {
        if (!emitter.a()) {
            emitter.b(error.b())
        }
        query.f(this)
    }

    override fun onDataChange(dataSnapshot: a) {
        try {
            val value = dataSnapshot.a(key).d(String::class.java)
            val exists = dataSnapshot.a(key).b()
            if (emitter.a()) {
                return
            }
            when {
                // If nothing sits under key, exists is false and the Single gets
                // client.notFoundException(key) without value being looked at. If the child exists
                // but d yields null, the else branch sends the same exception.
                !exists -> emitter.b(client.notFoundException(key))
                value != null -> (emitter as b0_2<Any?>).c(value)
                else -> emitter.b(client.notFoundException(key))
            }
        } catch (t: Exception) {
            if (!emitter.a()) {
                emitter.b(t)
            }
        }
    }

}
