package app.login

import kotlin.jvm.internal.Lambda

class LoginFailureLambda(val viewModel: LoginPresenterBase) : Lambda<Any>(1), Function1<Throwable, Any> {
    /**
     * Counts the failed attempt, which may start the freeze, then passes the original throwable to
     * the completable that fails with it.
     */
    override fun invoke(throwable: Throwable): Any =
        viewModel.sharedPreferencesDataSource.setLoginAttempts()
            .flatMap(LambdaDispatcher(TooManyAttemptsLambda(viewModel), 12) as io.reactivex.functions.Function<Any, io.reactivex.Single<Any>>)
            .flatMapCompletable { io.reactivex.Completable.error(throwable) }
}
