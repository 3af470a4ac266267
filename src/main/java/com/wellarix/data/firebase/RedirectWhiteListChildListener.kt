/*
 * Collects the children under key into one list for a Single emitter. When data.b() is true, each
 * child from data.c() is converted to a String, and non-null results are passed to emitter.c as an
 * ArrayList, which is empty if there are no children. Otherwise client.notFoundException(key) goes
 * to emitter.b. throwParsingError decides what a failed conversion does.
 */
package com.wellarix.data.firebase

import io.reactivex.SingleEmitter as b0_2
import com.google.firebase.database.DataSnapshot as a
import com.google.firebase.database.DatabaseError as b_2
import com.google.firebase.database.DatabaseReference as d_2
import com.google.firebase.database.ValueEventListener as l_2

internal class RedirectWhiteListChildListener(
    private val emitter: b0_2<*>,
    private val query: d_2,
    private val key: String,
    private val client: FirebaseClient,
    private val throwParsingError: Boolean
) : l_2 {

    override fun onCancelled(error: b_2) {
        if (!emitter.a()) {
            emitter.b(error.b())
        }
        query.f(this)
    }

    override fun onDataChange(dataSnapshot: a) {
        val data = dataSnapshot.a(key)
        if (data.b()) {
            val list = ArrayList<Any>()
            val children = data.c()
            for (node in children) {
                val value: Any? = try {
                    node.d(String::class.java)
                } catch (t: Exception) {
                    // With the flag false, a child that fails conversion is dropped. For example,
                    // children A, bad and C give a list holding A and C.
                    if (!throwParsingError) {
                        continue
                    }
                    if (!emitter.a()) {
                        emitter.b(t)
                    }
                    // With the flag true, the loop goes on after emitter.b(t). The null adds
                    // nothing, and the later emitter.c still depends only on emitter.a().
                    null
                }
                value?.let { item ->
                    list.add(item)
                }
            }
            if (!emitter.a()) {
                (emitter as b0_2<Any?>).c(list)
            }
        } else {
            if (!emitter.a()) {
                emitter.b(client.notFoundException(key))
            }
        }
    }

}
