/*
 * Ties a JSON name to a Kotlin property, an optional constructor parameter and an index.
 */
package jsonbinding

import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import sg.m

internal data class Binding(
    val jsonName: String,
    val adapter: m<*>,
    val property: KProperty1<*, *>,
    val parameter: KParameter?,
    val propertyIndex: Int
)
