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
import com.bumptech.glide.c_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.kizitonwose.calendarview.CalendarView

/**
 * Builds the screen binding. Passed to BaseBindingFragment as its inflater.
 */
object BelriNorFrequencyBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ScreenBelriNorFrequencyBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachTo: Boolean): ScreenBelriNorFrequencyBinding {
        // Inflated unattached, so `root` is the layout's own root. When attachTo is true it is
        // added manually, and a null parent then throws.
        val root = inflater.inflate(LayoutResources.screen_easy_order_frequency, parent, false)
        if (attachTo) {
            parent!!.addView(root)
        }
        // Every listed view must exist, including ones not kept in the binding. A missing ID
        // throws NullPointerException naming the resource.
        val calendar = c_2.g(root, ViewIds.calendar) as CalendarView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.calendar))
        val confirmButton = c_2.g(root, ViewIds.confirm_button) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.confirm_button))
        c_2.g(root, ViewIds.dateDescription) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.dateDescription))
        c_2.g(root, ViewIds.dateSelectionCardView) as CardView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.dateSelectionCardView))
        c_2.g(root, ViewIds.dateTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.dateTitle))
        c_2.g(root, ViewIds.frequencyCardView) as CardView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyCardView))
        c_2.g(root, ViewIds.frequencyDescription) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyDescription))
        val frequencyEditText = c_2.g(root, ViewIds.frequencyEditText) as EditText? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyEditText))
        val frequencyLayout = c_2.g(root, ViewIds.frequencyLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyLayout))
        c_2.g(root, ViewIds.frequencyTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.frequencyTitle))
        c_2.g(root, ViewIds.mainTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.mainTitle))
        val nextShipmentCardView = c_2.g(root, ViewIds.nextShipmentCardView) as CardView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.nextShipmentCardView))
        c_2.g(root, ViewIds.nextShipmentDescription) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.nextShipmentDescription))
        c_2.g(root, ViewIds.nextShipmentTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.nextShipmentTitle))
        val selectDateEditText = c_2.g(root, ViewIds.selectDateEditText) as EditText? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.selectDateEditText))
        val selectDateLayout = c_2.g(root, ViewIds.selectDateLayout) as TextInputLayout? ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.selectDateLayout))
        // The layout root must be a ConstraintLayout. Argument order must match the binding's
        // constructor.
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
