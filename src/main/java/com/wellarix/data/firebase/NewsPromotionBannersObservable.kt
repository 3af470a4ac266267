/*
 * Collects promotion banner DTOs from the children of the node named key and emits one list per
 * onDataChange to an RxJava Observable emitter. The listener goes to source.c after the
 * Cancellable is handed to emitter.c. An absent node produces client.notFoundException(key).
 * Unparseable or null children are skipped, and reported to emitter.b only when throwParsingError
 * is true. The resulting lists are unfiltered; NewsPromotionBannerFilter is a separate step.
 */
package com.wellarix.data.firebase

import io.reactivex.ObservableEmitter as p_2
import io.reactivex.ObservableOnSubscribe as q_2
import com.wellarix.data.firebase.dto.NewsPromotionBannerDto
import io.reactivex.functions.Cancellable
import com.google.firebase.database.DatabaseError as b_2
import com.google.firebase.database.DatabaseReference as d_2
import com.google.firebase.database.ValueEventListener as l_2

internal class NewsPromotionBannersObservable<T : Any>(
	private val source: d_2,
	private val key: String,
	private val client: FirebaseClient,
	private val throwParsingError: Boolean
) : q_2<List<NewsPromotionBannerDto>> {

	override fun subscribe(emitter: p_2<List<NewsPromotionBannerDto>>) {

		val listener = object : l_2 {
			override fun onCancelled(e: b_2) {
				if (!emitter.a()) {
					emitter.b(e.b())
				}
				source.f(this)
			}

			override fun onDataChange(s: ra.a) {
				val child = s.a(key)
				// Returns without calling onNext, so this callback produces either the error or a
				// list, never both.
				if (!child.b()) {
					if (!emitter.a()) {
						emitter.b(client.notFoundException(key))
					}
					return
				}
				val array = mutableListOf<NewsPromotionBannerDto>()
				val children = child.c()
				// Each child is parsed on its own, so one bad entry does not stop the rest from
				// being collected.
				for (v in children) {
					var item: NewsPromotionBannerDto? = null
					try {
						item = v.d(NewsPromotionBannerDto::class.java)
					} catch (e: Exception) {
						// With the flag true, emitter.b may be reached from inside the loop and
						// the list is still offered by onNext afterwards.
						if (throwParsingError) {
							if (!emitter.a()) {
								emitter.b(e)
							}
						}
					}

					if (item != null) {
						array += item
					}
				}
				if (!emitter.a()) {
					emitter.onNext(array)
				}
			}
		}

		val cancellable = object : Cancellable {
			override fun cancel() {
				source.f(listener)
			}
		}
		emitter.c(cancellable)
		source.c(listener)
	}
}
