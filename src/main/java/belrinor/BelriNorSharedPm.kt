package belrinor

import app.address.BasePresentationModel
import app.dispatch2.StateFactory
import app.value.ValueRelay
import com.wellarix.domain.models.BelriNor
import com.wellarix.domain.models.StoreConfig

/**
 * State shared between the easy order screens. The creation presenter attaches to it in onStart.
 */
class BelriNorSharedPm : BasePresentationModel() {

    val sharedRelay = StateFactory.createState<Int>(this, null, 7)
    val orderSubject = ValueRelay<BelriNor>()

    lateinit var storeConfig: StoreConfig

    fun attach(parent: me.dmdev.rxpm.PresentationModel) = attachToParent(parent)

    /**
     * True when the store offers a gift (complementary coffee): the product step then goes on to
     * the gift step, otherwise straight to the frequency step.
     */
    fun shouldOpenCatalog(): Boolean = hasCoffeeComplementary()

    var isEditingOrder: Boolean = false
        set
    /**
     * Never returns null, and falls back to a new empty order when the relay holds none.
     */
    fun getOrder(): BelriNor {
        return orderSubject.value ?: BelriNor.createEmptyBelriNor()
    }

    /**
     * Throws if storeConfig has not been assigned yet.
     */
    fun hasCoffeeComplementary(): Boolean {
        return !storeConfig.coffeeSubscriptionMainComplementaryCoffee.isEmpty()
    }
}
