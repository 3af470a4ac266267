package product

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

/**
 * The app-wide handler of errors that RxJava cannot deliver: the cause of an undeliverable error
 * goes to the reporter.
 */
class ErrorHandler(private val reporter: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        reporter(if (error is UndeliverableException && error.cause != null) error.cause!! else error)
    }
}
