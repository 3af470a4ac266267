package app.orders

import android.widget.TextView
import app.cms.VisibilityProperty
import kotlin.reflect.KMutableProperty0

/**
 * A view setter as a consumer of a state (a bound function reference in the original): the short
 * form (view, kind) sets a TextView's text; the long form (arity, receiver, owner, name, signature,
 * flags, kind) calls the receiver property's set. [kind] only tells the call sites apart.
 */
class OrdersViewUpdater(private val receiver: Any?, val kind: Int) : (Any?) -> Unit {

    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : this(receiver, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (val r = receiver) {
            is TextView -> r.text = value as CharSequence?
            is VisibilityProperty -> r.set(value)
            else -> (r as KMutableProperty0<Any?>).set(value)
        }
    }
}
