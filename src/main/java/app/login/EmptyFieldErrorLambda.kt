/*
 * Handles empty fields by setting busy, logging the login_error_empty text with openedFrom.text,
 * and reporting that text; the Boolean is ignored.
 */
package app.login

import app.config.R
import kotlin.jvm.internal.Lambda

class EmptyFieldErrorLambda(val viewModel: LoginPresenterBase) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(t: Boolean) {
        viewModel.busy = true
        viewModel.analytics.login(viewModel.resourceProvider.getString(R.string.login_error_empty), viewModel.openedFrom.text)
        viewModel.reportError(viewModel.resourceProvider.getString(R.string.login_error_empty))
    }
}
