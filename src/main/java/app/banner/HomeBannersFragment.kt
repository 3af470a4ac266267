/*
 * Wires HomeViewModel to the home screen's news grid, service banner pager, catalog buttons,
 * language picker and two dialogs. onBindPresentationModel connects relays to InstantClickCallback
 * handlers of different kinds and ties each dialog subscription to the view model's unbind.
 * onInitView sets up the grid, the pager's size and its page listener. Each dialog has its own Ref
 * holder, shared by its dismiss action and its consumer, so ending a stream closes whatever dialog
 * is showing.
 */
package app.banner

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.DismissDialogAction
import app.presentation.Bindings
import app.address.BaseBindingFragment
import app.binding.ScreenNewsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.view.ViewAction as ViewClicks
import app.util.BindingUtils
import app.banner.LoyaltyPopUpConsumer as DialogEventConsumer
import com.wellarix.domain.customer.Country
import com.wellarix.extension.getScreenWidth
import kotlin.jvm.internal.Ref

class HomeBannersFragment : BaseBindingFragment<HomeViewModel, ScreenNewsBinding>(NewsScreenInflater) {

    /**
     * Clicks on grid items go to InstantClickCallback kind 0, and pager items go to kind 4.
     */
    val bannerAdapter = NewsViewHolderFactory(InstantClickCallback(this, 0))

    val pagerAdapter = BannerPagerAdapter(InstantClickCallback(this, 4))

    override fun onBindPresentationModel(view: View, pm: HomeViewModel) {
        Bindings.bindTo(pm.deliveryRelay, InstantClickCallback(this, 1))
        Bindings.bindAdapter(pm.newsBanners, bannerAdapter)
        Bindings.bindTo(pm.bannersRelay, InstantClickCallback(this, 2))
        Bindings.bindTo(pm.indexRelay, InstantClickCallback(this, 3))
        BindingUtils.bindClicks(ViewClicks(binding.chooseLanguageImageView, 2), pm.chooseLanguageClicks)

        // Holds the dialog currently shown; DismissDialogAction and DialogDisplayConsumer read and
        // write this same holder.
        var dialogRef = Ref.ObjectRef<Dialog?>()
        dialogRef.element = null
        val dismiss = DismissDialogAction(dialogRef, 1)
        val dialogState = pm.dialogState
        // doFinally dismisses any open dialog when the stream completes, fails or is disposed, and
        // observeOn keeps dialog work on the main thread.
        val subscription = dialogState.displayed.observable
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismiss() }
            .subscribe(DialogDisplayConsumer(dialogState, dialogRef, dismiss, this, 0))
        // Ends the subscription when the view model is unbound.
        with(pm) { subscription.untilUnbind() }

        BindingUtils.bindClicks(ViewClicks(binding.catalogCoffeeButton, 2), pm.coffeeCatalogClicks)
        BindingUtils.bindClicks(ViewClicks(binding.catalogMachinesButton, 2), pm.machinesCatalogClicks)
        BindingUtils.bindClicks(ViewClicks(binding.catalogAccessoriesButton, 2), pm.accessoriesCatalogClicks)

        Bindings.bindTo(pm.homeRelay, LoyaltyBannerBinder(this, pm))

        // For Saudi Arabia, the summary scroll wraps its content instead of keeping its layout
        // height.
        if (Country.SAUDI_ARABIA == Country.sharedOrDefault) {
            val p = binding.summaryScroll.layoutParams
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.summaryScroll.layoutParams = p
        }

        // Loyalty pop-up dialog
        var dialog2 = Ref.ObjectRef<Dialog?>()
        dialog2.element = null
        val dismiss2 = DismissDialogAction(dialog2, 2)
        val popUpState = pm.popUpState
        val popUpSubscription = popUpState.displayed.observable
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismiss2() }
            .subscribe(DialogEventConsumer(popUpState, dialog2, dismiss2, this, pm, 0))
        with(pm) { popUpSubscription.untilUnbind() }
    }

    override fun providePresentationModel(): HomeViewModel = getKoin().get<HomeViewModel>()

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        binding.summaryScroll.isVerticalScrollBarEnabled = true

        binding.newsRecyclerView.context
        binding.newsRecyclerView.layoutManager = GridLayoutManager(binding.newsRecyclerView.context, 2)
        binding.newsRecyclerView.adapter = bannerAdapter
        binding.newsRecyclerView.setItemViewCacheSize(10)
        binding.newsRecyclerView.addItemDecoration(BannerItemDecoration())
        // The height is the screen width divided by 1.16129, so a 1080 px screen gives 930 px.
        binding.serviceBannersPager.layoutParams.height = (getScreenWidth() / 1.16129).toInt()
        binding.serviceBannersPager.requestLayout()
        binding.serviceBannersPager.adapter = pagerAdapter
        val tabCount = binding.indicator.tabCount
        // The pager starts, without animation, at the index equal to the indicator's tab count.
        binding.serviceBannersPager.setCurrentItem(tabCount, false)
        binding.serviceBannersPager.addOnPageChangeListener(pageChangeListener)

        // Falls back to Country.default when Country.shared is null.
        val logo = BindingUtils.countryIcon(Country.shared ?: Country.default)
        binding.chooseLanguageImageView.setImageResource(logo)
    }

    /**
     * Initialised during construction, so the listener exists by the time onInitView registers it.
     */
    val pageChangeListener = TabSelectionListener(this)
}
