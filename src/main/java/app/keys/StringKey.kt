package app.keys

import org.koin.core.qualifier.Qualifier as Key

/**
 * A Koin qualifier holding a plain string, which toString returns unchanged.
 */
data class StringKey(override val value: String) : Key {
    override fun toString(): String {
        return value
    }
}
