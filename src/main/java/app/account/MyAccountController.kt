/*
 * Hosts an account area whose screens live in a child Conductor router inside the binding's bottom
 * layout, and turns incoming navigation events into changes on that router. onViewCreated creates
 * the router and seeds it once with ProfileFragment. handleMessage matches the event type, builds
 * the target screen with its Bundle arguments, and pushes it with fade transitions (product
 * details replace the top instead, favourites pop it). It then reports the opening to analytics
 * and Firebase. handleBack first offers the back press to the top child screen. All three methods
 * share the router field, which onViewCreated must set before the other two run.
 */
package app.account

import android.os.Bundle
import android.view.View
import app.accountinfo.ProfileScreen
import app.address.BaseBindingFragment
import app.base.ErrorEvent
import app.base.MessageHandler
import app.binding.DualLayoutBinding
import app.cms.CmsPageScreen
import app.config.AccessoryOpenEvent
import app.config.CategoryOpen
import app.config.ClubNavigationMarker
import app.config.ConditionsOpen
import app.config.ContactsNavigationMarker
import app.config.BelriNorDetailsOpen
import app.config.BelriNorNavigationMarker
import app.config.FaqOpen
import app.config.FavouriteMarker
import app.config.PrivacyOpen
import app.config.ProductDetailOpen
import app.config.ProductListOpen
import app.config.ProfileNavigationMarker
import app.config.PurchaseHistoryNavigationMarker
import app.config.ServicesOpen
import app.config.TermsOpen
import app.config.WishListNavigationMarker
import app.contact.ContactUsScreen
import app.defaultscreen.ClubScreen
import app.belrinor.ui.BelriNorListController
import app.lastorders.LastOrdersFragment
import app.product.ProductDetailFragment
import app.product.ProductDetailFragment2
import app.product.ProductDetailScreen
import app.shipment.SubscriptionDetailsFragment
import app.wishlist.WishlistFragment2
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.wellarix.data.analytics.Firebase
import com.wellarix.data.analytics.SettingsScreenType
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler as d_2

/**
 * Implements MessageHandler so events can be offered to handleMessage, whose boolean result tells
 * whether this controller consumed the event.
 */
