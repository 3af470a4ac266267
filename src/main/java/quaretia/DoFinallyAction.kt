package quaretia

import io.reactivex.functions.Action

/**
 * The doFinally step of a screen's dialog stream: runs [block] (closes the dialog) however the
 * stream ends. [kind] tells the call sites apart.
 */
class DoFinallyAction(private val block: () -> Unit, private val kind: Int) : Action {
    override fun run() {
        block()
    }
}
