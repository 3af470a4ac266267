/*
 * Reads one loyalty banner DTO from the child named key under source and feeds it to an RxJava
 * Single emitter. subscribe builds a value listener and a Cancellable that passes that listener to
 * source.f. It hands the Cancellable to emitter.d first, then the listener to source.b. Every path
 * that calls emitter.b or emitter.c first checks emitter.a(). A missing child and a null parse
 * result both lead to client.notFoundException(key).
 */
package com.wellarix.data.firebase

import io.reactivex.SingleEmitter as b0_2
import io.reactivex.SingleOnSubscribe as d0_2
import com.wellarix.data.firebase.dto.LoyaltyGuruBannerDto
import io.reactivex.functions.Cancellable
import com.google.firebase.database.DatabaseError as b_2
import com.google.firebase.database.DatabaseReference as d_2
import com.google.firebase.database.ValueEventListener as l_2

internal class LoyaltyBannersSingleValue<T : Any>(
	private val client: FirebaseClient,
	private val source: d_2,
	private val key: String
) : d0_2<LoyaltyGuruBannerDto> {

	override fun subscribe(emitter: b0_2<LoyaltyGuruBannerDto>) {

		val listener = object : l_2 {
			override fun onCancelled(e: b_2) {
				if (!emitter.a()) {
					emitter.b(e.b())
				}
				// This runs whether or not emitter.b was called above.
				source.f(this)
			}

			override fun onDataChange(s: ra.a) {
				try {
					// Parsing comes before the emitter.a() check, so a conversion exception
					// reaches the catch below instead of leaving the callback.
					val value = s.a(key).d(LoyaltyGuruBannerDto::class.java)
					val exists = s.a(key).b()
					if (emitter.a()) {
						return
					}

					if (!exists) {
						emitter.b(client.notFoundException(key))
					} else if (value != null) {
						// Only the case where the child exists and parsed to non-null delivers a
						// value.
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
		// The listener is given to source.b only after the Cancellable is in place.
		emitter.d(cancellable)
		source.b(listener)
	}
}
