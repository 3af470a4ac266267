package app.checkout2

import app.presentation.Bindings
import app.util.BindingUtils
import app.dispatch2.DispatchTask
import app.address.BasePresentationModel

class WebViewModel : BasePresentationModel() {

    override fun bind() {
        // Every emission of viewModel is bound with the back stack, and the subscription is tied
        // to this model.
        Bindings.toObservable(viewModel)
            .subscribe { handleUiModel { bindWithBackStack(it, false) } }
            .attachToPresentationModel()
    }
    val viewModel: DispatchTask = BindingUtils.bindViewModel(this, null)
}
