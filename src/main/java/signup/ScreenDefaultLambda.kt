/*
 * Zero-argument callbacks for SignUpFragment chosen by kind: kind 0 dispatches Unit to the view
 * model's backAction, and any other kind wraps the openedFrom parcelable from the fragment's args
 * in Koin parameters.
 */
package signup

import app.util.BindingUtils
import kotlin.jvm.internal.Lambda
import com.wellarix.data.analytics.OpenedFrom
import org.koin.core.parameter.parametersOf

class ScreenDefaultLambda(
    val owner: SignUpFragment,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                BindingUtils.dispatchUnit(Unit, (owner.presentationModel as SignUpViewModel).backAction)
                return Unit
            }
            else -> return parametersOf(owner.args.getParcelable<OpenedFrom.SignUpOpenFrom>("openedFrom"))
        }
    }
}
