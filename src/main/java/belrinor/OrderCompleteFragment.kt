/*
 * Shows the order-complete screen. It obtains its presenter from Koin and wires that presenter's
 * state and click tasks to the binding's views.
 */
package belrinor

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.binding.ButtonRowBinding
import app.util.BindingUtils
import app.dispatch2.StateFactory
import org.koin.core.parameter.parametersOf
import app.view.ViewAction

class OrderCompleteFragment(bundle: Bundle) : BaseBindingFragment<OrderCompletePresenter,
    ButtonRowBinding>(OrderCompleteBindingInflater, bundle) {

  override fun onBindPresentationModel(
    view: View,
    pm: OrderCompletePresenter
  ) {
    // Each new state value is written into the order number text view.
    StateFactory.bindTo(pm.stateSubject) { binding.orderNumber.text = it }
    BindingUtils.bindViewAction(ViewAction(binding.completeButton, 2), pm.completeButtonClicks)
    // Taps on the deep-link text feed the presenter's hereDeepLinkClicks task, just as the button
    // feeds completeButtonClicks.
    BindingUtils.bindViewAction(ViewAction(binding.hereDeepLink, 2), pm.hereDeepLinkClicks)
  }

  override fun providePresentationModel(): OrderCompletePresenter {
    // A missing "subscriptionId" argument yields getInt's default of 0, which is then passed as
    // the Koin parameter.
    return getKoin().get { parametersOf(args.getInt("subscriptionId")) }
  }
}
