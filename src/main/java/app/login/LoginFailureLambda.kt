package app.login

import app.common.ThrowableCompletableLambda
import kotlin.jvm.internal.Lambda

class LoginFailureLambda(val viewModel: LoginPresenterBase) : Lambda<Any>(1), Function1<Throwable, Any> {
    /**
     * Counts the failed attempt, which may start the freeze, then passes the original throwable to
     * ThrowableCompletableLambda.
     */
    override fun invoke(throwable: Throwable): Any =
        lh.b_2(
            5,
            qh.i_2(
                viewModel.sharedPreferencesDataSource.setLoginAttempts(),
                LambdaDispatcher(TooManyAttemptsLambda(viewModel), 12),
                0
            ),
            LambdaDispatcher(ThrowableCompletableLambda(throwable, 23), 13)
        )
}
