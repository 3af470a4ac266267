package ja

import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.action

/** A user action of the presentation model ([chain] is not used). */
fun <T> PresentationModel.bind(chain: Any?): Action<T> = action()
