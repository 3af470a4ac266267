package app.account

import app.config.DeliveryMarker
import app.config.LoginOpen
import com.wellarix.data.analytics.OpenedFrom

internal class EasyOrdersRouter(
    private val viewModel: AccountViewModel,
) : (Boolean) -> Any {
    override fun invoke(p1: Boolean): Any {
        // True sends the delivery marker, and false opens login tagged with EasyOrders as its
        // source.
        when (p1) {
            true -> viewModel.sendMessage(DeliveryMarker.instance)
            else -> viewModel.sendMessage(LoginOpen(OpenedFrom.LoginOpenFrom.EasyOrders))
        }
        return Unit
    }
}
