/*
 * Shows a pop-up dialog filled from a `LoyaltyPopUp`: header, description, button label and an
 * image loaded with Glide. `onCreate` inflates the layout and looks up its five required child
 * views one after another, building the binding only when all are present. If any is missing, it
 * throws a `NullPointerException` naming the first missing id. The close icon dismisses the
 * dialog. The action button only invokes `onButtonActionClicked` and leaves dismissing to that
 * handler.
 */
package app.banner

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogLoyaltyGuruBinding as WishlistCartItemBinding
import app.config.LayoutResources
import app.config.ViewIds
import android.app.Dialog as BaseDialog
import app.dispatch.ButtonActionHandler
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.wellarix.domain.banners.LoyaltyPopUp
import com.wellarix.extension.nullIfEmpty
import com.wellarix.extension.setVisible

/**
 * A theme id of 0 makes `Dialog` use the default dialog theme of the given context.
 */
class LoyaltyPopUpDialog(
    context: Activity,
    val loyaltyPopUp: LoyaltyPopUp,
    val onButtonActionClicked: ButtonActionHandler
) : BaseDialog(context, 0) {

    /**
     * Null until `onCreate` has found every required view; `binding` depends on it being set.
     */
    var _binding: WishlistCartItemBinding? = null

    /**
     * Any access before `onCreate` completes throws `IllegalStateException`.
     */
    val binding: WishlistCartItemBinding
        get() = _binding ?: throw IllegalStateException("Must only access binding while fragment is attached!")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; `setContentView` below attaches it to the dialog window.
        val view = LayoutInflater.from(context).inflate(LayoutResources.dialog_loyalty_guru, null, false)
        // Id of the view looked up last, reported if it is missing
        var id = ViewIds.action
        // Lookups go in the order action, close button, description, header, image. `id` is
        // advanced before each one, so the error below names the first view that is absent.
        val action = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as MaterialButton?
        if (action != null) {
            id = ViewIds.closeButton
            val closeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageView?
            if (closeButton != null) {
                id = ViewIds.description
                val description = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
                if (description != null) {
                    id = ViewIds.header
                    val header = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as TextView?
                    if (header != null) {
                        id = ViewIds.image
                        val image = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as ImageView?
                        if (image != null) {
                            // The trailing 0 is passed straight to the binding's constructor.
                            _binding = WishlistCartItemBinding(
                                view as ConstraintLayout,
                                action,
                                closeButton,
                                description,
                                header,
                                image,
                                0
                            )
                            // The content view must be set before the fields are filled, and it is
                            // set only after every lookup has succeeded.
                            setContentView(binding.root)
                            (binding.closeButton as ImageView).setVisible(true)
                            (binding.closeButton as ImageView).setOnClickListener { dismiss() }
                            binding.header.text = loyaltyPopUp.header
                            (binding.action as MaterialButton).text = loyaltyPopUp.action
                            binding.description.text = loyaltyPopUp.description
                            (binding.action as MaterialButton).setOnClickListener { onButtonActionClicked.invoke() }
                            // Glide is tied to the image view's context, so the request follows
                            // that view's lifecycle.
                            Glide.with((binding.image as ImageView).context)
                                .load(loyaltyPopUp.image.nullIfEmpty())
                                .fitCenter()
                                .into(binding.image as ImageView)
                            // Returning here keeps the throw below for the case where a lookup
                            // failed.
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; `id` still holds that view's id, which is
        // turned into its resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
