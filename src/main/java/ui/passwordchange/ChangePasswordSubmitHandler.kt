package ui.passwordchange

import androidx.emoji2.text.s_2
import app.presentation.Bindings
import app.rx.RxExtensions
import lh.f_2

class ChangePasswordSubmitHandler(
    private val viewModel: ChangePasswordViewModel
) : (Pair<*, Triple<*, *, *>>) -> Any {
    override fun invoke(pair: Pair<*, Triple<*, *, *>>): Any {
        Bindings.sinkConsumer(viewModel.currentPasswordState.sink as s_2).accept(false)
        // The triple holds current, new and repeat passwords; only the first two are sent.
        val currentPassword = pair.second.first as String
        val newPassword = pair.second.second as String
        // Loading state is bound to the request, and code 0 in SwitchableAction opens login.
        val request = RxExtensions.combine(viewModel.changePasswordInteractor.execute(currentPassword, newPassword),
            Bindings.stateConsumer(viewModel.loadingState)).e(SwitchableAction(viewModel, 0)).f(viewModel.messageSender)
        return f_2(request, 7)
    }
}
