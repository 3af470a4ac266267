/*
 * Shows the profile screen in a fragment that builds its binding through ProfileViewInflater and
 * gets its ProfileViewModel from Koin. It wires the model's states into the text views, the
 * address list and the refresh spinner. Taps and swipe refresh go back to the model as events.
 */
package app.accountinfo

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.BaseBindingFragment
import app.binding.ProfileViewBinding
import app.boutiques.cities.ProductsAdapter
import app.view.ViewAction
import app.state.bind
import app.state.bindItems
import app.util.bindTo
import com.wellarix.domain.customer.CustomerAddress

internal class ProfileScreen : BaseBindingFragment<ProfileViewModel, ProfileViewBinding>(ProfileViewInflater) {

    /**
     * The row lambdas read presentationModel only when a row is tapped, so the adapter can be
     * built when the fragment is constructed. An address row sends its address to editEvent, and
     * the add item sends to addEvent.
     */
    private val adapter = ProductsAdapter(5).apply {
        delegates.addDelegate(AddressRowDelegate { address: CustomerAddress -> presentationModel.editEvent.consumer.accept(address) })
        delegates.addDelegate(AddAddressDelegate { presentationModel.addEvent.consumer.accept(Unit) })
    }

    override fun providePresentationModel() = getKoin().get<ProfileViewModel>()

    override fun onBindPresentationModel(view: View, pm: ProfileViewModel) {
        pm.nameState.bind(binding.nameText::setText)
        pm.emailState.bind(binding.emailText::setText)
        pm.phoneState.bind(binding.phoneText::setText)
        pm.addressesState.bindItems(adapter)
        pm.refreshing.bind(binding.swipeRefresh::setRefreshing)
        binding.toolbar.setOnNavigationClickListener { pm.navigateBack() }
        // Both the profile data layout and the open button feed openEvent, so tapping either one
        // starts the same navigation.
        ViewAction(binding.swipeRefresh, 1).bindTo(pm.refreshEvent)
        ViewAction(binding.profileDataLayout, 2).bindTo(pm.openEvent)
        ViewAction(binding.openButton, 2).bindTo(pm.openEvent)
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?) {
        super.onInitView(view, savedInstanceState)
        binding.addressesList.layoutManager = LinearLayoutManager(activity)
        binding.addressesList.adapter = adapter
        // Nested scrolling is turned off, so the list scrolls with its parent instead of scrolling
        // on its own.
        binding.addressesList.isNestedScrollingEnabled = false
    }
}
