package app.checkout2

import app.base.ErrorEvent
import app.util.BindingUtils
import app.dispatch2.DispatchTask
import app.address.BasePresentationModel

class WebViewModel : BasePresentationModel() {

    override fun onCreate() {
        // Every message the payment page sends (its result) is passed on as navigation, and the
        // subscription is tied to this model.
        viewModel.observable
            .subscribe { navigate(it) }
            .untilDestroy()
    }
    val viewModel: DispatchTask<ErrorEvent> = BindingUtils.bindViewModel(this, null)
}
