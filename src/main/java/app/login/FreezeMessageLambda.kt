package app.login

import app.config.R
import kotlin.jvm.internal.Lambda

class FreezeMessageLambda(val elapsedMillis: Long, val viewModel: LoginPresenterBase) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    /**
     * Example: 250000 ms elapsed gives (600000 - 250000) / 60000 = 5, plus 1 = 6, so partial
     * minutes never show 0.
     */
    override fun invoke(t: Boolean)  {
        // minutes left of the 10 minute freeze
        val minutesLeft = ((10 * 60 * 1000 - elapsedMillis) / (60 * 1000)).toInt() + 1
        // busy is set as for empty fields, so the checkout's log-in screen shows the message too.
        viewModel.busy = true
        viewModel.reportError(
            viewModel.resourceProvider.getQuantityString(
                R.plurals.login_error_too_many_attempts, minutesLeft, 10, minutesLeft
            )
        )
    }
}
