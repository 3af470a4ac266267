package app.login

import ch.a0_2
import kotlin.jvm.internal.Lambda

class TooManyAttemptsLambda(val viewModel: LoginPresenterBase) :
    Lambda<a0_2<*>>(1), Function1<Int, a0_2<*>> {
    override fun invoke(attempts: Int): a0_2<*> =
        if (attempts >= 10)
            qh.i_2(
                viewModel.sharedPreferencesDataSource
                    .setLoginFreezeStartTime(System.currentTimeMillis()),
                LambdaDispatcher(CredentialsCheckLambda.unitAccept, 14),
                1
            )
        else
            a0_2.f(Unit)
}
