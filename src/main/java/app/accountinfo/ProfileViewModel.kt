/*
 * Presentation model for the profile screen. It fills its states from customer and address streams
 * and turns view events into a profile refresh or a navigation. Every subscription starts in
 * onCreate and is registered with untilDestroy, so it ends with the model. Refreshes are driven by
 * refreshEvent, and the first one is sent right after that pipeline is subscribed.
 */
package app.accountinfo

import me.dmdev.rxpm.action

import app.address.AddressItem
import app.address.BasePresentationModel
import app.config.AddressEdit
import app.config.BoutiqueMarker
import app.config.ProfileEditMessage
import app.formatting.generateAddressLabel
import app.rx.combineLatest
import app.rx.updateState
import app.state.reflector
import app.util.action
import app.util.countryNameRes
import com.wellarix.domain.customer.CustomerAddress
import com.wellarix.domain.customer.interactors.CustomerAddressesInteractor
import com.wellarix.domain.customer.interactors.CustomerInfoInteractor
import com.wellarix.domain.customer.interactors.RefreshProfileInteractor

internal class ProfileViewModel(
        private val refreshProfileInteractor: RefreshProfileInteractor,
        private val customerInfoInteractor: CustomerInfoInteractor,
        private val addressesInteractor: CustomerAddressesInteractor
    ) : BasePresentationModel() {

    val nameState = reflector<String?>()
    val emailState = reflector<String?>()
    val phoneState = reflector<String?>()
    /**
     * Holds the address rows followed by one add item, which is why its element type is Any.
     */
    val addressesState = reflector(emptyList<Any>())
    val refreshing = reflector(false)
    val refreshEvent = action<Unit>(null)
    val editEvent = action<CustomerAddress>(null)
    val addEvent = action<Unit>(null)
    val openEvent = action<Unit>(null)

    override fun onCreate() {
        untilDestroy(
            refreshEvent.consume()
                .combineLatest(refreshing.observable)
                .flatMapCompletable {
                    refreshProfileInteractor.execute().updateState(refreshing.bindCallback).doOnError(messageSender).onErrorComplete()
                }
                .subscribe()
        )
        // Triggers the initial refresh
        refreshEvent.consumer.accept(Unit)

        // Name, email and phone each subscribe to customerInfoInteractor separately, and each maps
        // the result through its own selector.
        untilDestroy(
            customerInfoInteractor.execute()
                .map(CustomerInfoSelector.FIRST_NAME)
                .subscribe(nameState.bindCallback)
        )

        untilDestroy(
            customerInfoInteractor.execute()
                .map(CustomerInfoSelector.EMAIL)
                .subscribe(emailState.bindCallback)
        )

        untilDestroy(
            customerInfoInteractor.execute()
                .map(CustomerInfoSelector.PHONE)
                .subscribe(phoneState.bindCallback)
        )

        untilDestroy(
            addressesInteractor.execute()
                .map { list: List<CustomerAddress> -> list.map { AddressItem(it.id ?: -1, "${it.firstName} ${it.lastName}", generateAddressLabel(it, resourceProvider.getString(countryNameRes(it.country))), it) } }
                .map(CustomerInfoSelector.ADDRESSES_WITH_ADD)
                .subscribe(addressesState.bindCallback, errorHandler)
        )

        untilDestroy(
            addEvent.consume()
                .subscribe {
                    navigate(BoutiqueMarker.instance)
                }
        )

        untilDestroy(
            editEvent.consume()
                .subscribe {
                    navigate(AddressEdit(it))
                }
        )

        untilDestroy(
            openEvent.consume()
                .subscribe {
                    navigate(ProfileEditMessage)
                }
        )
    }

}
