/*
 * Builds the account screen by binding an AccountViewModel from Koin to MoreBinding.
 * `onBindPresentationModel` does all of the work: it wires two dialogs to their display streams,
 * fills `accountFragmentRows` with menu rows made in code, and binds the login, register and
 * logout controls to view-model actions. Rows come from `createResourceRow`, whose text is a
 * string resource, or from `createBoundRow`, whose text comes from a ViewState. Both end in
 * `createRow`, which styles a TextView and binds its clicks. Several rows and the logout link show
 * and hide together with `onShowLogin`, while the club row follows `isLoggedIn`.
 */
package app.account

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.actions.RunAction
import app.address.BaseBindingFragment
import app.address.BasePresentationModel
import app.bind.UserAction
import app.bind.observe
import app.binding.MoreBinding
import app.clicks.ClickHelper
import app.closers.DialogCloser
import app.config.R
import app.dialogs.DialogShower
import app.state.ScreenModel
import app.state.ViewState
import app.view.ViewAction
import app.util.BindingUtils
import com.wellarix.domain.customer.Country
import com.wellarix.extension.dpToPx
import com.wellarix.extension.getSelectableItemDrawable
import com.wellarix.extension.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers as b_2
import kotlin.jvm.internal.Ref

class ProfileFragment : BaseBindingFragment<BasePresentationModel, MoreBinding>(MoreBinding::inflate) {
    override fun providePresentationModel(): ScreenModel {
        // The cast to AccountViewModel in `onBindPresentationModel` relies on this returning that
        // type.
        return getKoin().get<AccountViewModel>()
    }

    override fun onBindPresentationModel(view: View, pm: BasePresentationModel) {
        val viewModel = (pm as AccountViewModel)
        // `region` drives `loginBlock` visibility directly, so its values are used as booleans.
        viewModel.region.observe((binding as MoreBinding).loginBlock::isVisible::set)
        // The same `onShowLogin` stream later drives the rows passed to `bindRowVisibility`, so
        // those rows and the logout link appear and disappear together.
        viewModel.onShowLogin.observe((binding as MoreBinding).logoutTextView::isVisible::set)

        (binding as MoreBinding).apply {
            // If the fragment has no activity, the version text is set to an empty string instead.
            versionView.text = activity?.getString(R.string.settings_version, "2.43.1") ?: ""

            // Each dialog is shown while its control is displayed and closed when the stream ends
            val userLogoutDialog = Ref.ObjectRef<Any?>()
            // One holder is shared by the closer and the shower for this dialog; it starts empty.
            userLogoutDialog.element = null
            val closeUserLogoutDialog = DialogCloser(userLogoutDialog, 10)
            val userLogoutControl = viewModel.onUserLogoutDisplayed
            // `observeOn` moves dialog work to the main thread, and `doFinally` runs the closer
            // wrapper on completion, error or disposal alike.
            val userLogoutDisposable = userLogoutControl.displayed.observable
                .observeOn(b_2.mainThread())
                .doFinally(RunAction(closeUserLogoutDialog, 13))
                .subscribe(DialogShower(userLogoutControl, userLogoutDialog, closeUserLogoutDialog, this@ProfileFragment, 6))
            // The subscription is handed to the control, which then holds it.
            userLogoutControl.addDisposable(userLogoutDisposable)

            // The logout dialog has its own holder and closer, so the two dialogs never share a
            // reference.
            val logoutDialog = Ref.ObjectRef<Any?>()
            logoutDialog.element = null
            val closeLogoutDialog = DialogCloser(logoutDialog, 11)
            val logoutControl = viewModel.onLogoutDisplayed
            val logoutDisposable = logoutControl.displayed.observable
                .observeOn(b_2.mainThread())
                .doFinally(RunAction(closeLogoutDialog, 14))
                .subscribe(DialogShower(logoutControl, logoutDialog, closeLogoutDialog, this@ProfileFragment, 7))
            logoutControl.addDisposable(logoutDisposable)

            // The view is kept while another screen covers it (RETAIN_DETACH) and bound again on return: rows anew, not twice.
            accountFragmentRows.removeAllViews()
            createResourceRow(R.string.profile_account_information, viewModel.onAccountInformationTapped).let {
                it.bindRowVisibility(viewModel)
                accountFragmentRows.addView(it)
            }
            val clubRow = createResourceRow(R.string.wellarix_club, viewModel.onClubTapped)
            // The club row is the only row gated on `isLoggedIn` rather than `onShowLogin`.
            viewModel.isLoggedIn.observe(clubRow::isVisible::set)
            accountFragmentRows.addView(clubRow)
            accountFragmentRows.addView(createResourceRow(R.string.profile_wishlist, viewModel.onWishListTapped).also {
                it.bindRowVisibility(viewModel)
            })
            accountFragmentRows.addView(createResourceRow(R.string.profile_my_order, viewModel.onOrdersTapped).also {
                it.bindRowVisibility(viewModel)
            })
            // Outside South Africa this row is not added at all, so its position is simply absent
            // rather than hidden.
            if (listOf(Country.SOUTH_AFRICA).contains(Country.sharedOrDefault))
                accountFragmentRows.addView(createResourceRow(R.string.profile_easy_order, viewModel.onEasyOrderTapped))
            // The five rows below start blank and hidden, and take their text from the view
            // model's ViewState fields.
            createBoundRow(viewModel.sw2u, viewModel.onSW2UTapped).let { accountFragmentRows.addView(it) }
            createBoundRow(viewModel.dinhfirmer, viewModel.onDinhfirmerTapped).let { accountFragmentRows.addView(it) }
            createBoundRow(viewModel.killi, viewModel.onKilliTapped).let { accountFragmentRows.addView(it) }
            createBoundRow(viewModel.bovet, viewModel.onBovetTapped).let { accountFragmentRows.addView(it) }
            createBoundRow(viewModel.philips, viewModel.onPhilipsTapped).let { accountFragmentRows.addView(it) }
            // Contact us and the easy order row have no visibility binding, so they stay visible
            // whenever they are added.
            accountFragmentRows.addView(createResourceRow(R.string.profile_contact_us, viewModel.onContactUsTapped))
            val deleteAccount = createResourceRow(R.string.profile_delete_account, viewModel.onDeleteAccountTapped)
            accountFragmentRows.addView(deleteAccount.apply {
                bindRowVisibility(viewModel)
            })
            // Each button's clicks are turned into a stream tagged with the button's name and
            // bound to its view-model action.
            BindingUtils.bind(ClickHelper.clicks(loginButton, "loginButton", loginButton), viewModel.onProfileScreenLoginTapped)
            BindingUtils.bind(ClickHelper.clicks(signInButton, "signInButton", signInButton), viewModel.onRegisterTapped)
            BindingUtils.bind(ViewAction(logoutTextView, 2), viewModel.onLogoutTapped)
        }
    }

