/*
 * Extension functions that turn a stream of errors into a stream of recovery work: errors matching
 * a token or guest-cart condition run the given interactor, whose output becomes items of the
 * returned stream, and every other error is re-emitted as an error.
 */
package com.wellarix.domain

import io.reactivex.Flowable
import io.reactivex.Observable
import com.wellarix.domain.cart.interactors.UpdateGuestCartIdInteractor
import com.wellarix.domain.customer.interactors.RefreshTokenInteractor
import com.wellarix.domain.exceptions.WellarixException
import com.wellarix.domain.exceptions.network.client.AuthTokenException
import com.wellarix.extension.ApolloNullException

fun Observable<Throwable>.whenAccessTokenError(interactor: RefreshTokenInteractor): Observable<Any> = flatMap {
    when {
        // Only the exception type is checked here, unlike the Flowable variant below, which
        // matches error text.
        it is AuthTokenException -> interactor.execute().toObservable()
        else -> Observable.error(it)
    }
}

fun Flowable<Throwable>.whenGuestCartExpired(interactor: UpdateGuestCartIdInteractor) = flatMap {
    return@flatMap when {
        // Matches a substring of the user message; a null message fails both checks.
        it is WellarixException && (it.userMessage?.contains("Could not find a cart with ID") == true ||
                it.userMessage?.contains("The cart isn't active.") == true) ->
            interactor.execute(false).toFlowable()
        else -> Flowable.error<Any>(it)
    }
}

fun Flowable<Throwable>.whenAccessTokenError(interactor: RefreshTokenInteractor) = flatMap {
    return@flatMap when {
        // Needs an exact text match on the cause; a cause of another type gives null and falls to
        // the error branch.
        it is WellarixException && (it.cause as? ApolloNullException)?.errorText ==
                "The request is allowed for logged in customer" ->
            interactor.execute().toFlowable()
        else -> Flowable.error<Any>(it)
    }
}
