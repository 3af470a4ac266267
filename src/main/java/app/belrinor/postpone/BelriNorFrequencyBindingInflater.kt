/*
 * Builds the screen's view binding by inflating the frequency layout, optionally attaching it to a
 * parent, and looking up sixteen child views by ID. Each lookup throws a NullPointerException
 * naming the missing resource, so a layout without any one of them fails at inflation rather than
 * later. Only eight views go into the binding: the root, the calendar, the confirm button, the
 * frequency and date edit texts with their layouts, and the next-shipment card. The other lookups
 * only check that their views are present.
 */
package app.belrinor.postpone

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ScreenBelriNorFrequencyBinding
import app.config.LayoutResources
import app.config.ViewIds
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.kizitonwose.calendarview.CalendarView

/**
 * Has the same shape as a binding's inflate function, so it can be passed as a value where such a
 * factory is expected; the fragment hands it to its base class.
 */
object BelriNorFrequencyBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ScreenBelriNorFrequencyBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachTo: Boolean): ScreenBelriNorFrequencyBinding {
        // Inflates with attachToRoot false and attaches by hand below, so root is always the
        // inflated layout's own top view rather than the parent.
        val root = inflater.inflate(LayoutResources.screen_easy_order_frequency, parent, false)
        if (attachTo) {
            // When attachTo is true the parent must be non-null; a null parent throws here.
            parent!!.addView(root)
        }
        // Each lookup searches the root's descendants by ID and casts the result; a view of the
        // wrong class throws ClassCastException, and a missing view throws with the resource name
        // in the message.
        val calendar = ViewBindings.findChildViewById(root, ViewIds.calendar) as CalendarView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.calendar))
        val confirmButton = ViewBindings.findChildViewById(root, ViewIds.confirm_button) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.confirm_button))
        // The result is discarded; this lookup only makes sure the view exists.
        ViewBindings.findChildViewById(root, ViewIds.dateDescription) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.dateDescription))
        ViewBindings.findChildViewById(root, ViewIds.dateSelectionCardView) as CardView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.dateSelectionCardView))
        ViewBindings.findChildViewById(root, ViewIds.dateTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.dateTitle))
        ViewBindings.findChildViewById(root, ViewIds.frequencyCardView) as CardView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyCardView))
        ViewBindings.findChildViewById(root, ViewIds.frequencyDescription) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyDescription))
        val frequencyEditText = ViewBindings.findChildViewById(root, ViewIds.frequencyEditText) as EditText? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyEditText))
        val frequencyLayout = ViewBindings.findChildViewById(root, ViewIds.frequencyLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyLayout))
        ViewBindings.findChildViewById(root, ViewIds.frequencyTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyTitle))
        ViewBindings.findChildViewById(root, ViewIds.mainTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.mainTitle))
        val nextShipmentCardView = ViewBindings.findChildViewById(root, ViewIds.nextShipmentCardView) as CardView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.nextShipmentCardView))
        ViewBindings.findChildViewById(root, ViewIds.nextShipmentDescription) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.nextShipmentDescription))
        ViewBindings.findChildViewById(root, ViewIds.nextShipmentTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.nextShipmentTitle))
        val selectDateEditText = ViewBindings.findChildViewById(root, ViewIds.selectDateEditText) as EditText? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.selectDateEditText))
        val selectDateLayout = ViewBindings.findChildViewById(root, ViewIds.selectDateLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.selectDateLayout))
        // The cast throws ClassCastException unless the layout's top view is a ConstraintLayout.
        return ScreenBelriNorFrequencyBinding(
            root as ConstraintLayout,
            calendar,
            confirmButton,
            frequencyEditText,
            frequencyLayout,
            nextShipmentCardView,
            selectDateEditText,
            selectDateLayout,
        )
    }
}
