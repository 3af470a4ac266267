package app.actions

import io.reactivex.functions.Action

/** Runs [block] as an Rx action (doFinally of the screens' dialog streams). */
class RunAction(private val block: () -> Unit, private val kind: Int) : Action {
    override fun run() {
        block()
    }
}
