/*
 * Exposes a View's visibility as a mutable Kotlin property reference: get and set read and write
 * the receiver's isVisible, and every variant value behaves the same.
 */
package app.account

import android.view.View
import androidx.core.view.isVisible
import kotlin.jvm.internal.MutablePropertyReference0Impl

class ViewVisibilityProperty(
    flag: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    val variant: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flag) {

    override fun get(): Any? {
        return when(variant){
            0 -> (receiver as View).isVisible
            1 -> (receiver as View).isVisible
            else -> (receiver as View).isVisible
        }
    }

    /**
     * The receiver must be a View and the value a non-null Boolean, or the cast fails; false hides
     * the view as GONE.
     */
    override fun set(value: Any?) {
        when(variant){
            0 -> (receiver as View).isVisible = value as Boolean
            1 -> (receiver as View).isVisible = value as Boolean
            else -> (receiver as View).isVisible = value as Boolean
        }
    }
}
