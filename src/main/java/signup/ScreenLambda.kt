/*
 * One-argument callbacks for SignUpFragment chosen by kind, each casting p1 to the type its branch
 * expects and returning Unit: 0 forwards an AccountType to accountTypeSelection, 1 hides the
 * keyboard, 2 sets the password error text, 3 sets the phone prefix, and any other kind shows or
 * hides the account type views.
 */
package signup

import app.util.BindingUtils
import com.wellarix.databinding.ScreenRegistrationBinding
import com.wellarix.domain.customer.AccountType
import com.wellarix.extension.hideKeyBoard
import com.wellarix.extension.setVisible
import kotlin.jvm.internal.Lambda

class ScreenLambda(
    val owner: SignUpFragment,
    val kind: Int
) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val accountType = p1 as AccountType
                BindingUtils.dispatch(accountType, (owner.presentationModel as SignUpViewModel).accountTypeSelection)
                return Unit
            }
            1 -> {
                p1 as Unit
                // activity is null when the fragment is not attached, and in that case nothing is
                // hidden.
                owner.activity?.hideKeyBoard()
                return Unit
            }
            2 -> {
                val text = p1 as String
                (owner.binding as ScreenRegistrationBinding).passwordErrorTextView.setText(text)
                return Unit
            }
            3 -> {
                val prefix = p1 as String
                // An empty prefix leaves the previous prefix in place; otherwise a space is
                // appended, so "+44" displays as "+44 ".
                if (prefix.length > 0) {
                    (owner.binding as ScreenRegistrationBinding).phoneNumberInputLayout.setPrefixText("$prefix ")
                }
                return Unit
            }
            else -> {
                val visible = p1 as Boolean
                (owner.binding as ScreenRegistrationBinding).accountTypeDropDown.setVisible(visible)
                (owner.binding as ScreenRegistrationBinding).accountTypesList.setVisible(visible)
                return Unit
            }
        }
    }
}
