package recycler

import java.util.concurrent.ExecutorService

/**
 * The background executor that the list adapters' differs share (made on first use, under [lock]).
 */
object ThreadPools {
    val lock = Any()
    var executor: ExecutorService? = null
}
