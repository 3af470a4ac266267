package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The scheduler of the main (UI) thread, under the two names the screens use.
 */
object UiSchedulers {
    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
