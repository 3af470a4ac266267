package progress

import io.reactivex.Completable
import io.reactivex.functions.Consumer
import me.dmdev.rxpm.bindProgress

object ProgressBindings {
    /** [source] telling [progress] true while it runs and false when it ends. */
    fun bind(source: Completable, progress: Consumer<Boolean>): Completable = source.bindProgress(progress)
}
