/*
 * Builds a value on demand. For index 0 it returns the gallery adapter bound to the screen's left
 * and right gallery buttons. For any other index it returns a ResponseFieldFactory result built
 * from the product id and openedFrom arguments.
 */
package app.product

import android.widget.ImageButton
import app.webkey.ResponseFieldFactory
import com.wellarix.databinding.ScreenCapsuleInfoBinding

class ProductGalleryFactory(val getFragment: ProductDetailFragment2, val index: Int) : () -> Any?{
    override fun invoke(): Any? {
        return when(index) {
            0 -> GalleryButtons((getFragment.getBinding() as ScreenCapsuleInfoBinding).productGallery.galleryLeftButton as ImageButton, ((getFragment.getBinding() as ScreenCapsuleInfoBinding).productGallery.galleryRightButton as ImageButton))
            else -> ResponseFieldFactory.create(getFragment.getArgs().getInt("product_id_arg"), getFragment.getArgs().getString("openedFrom"))
        }
    }

}
