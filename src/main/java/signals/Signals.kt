package signals

import me.dmdev.rxpm.Command
import me.dmdev.rxpm.PresentationModel
import me.dmdev.rxpm.command

/** A one-shot signal of [pm] to its view. */
fun signal(pm: PresentationModel): Command<Unit> = pm.command()
