/*
 * Text predicate that ignores the text and returns the opposite of the shared flag's current
 * value.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class FlagInverter(val flag: Ref.BooleanRef) : Lambda<Boolean>(1), (CharSequence) -> Boolean {
    override fun invoke(text: CharSequence): Boolean = !flag.element
}
