/*
 * Holds the steps of the login flow, chosen by kind, which read and write the freeze start time,
 * the attempt count and the remember-me flag in sharedPreferencesDataSource, and fill the email
 * and password fields. Kind 1 decides whether a login may go ahead, kind 6 runs the login, and
 * kinds 0, 4 and 5 write 0 to the freeze time and call setLoginAttempts(true). Wrapped in
 * LambdaDispatcher, these steps become Rx operators.
 */
package app.login

import app.presentation.Bindings
import app.rx.ConsumerDispatcher
import io.reactivex.Single as a0_2
import com.wellarix.domain.customer.Credentials
import com.wellarix.domain.customer.CustomerCredentials
import kotlin.jvm.internal.Lambda

class LoginActionLambda(
    val viewModel: LoginPresenterBase,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? =
        when (kind) {
            0 -> viewModel.sharedPreferencesDataSource
                .setLoginFreezeStartTime(0, true)

            1 -> {
                // The input is (freeze start time in millis, attempt count). Only a count of 10 or
                // more can block the login.
                val (timeStarted, attempts) = t as Pair<Long, Int>

                val currentTime = System.currentTimeMillis()

                val timeElapsed = currentTime - timeStarted

                // after 10 attempts the login stays frozen for 10 minutes
                if (attempts >= 10)
                    // For example, a freeze that started at 1,000,000 and a current time of
                    // 1,300,000 give 300,000 elapsed, which is at most 600,000. So false is
                    // emitted and FreezeMessageLambda shows (600,000 − 300,000) / 60,000 + 1 = 6
                    // minutes. Past 600,000, the attempts and the freeze time are reset and true
                    // is emitted.
                    if (timeElapsed <= 10 * 60 * 1000)
                        a0_2.just(false)
                            .doOnSuccess(ConsumerDispatcher(FreezeMessageLambda(timeElapsed, viewModel), 12))
                    else  // more than 10 minutes
                        viewModel.sharedPreferencesDataSource.setLoginAttempts(true)
                            .flatMap(LambdaDispatcher(LoginActionLambda(viewModel, 0), 8) as io.reactivex.functions.Function<Any, a0_2<Any>>)
                            .map(LambdaDispatcher(CredentialsCheckLambda.alwaysTrue, 9))
                else
                    a0_2.just(true)
            }

            2 -> {
                val credentials = t as Credentials
                // Other Credentials types leave the fields untouched, and Unit is still returned.
                if (credentials is CustomerCredentials) {
                    Bindings.consumerOf(viewModel.emailField.input).accept(credentials.email)
                    Bindings.consumerOf(viewModel.passwordField.input).accept(credentials.password)
                }
                Unit
            }

            3 -> {
                t as CustomerCredentials
                Bindings.consumerOf(viewModel.emailField.input).accept(t.email)
                Bindings.consumerOf(viewModel.passwordField.input).accept(t.password)
                Unit
            }

            4 -> viewModel.sharedPreferencesDataSource
                .setLoginFreezeStartTime(0, true)

            5 -> viewModel.sharedPreferencesDataSource.setLoginAttempts(true)
                .flatMap(LambdaDispatcher(LoginActionLambda(viewModel, 4), 15) as io.reactivex.functions.Function<Any, a0_2<Any>>)

            6 -> {
                // doOnError reports the failure. onErrorResumeNext then counts the attempt and
                // fails again with the same throwable. On success, rememberMe is stored and kind 5
                // resets the attempts and the freeze time.
                val (credentials, rememberMe) = t as Pair<CustomerCredentials, Boolean>
                val login = viewModel.performLogin(credentials, rememberMe)
                    .doOnError(ConsumerDispatcher(LoginErrorLambda(viewModel), 13))
                val loginWithFailureHandling =
                    login.onErrorResumeNext(LambdaDispatcher(LoginFailureLambda(viewModel), 10) as io.reactivex.functions.Function<Throwable, io.reactivex.Completable>)
                // reset login attempts on success
                val resetAttempts = loginWithFailureHandling.andThen(viewModel.sharedPreferencesDataSource.setRememberMe(rememberMe))
                    .flatMap(LambdaDispatcher(LoginActionLambda(viewModel, 5), 11) as io.reactivex.functions.Function<Any, a0_2<Any>>)
                // ignoreElement drops the value, and onErrorComplete turns any failure into
                // completion, so the returned Completable always completes.
                resetAttempts.ignoreElement().onErrorComplete()
            }

            // Kind 7 passes only while busy is false. Every other unlisted kind calls
            // lifecycleSignal.show(Unit) and returns Unit.
            7 -> !viewModel.busy
            else -> Unit.also { viewModel.lifecycleSignal.show(Unit) }
        }
}
