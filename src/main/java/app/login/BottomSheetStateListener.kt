/*
 * Focus-change callback for the login dialog. It expands the bottom sheet whenever a view gains
 * focus. On the first focus gain while the shared flag is set, it clears the flag and passes the
 * email and password fields to c_2.e.
 */
package app.login

import android.view.View
import app.login.InputControls as c_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class BottomSheetStateListener(val fragment: LoginDialog, val focusPending: Ref.BooleanRef) : Lambda<Unit>(2), (View, Boolean) -> Unit {
    override fun invoke(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // state 3 is BottomSheetBehavior.STATE_EXPANDED
            fragment.bottomSheetBehavior?.state = 3
        }
        if (focusPending.element && hasFocus) {
            // The flag is cleared before the calls, so the field pairing runs once per time the
            // flag is set; later focus gains only expand the sheet.
            focusPending.element = false
            c_2.e(fragment.presentationModel.emailField, fragment.binding.emailEdit)
            c_2.e(fragment.presentationModel.passwordField, fragment.binding.passwordEdit)
        }
    }
}
