package app.profileedit

import com.wellarix.extension.hideKeyBoard

// Case 0 shows the phone number prefix; any other case hides the keyboard
class PrefixOrKeyboardLambda(val fragment: ProfileEditFragment, val function: Int) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (this.function) {
            // An empty prefix leaves the existing prefix text as it is. A trailing space separates
            // the prefix from the typed number.
            0 -> { if ((p1 as String).length > 0) fragment.getBinding().phoneNumberInputLayout.setPrefixText(p1 + " ") }
            else -> fragment.activity?.hideKeyBoard()
        }
    }
}
