package ja

import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.State
import me.dmdev.rxpm.action
import me.dmdev.rxpm.state

/** A state of [pm] with no value until the first one is sent. */
fun <T> emptyState(pm: PresentationModel): State<T> = pm.state()

/** An event stream (action) of [pm]; [chain] is not used. */
fun <T> event(pm: PresentationModel, chain: Any?): Action<T> = pm.action()

/** The text of a field, or null when it is empty or blank. */
fun textOrNull(text: State<String>): String? = text.valueOrNull?.takeIf { it.isNotBlank() }
