/*
 * Supplies either the gallery navigation buttons or a response field built from the product detail
 * screen's arguments, depending on kind.
 */
package app.product

import android.widget.ImageButton
import app.binding.ScreenAccessoryInfoBinding
import app.webkey.ResponseFieldFactory

// kind 0 builds the gallery buttons, any other kind the screen arguments
internal class ProductGalleryOrArgsProvider(
    private val fragment: ProductDetailScreen,
    private val kind: Int
) : () -> Any {
    /**
     * Nothing is cached; each call rereads the screen's binding or arguments, and the arguments
     * read are product id, the openedFromEO flag and openedFrom.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                // Kind 0 casts the screen's binding to ScreenAccessoryInfoBinding, so it throws if
                // another binding is current.
                val galleryLeftButton =
                    (fragment.binding as ScreenAccessoryInfoBinding).productGallery.galleryLeftButton as ImageButton
                val galleryRightButton =
                    (fragment.binding as ScreenAccessoryInfoBinding).productGallery.galleryRightButton as ImageButton
                GalleryButtons(galleryLeftButton, galleryRightButton)
            }
            else -> ResponseFieldFactory.create(
                fragment.args.getInt("product_id_arg"),
                fragment.args.getBoolean("openedFromEO"),
                fragment.args.getString("openedFrom")
            )
        }
}
