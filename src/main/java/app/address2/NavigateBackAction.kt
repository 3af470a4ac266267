/*
 * Sends FavouriteMarker.instance to the target model when run; every kind, 0 or not, sends the
 * same message.
 */
package app.address2

import io.reactivex.functions.Action
import app.config.FavouriteMarker

class NavigateBackAction(val target: AddressEditViewModel, val kind : Int) : Action {
    override fun run() {
        when (kind) {
            0 -> target.sendMessage(FavouriteMarker.instance)
            else -> target.sendMessage(FavouriteMarker.instance)
        }
    }
}
