/*
 * Presents a positional argument array as a map keyed by constructor parameters. Positions holding
 * UnsetArgument behave as absent keys, so a caller can tell a missing argument from an explicit
 * null.
 */
package jsonbinding

import java.util.AbstractMap
import kotlin.reflect.KParameter

// Essentially a MapView<KParameter, Object> of the elements of Array<Object>
internal class ParameterArgMap(
    val parameterKeys: List<KParameter>,
    val parameterValues: Array<Any?>
) :
    AbstractMutableMap<KParameter, Any?>() {
    override fun containsKey(key: KParameter): Boolean {
        // The key's own index is used directly, so keys must come from the same parameter list as
        // parameterValues.
        return parameterValues[key.index] !== UnsetArgument
    }

    override fun get(key: KParameter): Any? {
        val value = parameterValues[key.index]
        return if (value !== UnsetArgument) value else null
    }

    // Writes are ignored.
    override fun put(key: KParameter, value: Any?): Any? = null


    override val entries: MutableSet<MutableMap.MutableEntry<KParameter, Any?>>
        get() {
            // A new set is built on each read, and it leaves out unset positions.
            val entries = parameterKeys.mapIndexed { i, param -> AbstractMap.SimpleEntry(param, parameterValues[i]) as MutableMap.MutableEntry<KParameter, Any?> }
                .filter { it.value !== UnsetArgument }
            return entries.toMutableSet()
        }
}
