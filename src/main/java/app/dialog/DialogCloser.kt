package app.dialog

/** The screens' dialog closer (app.closers). */
typealias DialogCloser<T> = app.closers.DialogCloser<T>
