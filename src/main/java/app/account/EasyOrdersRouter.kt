package app.account

import app.config.BelriNorNavigationMarker
import app.config.DeliveryMarker
import app.config.LoginOpen
import com.wellarix.data.analytics.OpenedFrom

internal class EasyOrdersRouter(
    private val viewModel: AccountViewModel,
) : (Boolean) -> Any {
    override fun invoke(p1: Boolean): Any {
        // True opens the easy orders, and false opens login tagged with EasyOrders as its
        // source.
        when (p1) {
            true -> viewModel.sendMessage(BelriNorNavigationMarker)
            else -> viewModel.sendMessage(LoginOpen(OpenedFrom.LoginOpenFrom.EasyOrders))
        }
        return Unit
    }
}
