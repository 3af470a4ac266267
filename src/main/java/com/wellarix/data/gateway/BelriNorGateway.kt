/*
 * Wraps CustomerModule's suspending customer queries and save mutation as RxJava Singles. Each
 * method calls through rxSingle with the current token from tokenProvider, maps the returned
 * Result into domain types, and finally passes the stream through handleRequestError with the
 * shared Moshi instance.
 */
package com.wellarix.data.gateway

import io.reactivex.Single
import com.wellarix.data.backend.handleRequestError
import com.wellarix.data.system.TokenProvider
import com.wellarix.domain.models.BelriNor
import com.wellarix.domain.models.toBelriNor
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.module.CustomerModule
import app.belrinor.ui.BelriNorItem
import kotlinx.coroutines.rx2.rxSingle
import com.squareup.moshi.Moshi
import kotlin.coroutines.EmptyCoroutineContext

class BelriNorGateway(
  private val tokenProvider: TokenProvider,
  private val moshi: Moshi
) {

  fun getBelriNor(id: Int): Single<BelriNor> {
    // The token is read inside the coroutine, so it is taken when the Single is subscribed, not
    // when this method is called.
    return rxSingle(EmptyCoroutineContext) {
      CustomerModule
        .belriNorQuery(id, tokenProvider.tokenRelay.value())
    }
      .map {
        when (it) {
          is Result.Success -> it.value?.toBelriNor()
          is Result.Failure -> null
        }
      }
      .handleRequestError(moshi) as Single<BelriNor>
  }

  fun getBelriNorList(email: String): Single<List<BelriNorItem>> {
    return rxSingle(EmptyCoroutineContext) {
      CustomerModule
        .belriNorListQuery(email, tokenProvider.tokenRelay.value())
    }
      .map {
        // A Failure, or a Success with a null value, yields an empty list rather than an error.
        when (it) {
          is Result.Success ->
            it.value?.map { it.toBelriNor() }
              ?.mapNotNull {
                // Only orders with all schedule fields set are listed
                if (it.subscriptionId == null || it.name == null || it.nextOrderDate == null ||
                  it.followingOrderDate == null || it.status == null || it.changesAllowedDate == null
                ) {
                  return@mapNotNull null
                }
                // Each list item's id is taken from its subscriptionId.
                BelriNorItem(
                  id = it.subscriptionId ?: return@mapNotNull null,
                  belriNor = it
                )
              }
              ?: emptyList()
          is Result.Failure -> emptyList()
        }
      }
      .handleRequestError(moshi)
  }

  fun saveBelriNor(input: BelriNor): Single<BelriNor> {
    return rxSingle(EmptyCoroutineContext) {
      // The mutation is flagged as a create only when input.order is null.
      CustomerModule
        .saveBelriNorMutation(
          belriNor = input.toBelriNor(),
          isCreate = input.order == null,
          tokenProvider.tokenRelay.value()
        )
    }
      .map {
        // A Success with a null value and any Failure both throw NullPointerException inside map,
        // which the Single delivers as an error.
        when (it) {
          is Result.Success -> it.value?.toBelriNor() ?: throw NullPointerException()
          is Result.Failure -> throw NullPointerException()
        }
      }
      .handleRequestError(moshi)
  }
}
