package observers

import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Hands the value of a Maybe to [onSuccess] and its failure to [onError]; completion does nothing. */
class CallbackObserver<T : Any>(
    private val onSuccess: Consumer<in T>,
    private val onError: Consumer<in Throwable>
) : MaybeObserver<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(t: T) = onSuccess.accept(t)

    override fun onError(e: Throwable) = onError.accept(e)

    override fun onComplete() {}
}
