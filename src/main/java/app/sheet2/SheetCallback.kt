/*
 * Reacts to bottom sheet state and slide changes for a target chosen by mode. For a LoginDialog,
 * expanding turns off the collapsed state and gives a field focus with the keyboard. Collapsing
 * hides the keyboard, hiding dismisses the dialog, and sliding adjusts the login button.
 */
package app.sheet2

import android.view.View
import app.login.LoginDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wellarix.extension.hideKeyboard
import com.wellarix.extension.showKeyboard

// Mode 0 cancels a sheet dialog once it is hidden; any other mode drives the login dialog.
class SheetCallback(
    private val target: Any,
    private val mode: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    private fun ignore(bottomSheet: View) {}

    override fun onStateChanged(bottomSheet: View, state: Int) {
        when (mode) {
            0 -> {
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    (target as BottomSheetDialog).cancel()
                }
            }
            else -> {
                // The smart cast makes any target of another type throw ClassCastException here,
                // whatever the state.
                target as LoginDialog
                when (state) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Once expanded, the sheet skips the collapsed state when dragged down,
                        // and that flag is kept across state restoration.
                        target.bottomSheetBehavior?.skipCollapsed = true
                        target.bottomSheetBehavior?.saveFlags = BottomSheetBehavior.SAVE_SKIP_COLLAPSED
                        // The password field keeps focus if it already had it; otherwise the email
                        // field takes it, so one of the two always gets the keyboard.
                        if (target.binding.passwordEdit.isFocused) {
                            target.binding.passwordEdit.requestFocus()
                            target.binding.passwordEdit.showKeyboard()
                        } else {
                            target.binding.emailEdit.requestFocus()
                            target.binding.emailEdit.showKeyboard()
                        }
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        target.dismiss()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Only the focused field hides the keyboard; if neither is focused,
                        // nothing happens.
                        if (target.binding.emailEdit.isFocused) {
                            target.binding.emailEdit.hideKeyboard()
                        } else if (target.binding.passwordEdit.isFocused) {
                            target.binding.passwordEdit.hideKeyboard()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on each drag step; mode 0 ignores it.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (mode) {
            0 -> {}
            else -> {
                (target as LoginDialog).adjustLoginButton(bottomSheet)
            }
        }
    }
}
