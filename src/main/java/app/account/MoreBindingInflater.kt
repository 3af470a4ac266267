/*
 * Inflates the more-screen layout and binds its views, packaged as a three-argument function
 * object whose INSTANCE can be handed to code that expects an (inflater, parent, attach) inflate
 * function. invoke inflates without attaching and adds the view to the parent only on request. It
 * then looks up eight required child views in a fixed order. Only when every one is found does it
 * build the binding; otherwise it throws, naming the first ID that was missing.
 */
package app.account

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.AppToolbar
import app.binding.MoreBinding as ScreenMoreBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import app.config.LayoutResources
import app.config.ViewIds

/** Inflates [ScreenMoreBinding]. */
class MoreBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?> {
    companion object {
        /**
         * The shared instance. The arity, owner, name, signature and flags only describe the
         * referenced inflate function to the function-reference base class; invoke never reads
         * them.
         */
        @JvmField
        val INSTANCE = MoreBindingInflater(
            3,
            ScreenMoreBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenMoreBinding;",
            0
        )
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A wrong argument type fails here with a ClassCastException; the parent alone may be
        // null.
        val inflater = p1 as LayoutInflater
        val parent = p2 as ViewGroup?
        val attachToParent = p3 as Boolean
        // Passing false keeps the inflater from attaching, so attaching happens only in the branch
        // below.
        val view = inflater.inflate(LayoutResources.screen_more, parent, false)
        if (attachToParent) {
            // When attaching is requested the parent must be non-null, or this throws a
            // NullPointerException.
            parent!!.addView(view)
        }
        // Holds the ID of the last view looked up, reported if it is missing.
        var id = ViewIds.androidVersion
        // Each lookup assigns id first, so on any miss id holds exactly the view that was not
        // found; the nesting order decides which one is reported.
        val androidVersion = ViewBindings.findChildViewById<TextView>(view, id)
        if (androidVersion != null) {
            id = ViewIds.appBar
            // The app bar, and the toolbar below, must exist but are not kept in the binding.
            if (ViewBindings.findChildViewById<AppBarLayout>(view, id) != null) {
                id = ViewIds.containerLinearLayout
                val containerLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (containerLinearLayout != null) {
                    id = ViewIds.loginBlock
                    val loginBlock = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (loginBlock != null) {
                        id = ViewIds.loginButton
                        val loginButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (loginButton != null) {
                            id = ViewIds.logoutTextView
                            val logoutTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (logoutTextView != null) {
                                id = ViewIds.signInButton
                                val signInButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                                if (signInButton != null) {
                                    id = ViewIds.toolbar
                                    if (ViewBindings.findChildViewById<AppToolbar>(view, id) != null) {
                                        // The root view must be a ConstraintLayout, or this cast
                                        // fails.
                                        return ScreenMoreBinding(
                                            view as ConstraintLayout, androidVersion, containerLinearLayout,
                                            loginBlock, loginButton, logoutTextView, signInButton
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing ID into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
