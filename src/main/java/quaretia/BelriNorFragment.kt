package quaretia

import io.reactivex.android.schedulers.AndroidSchedulers

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.util.BindingUtils
import app.address.BaseBindingFragment
import app.config.DrawableResources
import app.dispatch2.StateFactory
import app.pager.PagerListeners
import app.presentation.Bindings
import app.viewevents.ViewEventObservable

import com.bumptech.glide.c_2
import app.binding.PrimaryTabBinding
import com.wellarix.databinding.ScreenBelrinorProductSelectionBinding

import belrinor.BelriNorSharedPm

import app.core.dispatch.u_2
import app.core.dispatch.v

/**
 * Each tab will have a page where you need to select products
 **/
class BelriNorFragment : BaseBindingFragment<BelriNorPresentationModel, ScreenBelrinorProductSelectionBinding>(BelriNorBindingInflater) {

    init {
        getKoin().a("BelriNorScopeID").a(null, null, BelriNorSharedPm::class) as BelriNorSharedPm
    }

    private val tabAdapter = object : u5.a(this) {

        // Pushes the page for position i only when router.l() is false; the page's class name tags
        // the transaction.
        override fun i(router: u_2, i: Int) {
            if (router.l().not()) {
                c_2.x(i).let {
                    val pushHandler = FadeChangeHandler(true)
                    val popHandler = FadeChangeHandler(true)
                    val t = v(it, null, null, null, false, -1)
                    t.d((it).javaClass.name)
                    t.c(pushHandler)
                    t.a(popHandler)
                    router.N(t)
                }
            }
        }

        // Counts only visible CartFragment2 entries; onViewCreated sizes the offscreen limit from
        // the same count.
        override fun b(): Int {
            return CartFragment2.values().filter { it.visible }.size
        }

        override fun c(position: Int): CharSequence {
            return c_2.t(this@BelriNorFragment.activity, position)
        }
    }

    private val pageListener = PagerListeners.pageSelected(BelriNorCallbacks.ON_SCROLL)

    /**
     * The listener is removed before super so the pager drops it while the binding is still
     * reachable.
     */
    override fun onDestroyView(view: View) {
        binding.pager.removeOnPageChangeListener(pageListener)
        super.onDestroyView(view)
    }

    override fun onBindPresentationModel(view: View, pm: BelriNorPresentationModel) {
        StateFactory.bindTo(pm.showLoading, binding.swiperefreshlayout::setRefreshing)

        // At most one total dialog is shown: each message closes the current one first, and a null
        // message only closes it.
        var totalDialog: Dialog? = null
        val closeTotalDialog: () -> Unit = {
            totalDialog?.dismiss()
            totalDialog = null
        }
        val totalDialogControl = pm.totalSubscriptions
        // doFinally closes the dialog when the subscription ends, so it does not outlive the
        // subscription.
        val totalDisposable = totalDialogControl.displayed.observable()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(closeTotalDialog)
            .subscribe { message ->
                closeTotalDialog()
                if (message != null) {
                    totalDialog = AlertDialog.Builder(activity).setMessage(message.toString()).show()
                }
            }
        // The control owns the subscription and decides when it is disposed.
        totalDialogControl.addDisposable(totalDisposable)

        // Same pattern as the total dialog, with its own dialog so both can be shown at once.
        var displayDialog: Dialog? = null
        val closeDisplayDialog: () -> Unit = {
            displayDialog?.dismiss()
            displayDialog = null
        }
        val displayDialogControl = pm.displaySubscriptions
        val displayDisposable = displayDialogControl.displayed.observable()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(closeDisplayDialog)
            .subscribe { message ->
                closeDisplayDialog()
                if (message != null) {
                    displayDialog = AlertDialog.Builder(activity).setMessage(message.toString()).show()
                }
            }
        displayDialogControl.addDisposable(displayDisposable)

        StateFactory.bindTo(pm.showLoading, binding.swiperefreshlayout::setRefreshing)
        BindingUtils.bindTo(ViewEventObservable(binding.swiperefreshlayout, 1), pm.refreshSignal)
        StateFactory.bindTo(pm.totalPrice, binding.totalValue::setText)
        BindingUtils.bindTo(ViewEventObservable(binding.confirmButton, 2), pm.checkQtyAction)
        StateFactory.bindTo(pm.continueLabel, binding.confirmButton::setText)
        // The value is not read; any change only rebuilds the options menu.
        StateFactory.bindTo(pm.productsVisible) {
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = binding.pager
        val tabLayout = binding.tabLayout
        // Keeps every other visible page alive, e.g. 3 visible tabs gives a limit of 2.
        val offscreenPages = CartFragment2.values().filter { it.visible }.size - 1
        pager.offscreenPageLimit = offscreenPages
        pager.adapter = tabAdapter
        pager.addOnPageChangeListener(pageListener)
        // Runs after the adapter is set so tabs are built from its count and titles.
        tabLayout.setupWithViewPager(pager)
        // With a single tab the tab bar is hidden.
        if (tabLayout.tabCount == 1) {
            binding.tabLayout.visibility = View.GONE
        } else {
            // Set a custom view and background for each tab
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.let { tab ->
                    val context = pager.context
                    val tabBinding = PrimaryTabBinding.inflate(LayoutInflater.from(context))
                    // Only the capsules and accessories positions get an icon; other tabs show
                    // text only.
                    val icon = when (i) {
                        CartFragment2.CAPSULES.position -> DrawableResources.ic_capsules
                        CartFragment2.ACCESSORIES.position -> DrawableResources.ic_accessories
                        else -> null
                    }
                    if (icon != null) {
                        tabBinding.icon.setImageResource(icon)
                    }
                    tabBinding.text.setText(c_2.t(context, i))
                    tab.setCustomView(tabBinding.root)
                }
                // The first child of TabLayout holds one view per tab, in tab order; activity must
                // be attached here.
                val tabStrip = tabLayout.getChildAt(0) as ViewGroup
                tabStrip.getChildAt(i).background = c_2.p(activity!!, i)
            }

        }

    }

    override fun providePresentationModel(): BelriNorPresentationModel {
        return getKoin().a_2.d.a(null, null, BelriNorPresentationModel::class) as BelriNorPresentationModel
    }

    /**
     * Pushes false into loadingFlag, which variant 6 of BelriNorActions copies into showLoading.
     */
    fun hideLoading() {
        Bindings.consumerOf(presentationModel.loadingFlag).accept(false)
    }

}
