/*
 * Value listener that reads the child named key as a String and delivers the outcome to a Single
 * emitter supplied at construction. A non-null String goes to emitter.c. A missing child or a null
 * value goes to emitter.b as client.notFoundException(key). Thrown exceptions and cancellation
 * errors also go to emitter.b, each only while emitter.a() is false.
 */
package com.wellarix.data.firebase

import io.reactivex.SingleEmitter as b0_2
import com.google.firebase.database.DatabaseError as b_2
import com.google.firebase.database.DatabaseReference as d_2
import com.google.firebase.database.ValueEventListener as l_2

internal class PaymentCssListener(
	private val emitter: b0_2<String>,
	private val source: d_2,
	private val key: String,
	private val client: FirebaseClient
) : l_2 {

	override fun onCancelled(e: b_2) {
		if (!emitter.a()) {
			emitter.b(e.b())
		}
		// The listener passes itself to source.f after any cancellation, including when
		// emitter.a() was already true.
		source.f(this)
	}

	override fun onDataChange(s: ra.a) {
		try {
			// Converting a non-string node can throw; that lands in the catch and goes to
			// emitter.b.
			val value = s.a(key).d(String::class.java)
			val exists = s.a(key).b()
			if (emitter.a()) {
				return
			}

			if (!exists) {
				emitter.b(client.notFoundException(key))
			} else if (value != null) {
				emitter.c(value)
			} else {
				emitter.b(client.notFoundException(key))
			}
		} catch (e: Exception) {
			if (!emitter.a()) {
				emitter.b(e)
			}
		}
	}
}
