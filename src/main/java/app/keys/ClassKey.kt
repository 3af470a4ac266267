/*
 * A Koin qualifier keyed by a class's full name. Two ClassKeys for the same class are equal and
 * hash alike, and toString shows the key as q:'name'.
 */
package app.keys

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier as Key
import org.koin.ext.getFullName

class ClassKey(private val type: KClass<*>) : Key {
    private val key = type.getFullName()
    override val value get() = key

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an exact ClassKey can be equal, not a subclass.
        if (other == null || this::class != other::class) return false
        other as ClassKey
        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return """q:'$key'"""
    }
}
