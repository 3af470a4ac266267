package com.wellarix.ui.base.widget

import io.reactivex.Observable

/** The toolbar's navigation (back) button clicks; the listener is dropped on dispose. */
fun AppToolbar.navigationClicks(): Observable<Unit> = Observable.create { emitter ->
    setOnNavigationClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    emitter.setCancellable { setOnNavigationClickListener { } }
}
