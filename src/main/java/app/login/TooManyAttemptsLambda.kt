/*
 * Takes the attempt count after a failure. At 10 or more it stores the current time as the freeze
 * start and emits Unit; below 10 it emits Unit at once.
 */
package app.login

import io.reactivex.Single as a0_2
import kotlin.jvm.internal.Lambda

class TooManyAttemptsLambda(val viewModel: LoginPresenterBase) :
    Lambda<a0_2<*>>(1), Function1<Int, a0_2<*>> {
    override fun invoke(attempts: Int): a0_2<*> =
        if (attempts >= 10)
            viewModel.sharedPreferencesDataSource
                    .setLoginFreezeStartTime(System.currentTimeMillis())
                .map(LambdaDispatcher(CredentialsCheckLambda.unitAccept, 14))
        else
            a0_2.just(Unit)
}
