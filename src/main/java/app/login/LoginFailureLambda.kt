package app.login

import app.common.ThrowableCompletableLambda
import kotlin.jvm.internal.Lambda

class LoginFailureLambda(val viewModel: LoginPresenterBase) : Lambda<Any>(1), Function1<Throwable, Any> {
    /**
     * Counts the failed attempt, which may start the freeze, then passes the original throwable to
     * ThrowableCompletableLambda.
     */
    override fun invoke(throwable: Throwable): Any =
        viewModel.sharedPreferencesDataSource.setLoginAttempts()
            .flatMap(LambdaDispatcher(TooManyAttemptsLambda(viewModel), 12) as io.reactivex.functions.Function<Any, io.reactivex.Single<Any>>)
            .flatMapCompletable(LambdaDispatcher(ThrowableCompletableLambda(throwable, 23), 13) as io.reactivex.functions.Function<Any, io.reactivex.Completable>)
}
