/*
 * Pushes every focus change of a sign-up input into the view model, with kind 0 going to
 * firstInputFocus and any other kind to secondInputFocus.
 */
package signup

class FocusChangeListener(
    val presentationModel: SignUpViewModel,
    val kind: Int
) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(v: android.view.View, hasFocus: Boolean) {
        when (kind) {
            0 -> presentationModel.firstInputFocus.consumer().accept(hasFocus)
            else -> presentationModel.secondInputFocus.consumer().accept(hasFocus)
        }
    }
}
