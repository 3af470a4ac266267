/*
 * Reads one Contact from the child named key under source and hands it to an RxJava Single
 * emitter. It uses the same sequence as the loyalty banner reader. subscribe gives emitter.d a
 * Cancellable that calls source.f with the listener, then passes the listener to source.b. Both an
 * absent child and a null parse end in client.notFoundException(key). All emissions are guarded by
 * emitter.a().
 */
package com.wellarix.data.firebase

import io.reactivex.SingleEmitter as b0_2
import io.reactivex.SingleOnSubscribe as d0_2
import com.wellarix.domain.contact.Contact
import io.reactivex.functions.Cancellable
import com.google.firebase.database.DatabaseError as b_2
import com.google.firebase.database.DatabaseReference as d_2
import com.google.firebase.database.ValueEventListener as l_2

internal class MoreSingleValue<T : Any>(
	private val client: FirebaseClient,
	private val source: d_2,
	private val key: String
) : d0_2<Contact> {

	override fun subscribe(emitter: b0_2<Contact>) {

		val listener = object : l_2 {
			override fun onCancelled(e: b_2) {
				if (!emitter.a()) {
					emitter.b(e.b())
				}
				source.f(this)
			}

			override fun onDataChange(s: ra.a) {
				try {
					// Any exception from reading or converting the child is caught below and sent
					// to emitter.b unless emitter.a() is true.
					val value = s.a(key).d(Contact::class.java)
					val exists = s.a(key).b()
					if (emitter.a()) {
						return
					}

					if (!exists) {
						// An absent child and a null value take the same error path, so callers
						// cannot tell them apart by the exception.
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

		val cancellable = object : Cancellable {
			override fun cancel() {
				source.f(listener)
			}
		}
		emitter.d(cancellable)
		// The Cancellable handed to emitter.d above calls source.f with this same listener object.
		source.b(listener)
	}
}
