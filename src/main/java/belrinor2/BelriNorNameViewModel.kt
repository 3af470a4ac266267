package belrinor2

import app.address.BasePresentationModel
import app.config.GiftMarker
import app.config.InfoMarker
import belrinor.BelriNorSharedPm
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state

/**
 * The name step of the easy order creation: keeps the typed name in the shared order. Next goes
 * on to the gift step, or, when an existing order is edited, saves it.
 */
class BelriNorNameViewModel(val sharedPm: BelriNorSharedPm) : BasePresentationModel() {

    val name = state(sharedPm.getOrder().name ?: "")

    val nameChanges = action<String>()

    val nextClicks = action<Unit>()

    override fun onCreate() {
        // An edited order may come after the step opened: its name is taken while none is typed.
        sharedPm.orderSubject.asObservable()
            .filter { name.value.isEmpty() && !it.name.isNullOrEmpty() }
            .subscribe { name.accept(it.name!!) }
            .untilDestroy()

        nameChanges.observable
            .subscribe {
                name.accept(it)
                sharedPm.orderSubject.accept(sharedPm.getOrder().copy(name = it))
            }
            .untilDestroy()

        // An empty name is never sent on: the next button stays disabled for it.
        nextClicks.observable
            .filter { name.value.isNotEmpty() }
            .subscribe {
                // An edited order that came after the name was typed carries its old name: the typed one goes on.
                sharedPm.orderSubject.accept(sharedPm.getOrder().copy(name = name.value))
                sendMessage(if (sharedPm.isEditingOrder) InfoMarker.instance else GiftMarker.instance)
            }
            .untilDestroy()
    }
}
