/*
 * Inflates the opt-in terms screen and wraps its required views in a ContinueButtonBinding. It
 * inflates detached and attaches to the parent itself when asked. It then checks each required
 * view in a fixed nested order; the first absent one stops the chain, and its resource name goes
 * into a NullPointerException. TcScreen passes the shared INFLATER to its base fragment.
 */
package app.defaultscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.AppToolbar
import app.binding.ContinueButtonBinding
import app.config.LayoutResources
import app.config.ViewIds

class TcScreenInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : Function3<LayoutInflater, ViewGroup?, Boolean, ContinueButtonBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ContinueButtonBinding {
        val view = p1.inflate(LayoutResources.screen_opt_in_tc, p2, false)
        if (p3) {
            // With attach requested the parent must be non-null, or this throws.
            p2!!.addView(view)
        }
        // Id of the view looked up last, reported when it is missing
        var id = ViewIds.acceptCheckBox
        // Lookups use ViewBindings.findChildViewById, which searches the inflated view's
        // descendants.
        val acceptCheckBox = ViewBindings.findChildViewById(view, id) as AppCompatCheckBox?
        if (acceptCheckBox != null) {
            id = ViewIds.appBar
            // The app bar and scroll content are only required to exist; neither is passed into
            // the binding.
            if (ViewBindings.findChildViewById(view, id) as AppBarLayout? != null) {
                id = ViewIds.content
                if (ViewBindings.findChildViewById(view, id) as ScrollView? != null) {
                    id = ViewIds.continueButton
                    val continueButton = ViewBindings.findChildViewById(view, id) as MaterialButton?
                    if (continueButton != null) {
                        id = ViewIds.progress
                        val progress = ViewBindings.findChildViewById(view, id) as ContentLoadingProgressBar?
                        if (progress != null) {
                            id = ViewIds.tcContent
                            val tcContent = ViewBindings.findChildViewById(view, id) as TextView?
                            if (tcContent != null) {
                                id = ViewIds.toolbar
                                val toolbar = ViewBindings.findChildViewById(view, id) as AppToolbar?
                                if (toolbar != null) {
                                    // The root must be a ConstraintLayout, or the cast throws a
                                    // ClassCastException.
                                    return ContinueButtonBinding(view as ConstraintLayout, acceptCheckBox, continueButton, progress, tcContent, toolbar)
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view not found: with only tcContent absent, the message names the
        // tcContent resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    companion object {
        val INFLATER = TcScreenInflater(3, ContinueButtonBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenOptInTcBinding;", 0)
    }
}
