/*
 * Inflates the recovery-password layout and builds its binding by looking up each required child
 * view by id in a fixed order. The layout is inflated unattached and added to the parent only when
 * the third argument asks for it. The first missing view aborts the build with an exception that
 * names it. The companion's single shared instance is what the fragment passes as its inflater.
 */
package app.recovery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ContainerBinding
import app.binding.RecoveryPasswordBinding
import app.config.LayoutResources
import app.config.ViewIds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.wellarix.ui.base.widget.AppToolbar
import com.wellarix.ui.base.widget.ErrorFixedTextInputLayout
import app.recovery.InflaterReference as FunctionReferenceImpl

/**
 * Each call works only from its arguments, so one instance can serve every fragment.
 */
class RecoveryPasswordInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
        arity,
        owner,
        name,
        signature,
        flags
), Function3<LayoutInflater, ViewGroup?, Boolean, RecoveryPasswordBinding> {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): RecoveryPasswordBinding {
        // attachToRoot is false so the parent only supplies layout parameters, and attaching is
        // left to the p3 check below.
        val view = p1.inflate(LayoutResources.screen_recovery_password, p2, false)

        if (p3)
            // When p3 is true a parent is required, and a null parent throws here.
            p2!!.addView(view)

        // Holds the id of the view being looked up, so a missing one can be reported
        var viewId = ViewIds.appBar

        (androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) as AppBarLayout?)?.let { appBar ->
            viewId = ViewIds.continueButton

            (androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) as MaterialButton?)?.let { continueButton ->
                viewId = ViewIds.emailDivider

                (androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) as View?)?.let { emailDivider ->
                    viewId = ViewIds.emailEdit

                    (androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) as TextInputEditText?)?.let { emailEdit ->
                        viewId = ViewIds.emailInputLayout

                        (androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) as ErrorFixedTextInputLayout?)?.let { emailInputLayout ->
                            viewId = ViewIds.progress

                            (androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) as View?)?.let { progressView ->
                                ContainerBinding(progressView as FrameLayout, 1).let { progress ->
                                    viewId = ViewIds.toolbar

                                    (androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) as AppToolbar?)?.let { toolbar ->
                                        return RecoveryPasswordBinding(view as ConstraintLayout, continueButton, emailEdit, progress, toolbar)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, with viewId still holding that lookup's id;
        // for example, a missing continueButton leaves ViewIds.continueButton. emailDivider and
        // emailInputLayout are not kept in the binding, but they must still exist for the return
        // to be reached.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Arity 3 and the inflate signature describe the reference, and RecoveryPasswordFragment
         * always passes this same instance to its base class.
         */
        @JvmField
        val instance = RecoveryPasswordInflater(
                3,
                RecoveryPasswordBinding::class.java,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenRecoveryPasswordBinding;",
                0
        )
    }
}
