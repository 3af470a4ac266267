/*
 * Wraps a TextAction as a one-argument function that runs its action, if present, for any kind.
 */
package app.calendar.style

class ActionInvoker(private val textAction: TextAction, private val kind: Int) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        when (kind) {

            0 -> textAction.action?.invoke()


            else -> textAction.action?.invoke()

        }
    }
}
