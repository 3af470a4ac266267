/*
 * Tells whether any element meets the condition and stops at the first match. An empty collection
 * gives false.
 */
package com.wellarix.extension

fun <T> Collection<T>.containsOf(condition: (T) -> Boolean): Boolean {
    forEach { obj: T ->
        if (condition(obj)) return true
    }
    return false
}
