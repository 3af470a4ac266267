/*
 * Error callback that drops every throwable it receives, doing nothing.
 */
package belrinor

object IgnoreErrorFunction: Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {}
}
