/*
 * Collects a flow into an observer emitter and then ends it. A normal end or a cancellation
 * completes and disposes the emitter if it is still live. Any other failure goes to the emitter's
 * error path or, if that refuses it, to uncaught-exception reporting.
 */
package app.flow

import collector.JobCollector
import disposal.Disposables
import emitter.ObserverEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import util.DensityUtils
import java.util.concurrent.CancellationException

suspend fun <T> CoroutineScope.collectLambda(
    flow: Flow<T>,
    emitter: ObserverEmitter
) {
        try {
            flow.collect(JobCollector(emitter, 3))
            if (!emitter.isDisposed()) {
                try {
                    emitter.observer.onComplete()
                } finally {
                    // Runs in finally so the emitter is disposed even when onComplete throws.
                    Disposables.dispose(emitter)
                }
            }
        } catch (cause: Throwable) {
            // Cancellation is handled like a normal end, not reported as an error.
            if (cause !is CancellationException) {
                if (!emitter.tryOnError(cause)) {
                    // tryOnError returned false, so the cause is reported together with the
                    // coroutine context instead.
                    DensityUtils.reportUncaughtException(coroutineContext, cause)
                }
            } else {
                if (!emitter.isDisposed()) {
                    try {
                        emitter.observer.onComplete()
                    } finally {
                        Disposables.dispose(emitter)
                    }
                }
            }
        }
    }
