/*
 * Domain model of a product option group: id, selection type, title and its choices, each of which
 * may link a product.
 */
package com.wellarix.domain.models

import com.wellarix.domain.catalog.Image

data class OptionItem(
    val optionId: Int,
    val type: Type,
    val title: String,
    val options: List<Option>
) {
    data class Option(
        val id: Int,
        val isDefault: Boolean,
        val quantity: Int,
        val position: Int,
        val label: String,
        val product: Product? = null
    ) {

        data class Product(
            val name: String,
            val thumbnail: Image
        )

    }

    /**
     * Other is also the fallback that toOptionItem picks when the source type is null.
     */
    enum class Type {
        Radio,
        Multi,
        Other,
        Select,
        Checkbox
    }

}
