/*
 * Sets the cart fragment's wishlist list and title visibility from whether the wishlist is empty,
 * then hides both unless the shared country is Saudi Arabia.
 */
package app.cart

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellarix.domain.customer.Country

class WishlistVisibilityLambda(val fragment: CartFragment2) : Function1<Boolean, Unit> {
    /**
     * For example, a non-empty wishlist in another country is first made VISIBLE and then ends
     * GONE, so the country check overrides emptiness.
     */
    override fun invoke(isWishListEmpty: Boolean) {

        (fragment.binding.content.wishlist.wishlistList as RecyclerView).visibility =
            if (isWishListEmpty) View.GONE else View.VISIBLE

        (fragment.binding.content.wishlist.title as TextView).visibility =
            if (isWishListEmpty) View.GONE else View.VISIBLE
        // The wishlist section is hidden outside Saudi Arabia
        if (Country.sharedOrDefault != Country.SAUDI_ARABIA) {

            (fragment.binding.content.wishlist.wishlistList as RecyclerView).visibility =
                View.GONE

            (fragment.binding.content.wishlist.title as TextView).visibility = View.GONE
        }
    }
}
