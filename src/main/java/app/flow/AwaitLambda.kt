/*
 * Suspends until the deferred completes, returns its value and rethrows any failure.
 */
package app.flow

import kotlinx.coroutines.Deferred

suspend fun <T> awaitLambda(deferred: Deferred<T>): T =
    deferred.await()
