/*
 * Routes a My Orders action: true opens purchase history, and false opens login tagged with
 * MyOrders as its source.
 */
package app.account

import app.config.PurchaseHistoryNavigationMarker
import app.config.LoginOpen
import app.config.MyOrdersOpen
import com.wellarix.data.analytics.OpenedFrom

internal class MyOrdersRouter(
    private val viewModel: AccountViewModel,
) : (Boolean) -> Any {
    override fun invoke(p1: Boolean): Any {
        when (p1) {
            true -> viewModel.sendMessage(PurchaseHistoryNavigationMarker)
            else -> viewModel.sendMessage(LoginOpen(OpenedFrom.LoginOpenFrom.MyOrders))
        }
        // Returns Unit whichever message was sent.
        return Unit
    }
}
