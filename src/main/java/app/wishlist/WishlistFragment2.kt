/*
 * Fragment that shows the wishlist and binds its views to WishlistViewModel through rxpm bindings.
 * The adapter is built with the fragment, and its row callbacks pass clicks to the view model's
 * actions. onInitView attaches the adapter to the list. onBindPresentationModel binds the toolbar,
 * swipe refresh, empty state and dialogs, plus the cart model's messages and dialogs. The view
 * model is taken from Koin.
 */
package app.wishlist

import android.os.Bundle
import android.view.View
import app.address.BaseBindingFragment
import app.di.ResultStatus
import me.dmdev.rxpm.bindTo
import me.dmdev.rxpm.passTo
import com.wellarix.databinding.ScreenWishlistBinding
import com.wellarix.extension.setVisible
import com.wellarix.ui.base.widget.navigationClicks
import dialogs.BundleInfoDialog
import dialogs.ConfirmDialog
import dialogs.QuantityDialog
import me.dmdev.rxpm.widget.bindTo
import viewevents.ViewEventObservable

class WishlistFragment2 : BaseBindingFragment<WishlistViewModel, ScreenWishlistBinding>(ScreenWishlistBinding::inflate) {

    /**
     * Each callback reads presentationModel when a row is clicked, not when the adapter is
     * created.
     */
    private val adapter = constructFilterItemsAdapter(
            { it passTo presentationModel.productSelectAction },
            { it passTo presentationModel.quantityClickAction },
            { it passTo presentationModel.bundleInfoAction })

    override fun onBindPresentationModel(view: View, pm: WishlistViewModel) {

        binding.toolbar.navigationClicks() bindTo pm.backAction
        pm.items bindTo adapter
        ViewEventObservable(binding.swipeRefresh, 1) bindTo pm.refreshAction
        pm.refreshing bindTo binding.swipeRefresh::setRefreshing
        // The flag shows exactly one of the two views, either the list or the empty-state view.
        pm.wishlistEmpty bindTo {
            with(binding) {
                wishlistList.setVisible(!it)
                emptyWishlist.setVisible(it)
            }
        }
        ViewEventObservable(binding.emptyWishlistBtn, 2) bindTo pm.continueAction

        // rxpm creates a BundleInfoDialog from each item it emits, with the dialog control
        // handling close and results.
        pm.bundleInfoDialog bindTo { item, dialogControl ->
            BundleInfoDialog(requireContext(), item, dialogControl)
        }

        val cartPm = pm.cartPm
        // Failure and success messages both go through showError and differ only in the
        // ResultStatus passed.
        cartPm.errorMessage bindTo { showError(view, ResultStatus.Failure, it) }
        val successMessage = cartPm.successMessage
        successMessage bindTo { showError(view, ResultStatus.Success, it) }
        cartPm.quantityDialog bindTo { data, dialogControl ->
            QuantityDialog(requireContext(), data, dialogControl)
        }
        cartPm.confirmDialog bindTo { data, dialogControl ->
            ConfirmDialog(requireContext(), data, dialogControl)
        }
    }

    override fun providePresentationModel(): WishlistViewModel =
            getKoin().get<WishlistViewModel>()

    override fun onInitView(view: View, bundle: Bundle?) {
        super.onInitView(view, bundle)
        // Attached after super.onInitView, so binding is ready; items reach it through the
        // pm.items binding.
        binding.wishlistList.adapter = adapter
    }
}
