package app.dialogs

import io.reactivex.functions.Action

/** Runs [close] (a dialog closer) when the stream it is attached to ends. */
class CloseDialogAction(private val close: () -> Unit, private val kind: Int) : Action {
    override fun run() {
        close()
    }
}
