/*
 * Describes one configurable product attribute and its selectable values, each with a swatch and
 * label.
 */
package com.wellarix.domain.models

data class ConfigurableOption(
    val attributeCode: String,
    val values: List<Value>
) {
    data class Value(
        val valueIndex: Int,
        val swatchData: SwatchData,
        val label: String
    ) {
        data class SwatchData(
            val value: String
        )
    }
}
