/*
 * Clears the given list in place; the list must be an ArrayList, and CLEAR is a shared instance.
 */
package app.list

import kotlin.jvm.internal.Lambda

class ListClearAction(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(list: Any?): Any? {
        (list as ArrayList<*>).clear()
        return Unit
    }

    companion object {
        val CLEAR = ListClearAction(1)
    }

}
