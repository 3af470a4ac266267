/*
 * Holds shared lambdas: blank-string producers that ignore their argument list, and error handlers
 * that call ErrorLogger.log without using the throwable.
 */
package app.cart.rx

import ok.ErrorLogger

val blankTransform: (List<Any?>) -> Any = {
    " "
}

val blankLabel: (List<Any?>) -> Any = {
    " "
}

/**
 * CartPresenter passes this and the other two loggers as the onError handlers of its
 * subscriptions.
 */
val logDeleteError: (Throwable) -> Unit = {
    ErrorLogger.log()
}

val logAddError: (Throwable) -> Unit = {
    ErrorLogger.log()
}

val blankText: (List<Any?>) -> Any = {
    " "
}

val blankSeparator: (List<Any?>) -> Any = {
    " "
}

val spaceTransform: (List<Any?>) -> Any = {
    " "
}

val logSelectionError: (Throwable) -> Unit = {
    ErrorLogger.log()
}

val spaceLabel: (List<Any?>) -> Any = {
    " "
}

val spaceText: (List<Any?>) -> Any = {
    " "
}

val spaceSeparator: (List<Any?>) -> Any = {
    " "
}