    /**
     * `activity!!` throws if the fragment is detached, so rows may only be built while it is
     * attached.
     */
    fun createResourceRow(@StringRes formatResourceId: Int, onClick: UserAction?): TextView = activity!!.getString(formatResourceId).createRow(onClick)

    /**
     * The string receiver becomes the row text, so both row builders share one styling path.
     */
    fun String.createRow(onClick: UserAction?): TextView = TextView(activity).also {
        it.text = this
        it.setTextAppearance(R.style.Text_Roboto_Light_14sp)
        // The chevron goes in the end slot, the third argument of the relative setter.
        it.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_navigate_next, 0)
        // The row is 56dp tall with 16dp start and end padding, each converted using this view's
        // context; vertical padding is zero and the text is centred vertically.
        it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 56.dpToPx(it.context))
        with(16.dpToPx(it.context)) { it.setPadding(this, 0, this, 0) }
        it.gravity = Gravity.CENTER_VERTICAL
        it.foreground = it.context.getSelectableItemDrawable()
        // With a null action no click binding is made, though the selectable foreground is still
        // set.
        if (onClick != null) {
            BindingUtils.bind(ViewAction(it, 2), onClick)
        }
    }

    /**
     * The row starts with empty text and hidden; after that it changes only through TextRowUpdater
     * observing `text`.
     */
    fun createBoundRow(text: ViewState<*>, onClick: UserAction?): TextView = "".createRow(onClick).also {
        it.setVisible(false)
        text.observe(TextRowUpdater(it, 0))
    }

    fun TextView.bindRowVisibility(viewModel: AccountViewModel) {
        // Each call adds one more observer, so it should run once per row on each bind.
        viewModel.onShowLogin.observe(this::isVisible::set)
    }
}
