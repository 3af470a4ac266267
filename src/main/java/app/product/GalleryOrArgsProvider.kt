/*
 * Supplies either the gallery navigation buttons or a response field built from the product detail
 * fragment's arguments, depending on kind.
 */
package app.product

import android.widget.ImageButton
import app.binding.ScreenMachineInfoBinding
import app.webkey.ResponseFieldFactory

// kind 0 builds the gallery buttons, any other kind the screen arguments
internal class GalleryOrArgsProvider(
    private val fragment: ProductDetailFragment,
    private val kind: Int
) : () -> Any {
    /**
     * Nothing is cached; each call rereads the fragment's binding or arguments at that moment.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                // Kind 0 casts the fragment's binding to ScreenMachineInfoBinding, so it throws
                // unless that binding is the current one.
                val galleryLeftButton =
                    (fragment.binding as ScreenMachineInfoBinding).productGallery.galleryLeftButton as ImageButton
                val galleryRightButton =
                    (fragment.binding as ScreenMachineInfoBinding).productGallery.galleryRightButton as ImageButton
                GalleryButtons(galleryLeftButton, galleryRightButton)
            }
            else -> ResponseFieldFactory.create(
                fragment.args.getInt("product_id_arg"),
                fragment.args.getInt("product_variant_id_arg"),
                fragment.args.getString("openedFrom")
            )
        }
}
