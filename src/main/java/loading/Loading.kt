package loading

import io.reactivex.Single
import io.reactivex.functions.Consumer

/** Reports true to [progress] while the single runs and false when it ends, however it ends. */
fun <T> Single<T>.withLoading(progress: Consumer<Boolean>): Single<T> =
    doOnSubscribe { progress.accept(true) }.doFinally { progress.accept(false) }
