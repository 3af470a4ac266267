/*
 * A no-argument function that casts control's d to BooleanState and calls trigger; every type
 * value takes this same step.
 */
package app.cart.rx

import androidx.emoji2.text.s_2
import app.layout.BooleanState

class ControlCallback(
    val control: s_2,
    val type: Int
) : Function0<Unit> {

    override operator fun invoke() {
        when(type) {
            0 -> {
                (control.d as BooleanState).trigger()
            }
            1 -> {
                (control.d as BooleanState).trigger()
            }
            else -> {
                (control.d as BooleanState).trigger()
            }
        }
    }

}
