package actions

import me.dmdev.rxpm.Action
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.action

/** A click action of [pm]; [chain] is not used. */
fun actionRelay(pm: PresentationModel, chain: Any?): Action<Unit> = pm.action()
