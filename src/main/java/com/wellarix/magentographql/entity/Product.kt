/*
 * Holds a catalogue product decoded from the products query, including the attributes that only
 * some kinds of product carry. Each property has a default, so any subset of the selection
 * decodes. Nested types mirror the nested JSON objects: the minimum price with its discount, the
 * configurable options and the variants that pair a reduced product with attribute values, and the
 * bundle option items with their selectable products. Three different classes are named Product,
 * and inside VariantItem and Option the short name means the nested class, not this one.
 */
package com.wellarix.magentographql.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A catalogue product as the products query returns it. Every field has a default, since the
 * selection differs between countries and lists.
 */
@Serializable
data class Product(
    val __typename: String = "",
    val id: Int = 0,
    val uid: String = "",
    val sku: String = "",
    val name: String = "",
    val categories: List<Category> = emptyList(),
    @SerialName("attribute_set_id")
    val attributeSetId: Int? = null,
    @SerialName("stock_status")
    val stockStatus: StockStatus? = null,
    @SerialName("price_range")
    val priceRange: PriceRange = PriceRange(),
    val weight: Double? = null,
    val thumbnail: Image = Image(url = ""),
    @SerialName("media_gallery")
    val mediaGallery: List<Image> = emptyList(),
    @SerialName("special_from_date")
    val specialFromDate: String? = null,
    @SerialName("special_price")
    val specialPrice: Double? = null,
    @SerialName("special_to_date")
    val specialToDate: String? = null,
    val description: Html = Html(),
    @SerialName("short_description")
    val shortDescription: Html? = null,
    val origin: String? = null,
    @SerialName("roasting_label")
    val roastingLabel: String? = null,
    val roasting: String? = null,
    val bitterness: String? = null,
    val acidity: String? = null,
    val body: String? = null,
    @SerialName("machine_dimensions")
    val machineDimensions: String? = null,
    @SerialName("mac_capsule_container_capacity")
    val macCapsuleContainerCapacity: String? = null,
    @SerialName("machine_coffee_cups")
    val machineCoffeeCups: String? = null,
    @SerialName("coffee_volume_control")
    val coffeeVolumeControl: String? = null,
    @SerialName("machine_preheating_time")
    val machinePreheatingTime: String? = null,
    @SerialName("machine_water_tank")
    val machineWaterTank: String? = null,
    @SerialName("pressure_pump")
    val pressurePump: String? = null,
    @SerialName("country_origin")
    val countryOrigin: String? = null,
    @SerialName("aromatic_filter")
    val aromaticFilter: String? = null,
    @SerialName("aromatic_profile")
    val aromaticProfile: Int? = null,
    @SerialName("coffee_aromatic_profile")
    val coffeeAromaticProfile: String? = null,
    val intensity: Int? = null,
    @SerialName("machine_range")
    val machineRange: Int? = null,
    @SerialName("cup_size")
    val cupSize: Int? = null,
    @SerialName("cup_size_dup")
    val cupSizeDup: String? = null,
    @SerialName("configurable_options")
    val configurableOptions: List<ConfigurableOption> = emptyList(),
    val variants: List<VariantItem> = emptyList(),
    @SerialName("new_from_date")
    val newFromDate: String? = null,
    @SerialName("is_milk")
    val isMilk: Int? = null,
    @SerialName("vertuo_cup_size")
    val vertoCupSize: String? = null,
    val items: List<OptionItem> = emptyList(),
    @SerialName("origin_description")
    val originDescription: String? = null,
    @SerialName("subscription_available")
    val subscriptionAvailable: Int? = null,
) {
    // Stock state of the product. Only the two JSON strings below map to a value, and the Kotlin
    // names are independent of them.
    @Serializable
    enum class StockStatus {
        @SerialName("IN_STOCK") InStock,
        @SerialName("OUT_OF_STOCK") OutOfStock
    }

    // A category the product belongs to. id and level default to 0, and the other fields stay null
    // when absent.
    @Serializable
    data class Category(
        val id: Int = 0,
        val name: String? = null,
        val level: Int = 0,
        val position: Int? = null,
        @SerialName("url_path")
        val urlPath: String? = null,
    )

    // The API returns descriptions wrapped in an object, {"html": ...}. Html() therefore holds a
    // null html, which is what a product without a description gets.
    @Serializable
    data class Html(
        val html: String? = null
    )

    // Only the minimum price is modelled. PriceRange() yields zero prices and a zero discount, and
    // both Product and VariantItem.Product use it as their default.
    @Serializable
    data class PriceRange(
        @SerialName("minimum_price")
        val minimumPrice: MinimumPrice = MinimumPrice()
    ) {
        /**
         * The regular price and the final price side by side, each defaulting to Price(0.0, ""),
         * plus the discount object.
         */
        @Serializable
        data class MinimumPrice(
            @SerialName("regular_price")
            val regularPrice: Price = Price(0.0, ""),
            @SerialName("final_price")
            val finalPrice: Price = Price(0.0, ""),
            val discount: Discount = Discount()
        ) {
            /**
             * The amount taken off. It decodes as 0.0 when the key is missing.
             */
            @Serializable
            data class Discount(
                @SerialName("amount_off")
                val amountOff: Double = 0.0
            )
        }
    }

    // One configurable attribute, named by attributeCode, with the values it can take. A missing
    // values list decodes as empty.
    @Serializable
    data class ConfigurableOption(
        @SerialName("attribute_code")
        val attributeCode: String? = null,
        val values: List<Value> = emptyList()
    ) {
        /**
         * One value of the attribute. All three fields are nullable, so a value can come back
         * without an index, a swatch or a label.
         */
        @Serializable
        data class Value(
            @SerialName("value_index")
            val valueIndex: Int? = null,
            @SerialName("swatch_data")
            val swatchData: SwatchData? = null,
            val label: String? = null
        ) {
            /**
             * Swatch content of a value. It defaults to an empty string when absent.
             */
            @Serializable
            data class SwatchData(
                val value: String = ""
            )
        }
    }

    // One variant of a configurable product. product has no default, so decoding fails for a
    // variant object that lacks it; attributes defaults to an empty list.
    @Serializable
    data class VariantItem(
        val product: Product,
        val attributes: List<Attribute> = emptyList()
    ) {
        /**
         * The reduced product of a variant. Unlike the outer Product, stockStatus here is a plain
         * nullable String, so any stock value the API sends decodes without needing a matching
         * enum constant.
         */
        @Serializable
        data class Product(
            val name: String = "",
            @SerialName("media_gallery")
            val mediaGallery: List<Image> = emptyList(),
            val sku: String = "",
            val id: Int = 0,
            @SerialName("price_range")
            val priceRange: PriceRange = PriceRange(),
            @SerialName("stock_status")
            val stockStatus: String? = null
        )

        /**
         * One attribute code and value index that identify this variant. They default to "" and 0.
         */
        @Serializable
        data class Attribute(
            val code: String = "",
            @SerialName("value_index")
            val valueIndex: Int = 0
        )
    }

    /**
     * A bundle option with its selectable products.
     */
    @Serializable
    data class OptionItem(
        @SerialName("option_id")
        val optionId: Int = 0,
        val type: Type? = null,
        val title: String = "",
        val options: List<Option> = emptyList()
    ) {
        /**
         * One product that can be chosen in a bundle option. isDefault is false and the numbers
         * are 0 when the response omits them, and the product itself may be null.
         */
        @Serializable
        data class Option(
            val id: Int = 0,
            @SerialName("is_default")
            val isDefault: Boolean = false,
            val quantity: Int = 0,
            val position: Int = 0,
            val label: String = "",
            val product: Product? = null
        ) {
            /**
             * The few product fields shown for a bundle choice. The thumbnail defaults to
             * Image(url = "").
             */
            @Serializable
            data class Product(
                val name: String = "",
                val thumbnail: Image = Image(url = "")
            )
        }

        /**
         * How a bundle option is presented. Only these five lower-case JSON strings map to a
         * value.
         */
        @Serializable
        enum class Type {
            @SerialName("radio") Radio,
            @SerialName("multi") Multi,
            @SerialName("other") Other,
            @SerialName("select") Select,
            @SerialName("checkbox") Checkbox
        }
    }
}
