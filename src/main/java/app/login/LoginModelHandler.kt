/*
 * Turns presentation model events into messages sent through the model; kind decides which payload
 * is expected and what is sent.
 */
package app.login

import app.cart.data.Cart2
import app.config.CloseMessage
import app.config.FlagHolder
import app.config.OpenScreenMessage
import app.presentation.Bindings

import com.wellarix.domain.customer.AuthState

class LoginModelHandler(
    private val model: LoginPresentationModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // A cart with any warnings sends CloseMessage; a cart with an empty warnings list
                // sends FlagHolder(true) instead.
                if (!(p1 as Cart2).warnings.isEmpty()) {
                    model.sendMessage2(CloseMessage)
                } else {
                    model.sendMessage2(FlagHolder(true))
                }
            }
            1 -> {
                p1 as Unit?
                if (!model.busy) {
                    model.sendMessage2(OpenScreenMessage)
                    model.busy = true
                }
            }
            2 -> {
                p1 as Boolean
                Bindings.consumer(model.isRememberMeChecked).accept(p1)
            }
            else -> {
                // Any other kind expects a Pair of AuthState? and Boolean?. Only CUSTOMER with a
                // false flag closes; CUSTOMER with a null flag throws on !!.
                val pair = p1 as Pair<*, *>
                val state = pair.component1() as AuthState?
                val flag = pair.component2() as Boolean?
                if (state == AuthState.CUSTOMER && !flag!!) {
                    model.sendMessage2(CloseMessage)
                }
            }
        }
    }
}
