/*
 * Builds the retry rule for a Flowable of errors: each error is paired with its index from 0 to 5,
 * and it is retried after 500 ms only if that index is below 5 and it is a database
 * permission-denied error; any other error ends the retries.
 */
package launch

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import org.reactivestreams.Publisher
import com.google.firebase.database.DatabaseException as c_2
import java.util.concurrent.TimeUnit

class RetryFunction(private val type: Int): (Any) -> Any {

    override fun invoke(value: Any): Any {
        when (type) {
            0 -> {
                // Retries after a short delay while the database still rejects access, up to five attempts
                val (error, tries) = value as Pair<*, *>
                // Example: the first permission-denied error has tries 0 and waits 500 ms; the
                // sixth has tries 5 and is rethrown.
                return if ((tries as Int) < 5 && error is c_2 && error.message == "Firebase Database error: Permission denied") {
                    Flowable.timer(500, TimeUnit.MILLISECONDS)
                } else Flowable.error<Long>(error as Throwable)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val errors = value as Flowable<Throwable>
                @Suppress("UNCHECKED_CAST")
                return errors
                    .zipWith(Flowable.range(0, 6), BiFunction { error: Throwable, tries: Int -> Pair(error, tries) })
                    .flatMap { retryOnPermissionDenied(it) as Publisher<Long> }
            }
        }
    }

    companion object {
        @JvmField
        val zipWithRange = RetryFunction(1)
        @JvmField
        val retryOnPermissionDenied = RetryFunction(0)
    }

}
