package com.wellarix.magentographql.module

import com.wellarix.magentographql.core.Field

/**
 * Each variant pairs its own product fields with its attribute list.
 */
internal object ConfigurableVariantFields : (Field) -> Unit {
    override fun invoke(field: Field) {
        field.field(name = "product", subField = ConfigurableVariantProductFields)
        field.field(name = "attributes", subField = ConfigurableVariantAttributeFields)
    }
}
