package app.navigation

import app.address.BasePresentationModel
import app.config.CloseScreen

/**
 * A toolbar's navigation click: closes the screen of [pm]. [kind] tells the call sites apart.
 */
class ActionAdapter(private val pm: BasePresentationModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        pm.navigate(CloseScreen)
    }
}
