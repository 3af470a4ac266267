/*
 * Logs the throwable's message and reports it as an error through toErrorMessage. Unlike the other
 * handlers, it does not set busy.
 */
package app.login

import app.errors.toErrorMessage
import kotlin.jvm.internal.Lambda

class LoginErrorLambda(val viewModel: LoginPresenterBase) : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.analytics.login(e.message, viewModel.openedFrom.text)
        viewModel.reportError(e.toErrorMessage(viewModel.resourceProvider))
    }
}
