package com.wellarix.domain.delivery

import io.reactivex.Completable
import io.reactivex.CompletableSource

/** Runs next after this one completes. */
fun Completable.b(next: CompletableSource): Completable = andThen(next)
