package app.boutiques.map

import android.app.AlertDialog
import android.app.Dialog
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.binding.TitleValueBinding
import app.config.DimenResources
import app.config.LayoutResources
import app.config.ViewIds
import com.google.android.material.button.MaterialButton
import com.wellarix.domain.boutiques.Boutique
import me.dmdev.rxpm.widget.DialogControl

/**
 * The dialog of a boutique tapped on the map (dialog_boutique_info): name and address, a more
 * button and an open button, each answering the dialog control with MORE (the boutique opens).
 */
internal object BoutiqueInfoDialog {

    fun create(fragment: BoutiquesMapFragment, boutique: Boutique, control: DialogControl<Boutique, DialogResult>): Dialog {
        val context = fragment.activity!!
        val view = LayoutInflater.from(context).inflate(LayoutResources.dialog_boutique_info, null, false)
        // missingId always holds the last ID looked up, so the message names the first missing view.
        var missingId = ViewIds.include
        val includeView = ViewBindings.findChildViewById<android.view.View>(view, missingId)
        if (includeView != null) {
            val infoRow = TitleValueBinding.bind(includeView)
            missingId = ViewIds.moreButton
            val moreButton = ViewBindings.findChildViewById(view, missingId) as MaterialButton?
            if (moreButton != null) {
                missingId = ViewIds.openButton
                val openButton = ViewBindings.findChildViewById(view, missingId) as ImageButton?
                if (openButton != null) {
                    missingId = ViewIds.textGuideline
                    if (ViewBindings.findChildViewById(view, missingId) as Guideline? != null) {
                        infoRow.titleText.text = boutique.address
                        infoRow.valueText.text = boutique.name
                        // Both buttons open the boutique (the first commit's ControlClickListener kinds 1 and 2; the
                        // map reads MORE only, BoutiquesMapAction), as a boutique row's open button does in the list.
                        moreButton.setOnClickListener { control.sendResult(DialogResult.MORE) }
                        openButton.setOnClickListener { control.sendResult(DialogResult.MORE) }
                        // The dialog is lifted by the marker's offset so the marker stays visible.
                        val offset = context.resources.getDimension(DimenResources.marker_center_vertical_offset)
                        val dialog = AlertDialog.Builder(context).setView(view as ConstraintLayout).create()
                        // A cancelled dialog answers too, so the map's selection is reset.
                        dialog.setOnCancelListener { control.sendResult(DialogResult.CLOSED) }
                        dialog.window?.let { window ->
                            val params = window.attributes
                            params.y -= offset.toInt()
                            // Show the map behind the dialog without dimming it
                            params.flags = params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                            window.attributes = params
                        }
                        return dialog
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
