/*
 * Caches the free-item SKU list from Firebase after the first fetch; clear() empties the cache so
 * the next call fetches again.
 */
package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.data.StorageRelay
import com.wellarix.data.firebase.FirebaseApi

class FreeItemsGateway(private val firebase: FirebaseApi) {

  private val freeItemSkus = StorageRelay<List<String>>()

  fun freeItemSkus(): Single<List<String>> {
    return if (freeItemSkus.hasValue()) {
      freeItemSkus.value()?.let {
        Single.just(it)
      } ?: Single.error(Exception())
    } else {
      firebase
        .cartFreeItems()
        .onErrorReturnItem(emptyList())
        .doOnSuccess { skus ->
          freeItemSkus.update(skus)
        }
    }
  }

  fun clear() {
    freeItemSkus.clear()
  }
}
