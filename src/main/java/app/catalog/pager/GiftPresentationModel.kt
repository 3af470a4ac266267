/*
 * Backs the gift selection screen: on creation it loads the store config and publishes its
 * complementary coffee label, and it sets the confirm button text. A confirm click copies any
 * points held in the shared relay into the current order, emits that order, then sends a
 * navigation marker. The isEditingOrder flag on the shared model chooses both the button text and
 * which marker is sent.
 */
package app.catalog.pager

import app.address.BasePresentationModel
import app.config.BasketMarker
import app.config.InfoMarker
import app.config.StringResources2 as StringResources
import app.dispatch2.StateFactory
import com.wellarix.data.gateway.StoreConfigGateway
import com.wellarix.domain.models.StoreConfig
import belrinor.BelriNorSharedPm

class GiftPresentationModel(
        private val belriNorCreationSharedPm: BelriNorSharedPm,
        private val storeConfigGateway: StoreConfigGateway
) : BasePresentationModel() {

    val confirmClicks = ViewStateBinder.createAction<Unit>(this, null)

    val complementaryCoffeeLabel = StateFactory.createField<String?>(this)

    private val storeConfig = StateFactory.createField<StoreConfig>(this)

    val buttonText = StateFactory.createField<String>(this)

    override fun onCreate() {
        // Fields are set inside map as a side effect; on failure neither is set and the empty
        // error handler reports nothing.
        storeConfigGateway.loadStoreConfig()
                .map {
                    storeConfig.setValue(it)
                    complementaryCoffeeLabel.setValue(it.coffeeSubscriptionMainComplementaryCoffeeLabel)
                }
                .observeOn(mainThreadScheduler)
                .subscribe({ }, { })
                .addTo()

        confirmClicks.toObservable()
                .subscribe {
                    // Points are copied only when the relay holds a value; otherwise the current
                    // order is left as it is and not re-emitted.
                    if (belriNorCreationSharedPm.sharedRelay.valueOrNull != null) {
                        val points: Int = belriNorCreationSharedPm.sharedRelay.value
                        // copy keeps every other order field and replaces only points.
                        val order = belriNorCreationSharedPm.currentOrder().copy(points = points)
                        belriNorCreationSharedPm.orderSubject.accept(order)
                    }

                    // Navigation happens on every click, whether or not points were applied.
                    if (belriNorCreationSharedPm.isEditingOrder) {
                        sendMessage(InfoMarker.instance)
                    } else {
                        sendMessage(BasketMarker.instance)
                    }

                }.addTo()

        // The flag is read once in onCreate, so the label does not follow later changes to
        // isEditingOrder.
        val text = if (belriNorCreationSharedPm.isEditingOrder) {
            resourceProvider.getString(StringResources.eo_edit_button_gift)
        } else {
            resourceProvider.getString(StringResources.common_continue)
        }
        buttonText.setValue(text)
    }
}
