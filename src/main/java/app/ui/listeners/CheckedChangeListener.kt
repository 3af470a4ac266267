/*
 * Handles a compound button's checked change in one of two ways chosen by kind: kind 0 updates the
 * ChipGroupController reached through the chip and then forwards the event, while any other kind
 * shows a TcScreen's continue button only while checked.
 */
package app.ui.listeners

import android.widget.CompoundButton
import app.defaultscreen.TcScreen
import app.reporting.DataHolder
import checkable.ChipGroupController
import com.google.android.material.chip.Chip
import app.binding.ContinueButtonBinding
import com.wellarix.extension.setVisible

class CheckedChangeListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val chip = target as Chip
                // The chip's group updates its selection before the user listener is called
                chip.s?.let { dataHolder ->
                    val controller = (dataHolder as DataHolder).value as ChipGroupController
                    // The result of the controller call alone decides whether
                    // notifyCheckedStateChanged runs; unchecking also passes selectionRequired.
                    val shouldUpdate = if (isChecked) controller.checkChip(chip) else controller.uncheckChip(chip, controller.selectionRequired)
                    if (shouldUpdate) {
                        controller.notifyCheckedStateChanged()
                    }
                }
                // The event is forwarded on every change, after the controller step and even when
                // chip.s is null.
                chip.r?.onCheckedChanged(buttonView, isChecked)
            }
            else -> {
                val s = target as TcScreen
                val button = (s.binding as ContinueButtonBinding).continueButton
                button.setVisible(isChecked)
            }
        }
    }
}