class MyAccountController :
    BaseBindingFragment<MyAccountPresentationModel, DualLayoutBinding>(MyAccountBindingInflater.INFLATER),
    MessageHandler {

    /**
     * The presentation model comes from Koin with no parameters, so its scope and lifetime are
     * decided by the Koin definition, not here.
     */
    override fun providePresentationModel(): MyAccountPresentationModel =
        getKoin().get()

    /**
     * Lateinit, so reading it before onViewCreated throws UninitializedPropertyAccessException,
     * which handleBack and handleMessage would hit if called earlier.
     */
    lateinit var myAccountRouter: Router

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // Conductor hands back the same child router for the same container when the view is
        // recreated, and that router restores its saved backstack.
        myAccountRouter = getChildRouter(binding.bottomLayout)
        val screen = ProfileFragment()
        val transaction = RouterTransaction.with(screen)
        // d_2 is FadeChangeHandler; the true argument removes the outgoing view on push, and the
        // same fade on pop makes going back mirror going forward.
        transaction.tag(ProfileFragment::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
        // Seed the root only when the router is empty: after recreation the restored stack already
        // has its root, and pushing again would stack a second ProfileFragment on top.
        if (!myAccountRouter.hasRootController())
            myAccountRouter.pushController(transaction)
    }

    override fun onBindPresentationModel(
        view: View,
        pm: MyAccountPresentationModel
    ) {
    }

    /**
     * The top child screen gets the back press first, and the base class handles it only if that
     * screen declines. last() throws on an empty backstack, so this relies on the root pushed in
     * onViewCreated.
     */
    override fun handleBack(): Boolean =
        myAccountRouter.backstack.last().controller.handleBack() || super.handleBack()

    /**
     * Returns true when the event was consumed. Every handled branch except FavouriteMarker ends
     * with a push or replace on the child router, followed by screen-open analytics; event types
     * not listed fall to else and return false.
     */
    override fun handleMessage(message: ErrorEvent): Boolean {
        when (message) {
            is FavouriteMarker -> {
                //Откатываемся назад, если экран не корневой
                if (myAccountRouter.backstackSize > 1)
                    // Example: a stack of [profile, wishlist] has size 2, so wishlist is popped
                    // and true is returned; with only the profile left the size is 1 and false
                    // reports the event unhandled.
                    myAccountRouter.popCurrentController()
                else
                    return false
            }
            is ProfileNavigationMarker -> {
                val screen = ProfileScreen()
                val transaction = RouterTransaction.with(screen)
                // Each transaction is tagged with its screen's class name; Conductor does not
                // require unique tags, so pushing the same screen type twice leaves two entries
                // with the same tag.
                transaction.tag(ProfileScreen::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                // Both sinks get the same screen-open event, and the settings-action call also
                // records which account entry was chosen through a SettingsScreenType value.
                analytics.subSettingsActionTaken(SettingsScreenType.AccountInformation)
            }
            is PurchaseHistoryNavigationMarker -> {
                val screen = LastOrdersFragment()
                val transaction = RouterTransaction.with(screen)
                transaction.tag(LastOrdersFragment::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                analytics.subSettingsActionTaken(SettingsScreenType.MyOrders)
            }
            is BelriNorNavigationMarker -> {
                val screen = BelriNorListController()
                val transaction = RouterTransaction.with(screen)
                transaction.tag(BelriNorListController::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                analytics.subSettingsActionTaken(SettingsScreenType.EasyOrders)
            }
            is WishListNavigationMarker -> {
                val screen = WishlistFragment2()
                val transaction = RouterTransaction.with(screen)
                transaction.tag(WishlistFragment2::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                analytics.subSettingsActionTaken(SettingsScreenType.Wishlist)
            }
            is FaqOpen -> {
                // FAQ, services, terms, conditions and privacy all open the same CmsPageScreen
                // type and differ only in the pageKey stored under cms_page_key, which
                // putSerializable requires to be Serializable.
                val screen = CmsPageScreen(Bundle().apply {
                    putSerializable("cms_page_key", message.pageKey)
                })
                val transaction = RouterTransaction.with(screen)
                // All five CMS branches share this tag, so the tag alone does not tell which page
                // an entry shows.
                transaction.tag(CmsPageScreen::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                analytics.subSettingsActionTaken(SettingsScreenType.FAQ)
            }
            is ServicesOpen -> {
                val screen = CmsPageScreen(Bundle().apply {
                    putSerializable("cms_page_key", message.pageKey)
                })
                val transaction = RouterTransaction.with(screen)
                transaction.tag(CmsPageScreen::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                analytics.subSettingsActionTaken(SettingsScreenType.ServicesContent)
            }
            is TermsOpen -> {
                val screen = CmsPageScreen(Bundle().apply {
                    putSerializable("cms_page_key", message.pageKey)
                })
                val transaction = RouterTransaction.with(screen)
                transaction.tag(CmsPageScreen::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                analytics.subSettingsActionTaken(SettingsScreenType.TermsAndConditions)
            }
            is ConditionsOpen -> {
                val screen = CmsPageScreen(Bundle().apply {
                    putSerializable("cms_page_key", message.pageKey)
                })
                val transaction = RouterTransaction.with(screen)
                transaction.tag(CmsPageScreen::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                analytics.subSettingsActionTaken(SettingsScreenType.ConditionForSale)
            }
            is PrivacyOpen -> {
                val screen = CmsPageScreen(Bundle().apply {
                    putSerializable("cms_page_key", message.pageKey)
                })
                val transaction = RouterTransaction.with(screen)
                transaction.tag(CmsPageScreen::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                analytics.subSettingsActionTaken(SettingsScreenType.PrivacyPolicy)
            }
            is CategoryOpen -> {
                // CategoryOpen opens ProductDetailFragment2 and passes its categoryId under the
                // product_id_arg key, with openedFromEO fixed to false and openedFrom forwarded as
                // given.
                val screen = ProductDetailFragment2(Bundle().apply {
                    putInt("product_id_arg", message.categoryId)
                    putBoolean("openedFromEO", false)
                    putString("openedFrom", message.openedFrom)
                })
                val transaction = RouterTransaction.with(screen)
                transaction.tag(ProductDetailFragment2::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                // Product branches report Firebase.openProduct with the id instead of making a
                // subSettingsActionTaken call.
                Firebase.openProduct(message.categoryId)
            }
            is ProductListOpen -> {
                val screen = ProductDetailFragment(Bundle().apply {
                    putInt("product_id_arg", message.categoryId)
                    // -1 is passed as the variant id, where ProductDetailOpen passes
                    // message.position instead.
                    putInt("product_variant_id_arg", -1)
                    putString("openedFrom", message.openedFrom)
                })
                val transaction = RouterTransaction.with(screen)
                transaction.tag(ProductDetailFragment::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                Firebase.openProduct(message.categoryId)
            }
            is ProductDetailOpen -> {
                val screen = ProductDetailFragment(Bundle().apply {
                    putInt("product_id_arg", message.productId)
                    putInt("product_variant_id_arg", message.position)
                    putString("openedFrom", message.openedFrom)
                })
                val transaction = RouterTransaction.with(screen)
                transaction.tag(ProductDetailFragment::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                // Replaces the top entry instead of pushing, so the backstack size stays the same:
                // opening a product from a screen at depth 3 leaves depth 3, and back returns to
                // the entry below the replaced one. No openProduct event is sent here.
                myAccountRouter.replaceTopController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
            }
            is AccessoryOpenEvent -> {
                // Accessories use ProductDetailScreen with the same product_id_arg and openedFrom
                // keys, and openedFromEO fixed to false.
                val screen = ProductDetailScreen(Bundle().apply {
                    putInt("product_id_arg", message.productId)
                    putBoolean("openedFromEO", false)
                    putString("openedFrom", message.openedFrom)
                })
                val transaction = RouterTransaction.with(screen)
                transaction.tag(ProductDetailScreen::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                Firebase.openProduct(message.productId)
            }
            is ContactsNavigationMarker -> {
                val screen = ContactUsScreen()
                val transaction = RouterTransaction.with(screen)
                transaction.tag(ContactUsScreen::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
                analytics.subSettingsActionTaken(SettingsScreenType.ContactUs)
            }
            is BelriNorDetailsOpen -> {
                // Subscription details take their id under the plain key id, plus a flag for
                // opening in next-shipment edit mode. Like the club branch, this records neither a
                // settings action nor an openProduct event.
                val screen = SubscriptionDetailsFragment(Bundle().apply {
                    putInt("id", message.subscriptionId)
                    putBoolean("openForNextShipmentEdit", message.openedForEditNextShipment)
                })
                val transaction = RouterTransaction.with(screen)
                transaction.tag(SubscriptionDetailsFragment::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
            }
            is ClubNavigationMarker -> {
                val screen = ClubScreen()
                val transaction = RouterTransaction.with(screen)
                transaction.tag(ClubScreen::class.java.name).pushChangeHandler(d_2(true)).popChangeHandler(d_2(true))
                myAccountRouter.pushController(transaction)
                analytics.openScreenEvent(screen)
                Firebase.openScreenEvent(screen)
            }
            else -> return false
        }
        // Reached by every branch that did not return false above.
        return true
    }
}
