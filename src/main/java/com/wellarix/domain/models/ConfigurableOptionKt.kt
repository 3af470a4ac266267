/*
 * Converts GraphQL product configurable options into domain models, turning absent fields into
 * empty strings, zero or a fixed swatch.
 */
@file:JvmName("ConfigurableOptionKt")

package com.wellarix.domain.models

import com.wellarix.magentographql.entity.Product

/**
 * A null attribute code becomes an empty string, and each value is mapped in order.
 */
fun Product.ConfigurableOption.toConfigurableOption(): ConfigurableOption {
    return ConfigurableOption(
        attributeCode = this.attributeCode ?: "",
        values = this.values.map {
            it.toValue()
        }
    )
}

fun Product.ConfigurableOption.Value.SwatchData.toSwatchData(): ConfigurableOption.Value.SwatchData {
    return ConfigurableOption.Value.SwatchData(
        value = this.value
    )
}

/**
 * A missing swatch falls back to a fixed literal value rather than null, so the domain swatch is
 * never null.
 */
fun Product.ConfigurableOption.Value.toValue(): ConfigurableOption.Value {
    return ConfigurableOption.Value(
        valueIndex = this.valueIndex ?: 0,
        swatchData = this.swatchData?.toSwatchData() ?: ConfigurableOption.Value.SwatchData("#00000000"),
        label = this.label ?: ""
    )
}
