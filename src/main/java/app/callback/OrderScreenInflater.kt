/*
 * Inflates screen_order into a ScreenOrderBinding and serves, through the shared instance, as the
 * layout factory that OrderController passes to its base class.
 */
package app.callback

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.R
import com.wellarix.databinding.ScreenOrderBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class OrderScreenInflater(
    i: Int,
    c: Class<*>,
    s1: String,
    s2: String,
    i1: Int
) : Function3<LayoutInflater, ViewGroup?, Boolean, ScreenOrderBinding> {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ScreenOrderBinding {
        // Inflated against p2 to get layout params but attached by hand only when p3 is true, in
        // which case p2 must be non-null.
        val root = p1.inflate(R.layout.screen_order, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        var i = R.id.container
        val leftFrame = androidx.viewbinding.ViewBindings.findChildViewById(root, i) as FrameLayout?
        if (leftFrame != null) {
            // progress must also be present, even though only container goes into the binding.
            i = R.id.progress
            val progress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, i)
            if (progress != null) {
                progress as FrameLayout
                return ScreenOrderBinding(root as FrameLayout, leftFrame)
            }
        }
        // Reached when a lookup fails, with i holding that view's id; for example, it is
        // R.id.progress when only container was found.
        val resourceName = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        @JvmField
        val instance: OrderScreenInflater = OrderScreenInflater(3, ScreenOrderBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/wellarix/databinding/ScreenOrderBinding;", 0)
    }
}
