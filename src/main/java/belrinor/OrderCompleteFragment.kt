package belrinor

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.binding.ButtonRowBinding
import app.util.BindingUtils
import app.dispatch2.StateFactory
import app.product.DispatchLambda
import app.state.StateLambda
import app.view.ViewAction

class OrderCompleteFragment(bundle: Bundle) : BaseBindingFragment<ButtonRowBinding,
    OrderCompletePresenter>(OrderCompleteBindingInflater, bundle) {

  override fun onBindPresentationModel(
    view: View,
    pm: OrderCompletePresenter
  ) {
    // The state stream and both click streams are bound here, once the view and presenter both
    // exist.
    StateFactory.bindTo(pm.stateSubject, StateLambda(this, 4))
    BindingUtils.bindViewAction(ViewAction(binding.completeButton, 2), pm.completeButtonClicks)
    BindingUtils.bindViewAction(ViewAction(binding.hereDeepLink, 2), pm.hereDeepLinkClicks)
  }

  override fun providePresentationModel(): OrderCompletePresenter {
    // The presenter comes from the Koin container, so its ResetCheckoutInteractor dependency is
    // supplied there.
    return getKoin().a_2.d.a(null, DispatchLambda(this, 8), OrderCompletePresenter::class)
  }
}
