/*
 * Logs a promo selection for the url, then sends the event to the view model. A MyOrdersOpen event
 * (aliased as NavigationEvent) for a guest is replaced by opening login from the home screen.
 */
package app.banner

import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.OpenedFrom
import com.wellarix.domain.customer.AuthState
import app.base.ErrorEvent
import app.config.MyOrdersOpen as NavigationEvent
import app.config.LoginOpen
import kotlin.jvm.internal.Lambda

class PromoClickHandler(val viewModel: HomeViewModel) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val p = p1 as Triple<String, ErrorEvent, AuthState>
        val (url, event, auth) = p
        Firebase.selectPromo(url)
        if (event is NavigationEvent && auth == AuthState.GUEST) {
            viewModel.sendMessage(LoginOpen(OpenedFrom.LoginOpenFrom.HomeScreen))
        } else {
            viewModel.sendMessage(event)
        }
        return Unit
    }
}
