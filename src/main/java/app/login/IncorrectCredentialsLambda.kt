/*
 * Does the same as the empty-field handler but uses login_error_incorrect. The Pair argument is
 * ignored, and busy is set before logging and reporting.
 */
package app.login

import app.config.R
import kotlin.jvm.internal.Lambda

class IncorrectCredentialsLambda(val viewModel: LoginPresenterBase) : Lambda<Unit>(1), Function1<Pair<*, *>, Unit> {
    override fun invoke(p1: Pair<*, *>) {
        viewModel.busy = true
        viewModel.analytics.login(viewModel.resourceProvider.getString(R.string.login_error_incorrect), viewModel.openedFrom.text)
        viewModel.reportError(viewModel.resourceProvider.getString(R.string.login_error_incorrect))
    }
}
