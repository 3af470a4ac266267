package ja

import app.address.FieldConfig
import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state

/**
 * A field state of the address form [pm] (its only users): a hidden, optional field until the country's form sets
 * it. The form reads every one of them (isValid, buildCustomerAddress), also those its country never sets.
 */
@Suppress("UNCHECKED_CAST")
fun <T> emptyState(pm: PresentationModel): State<T> = pm.state(FieldConfig(false, false, true) as T)

/** An event stream (action) of [pm]; [chain] is not used. */
fun <T> event(pm: PresentationModel, chain: Any?): Action<T> = pm.action()

/** The text of a field, or null when it is empty or blank. */
fun textOrNull(text: State<String>): String? = text.valueOrNull?.takeIf { it.isNotBlank() }
