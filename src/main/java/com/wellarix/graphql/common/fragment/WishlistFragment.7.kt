/*
 * Holds a wishlist query result as a tree of data classes with read-only properties, and turns it
 * back into response fields for an Apollo ResponseWriter. Each class pairs its properties with a
 * private companion RESPONSE_FIELDS array and a marshaller() that writes those properties in array
 * order, so index n of the array describes the n-th written property. Parents pass each child
 * object's marshaller, or a lambda over a child list, into the writer calls. Marshalling the root
 * therefore descends through the wishlist, items_v2, page info and items, the product, and then
 * its images, prices, categories and related products. Optional physical-product data is a
 * separate object that writes into the product's own writer. Each array is built once in its
 * companion object, and no class holds mutable state.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.wellarix.graphql.*

/**
 * WishlistFragment
 *
 * This class is the model defining wishlist fragment.
 */
data class WishlistFragment(
    val __typename: String,
    val id: String,
    val items_v2: Items_v2?,
    val items_count: Int?,
    val sharing_code : String?,
    val updated_at : String?
)
{
    // Paging wrapper around the wishlist entries. page_info is required, while a null items list
    // and an empty one both lead to no element being written.
    data class Items_v2(
        val page_info: Page_info,
        val items: List<ItemRaw>?
    ) {
        /**
         * Returns a marshaller that writes page_info at index 0 and then the item list at index 1,
         * in the same order as RESPONSE_FIELDS.
         */
        fun marshaller(): Marshaller {
            // The lambda casts its writer to ResponseWriter before any write. If the writer is of any other
            // type, the cast throws ClassCastException and nothing is written. Creating this
            // Marshaller writes nothing; the writes happen only when it is run.
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.K(RESPONSE_FIELDS[0], page_info.marshaller())
                // For a list of three items, the lambda calls writeObject three times in list
                // order, each time with that ItemRaw's marshaller. values is nullable, so a null
                // items list turns the lambda into a no-op.
                writer.J(RESPONSE_FIELDS[1], items, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                })
            }
        }

        companion object {
            /**
             * Index 0 is the non-null page_info object and index 1 is the nullable items list. In
             * every factory call in this file that takes two names, the third argument is false
             * for a non-null property and true for a nullable one.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forObject("page_info", "page_info", false),
                ResponseFieldFactory.forList("items", "items", true)
            )
        }

        data class Page_info(
            val __typename: String,
            val total_pages: Int?
        ) {
            /**
             * Writes __typename and then total_pages. In this file, L receives the value before
             * the field, while I, G, K and J receive the field first.
             */
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    writer as ResponseWriter
                    writer.L(__typename, RESPONSE_FIELDS[0])
                    writer.I(RESPONSE_FIELDS[1], total_pages)
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseFieldFactory.forString("__typename", "__typename", false),
                    ResponseFieldFactory.forInt("total_pages", "total_pages", true)
                )
            }
        }

        /**
         * One wishlist entry with its own numeric id, an optional qty and description, and a
         * required product.
         */
        data class ItemRaw(
            val __typename: String,
            val id: Int,
            val qty : Double?,
            val description: String?,
            val product: Product
        ) {
            /**
             * Writes the five properties in constructor order, indices 0 to 4. It ends with the
             * product, whose marshaller carries the whole product subtree.
             */
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    writer as ResponseWriter
                    writer.L(__typename, RESPONSE_FIELDS[0])
                    writer.I(RESPONSE_FIELDS[1], id)
                    // qty is a Double?, so a missing quantity is passed as null against the
                    // nullable double field at index 2.
                    writer.G(RESPONSE_FIELDS[2], qty)
                    writer.L(description, RESPONSE_FIELDS[3])
                    writer.K(RESPONSE_FIELDS[4], product.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseFieldFactory.forString("__typename", "__typename", false),
                    ResponseFieldFactory.forInt("id", "id", false),
                    ResponseFieldFactory.forDouble("qty", "qty", true),
                    ResponseFieldFactory.forString("description", "description", true),
                    ResponseFieldFactory.forObject("product", "product", false)
                )
            }

            /**
             * Full product record for an entry. Every property except __onPhysicalProductInterface
             * has a RESPONSE_FIELDS entry; that property is an optional fragment object that
             * writes its own fields.
             */
            data class Product(
                val __typename: String,
                val catalog_quantity_maximum_threshold: Int,
                val catalog_quantity_recommended_threshold: Int,
                val catalog_quantity_minimum_threshold: Int,
                val type_id: String,
                val sku: String,
                val url_key: String,
                val right_badge: String,
                val left_badge: String,
                val name: String,
                val subtitle: String,
                val image: Image,
                val thumbnail: Thumbnail,
                val small_image: Small_image,
                val media_gallery: List<Media_gallery>?,
                val acidity: Int,
                val bean_mix: String,
                val dosage: String?,
                val short_description: Short_description?,
                val description: Description?,
                val special_price: Double,
                val product_label: String,
                val price_range: Price_range,
                val price_tiers: List<Price_tier>?,
                val category_order_value: String,
                val stock_status: ProductStockStatus,
                val weight: Double?,
                val machine_range: Int,
                val machine_coffee_cups : String?,
                val __onPhysicalProductInterface: ProductProductInterface?,
                val categories: List<Category>?,
                val similar: List<Similar>?
            ) {
                /**
                 * Writes 31 described fields, indices 0 to 30, in declaration order. The
                 * physical-product fragment is spliced in after machine_coffee_cups at index 28
                 * and before categories at index 29. Moving a property means moving its array
                 * entry and its index here together.
                 */
                fun marshaller(): Marshaller {
                    return Marshaller { writer ->
                        writer as ResponseWriter
                        writer.L(__typename, RESPONSE_FIELDS[0])
                        writer.I(RESPONSE_FIELDS[1], catalog_quantity_maximum_threshold)
                        writer.I(RESPONSE_FIELDS[2], catalog_quantity_recommended_threshold)
                        writer.I(RESPONSE_FIELDS[3], catalog_quantity_minimum_threshold)
                        writer.L(type_id, RESPONSE_FIELDS[4])
                        writer.L(sku, RESPONSE_FIELDS[5])
                        writer.L(url_key, RESPONSE_FIELDS[6])
                        writer.L(right_badge, RESPONSE_FIELDS[7])
                        writer.L(left_badge, RESPONSE_FIELDS[8])
                        writer.L(name, RESPONSE_FIELDS[9])
                        writer.L(subtitle, RESPONSE_FIELDS[10])
                        // image, thumbnail and small_image are non-null, so their marshallers are
                        // always built. Each one writes a url, and Image also writes a label.
                        writer.K(RESPONSE_FIELDS[11], image.marshaller())
                        writer.K(RESPONSE_FIELDS[12], thumbnail.marshaller())
                        writer.K(RESPONSE_FIELDS[13], small_image.marshaller())
                        writer.J(RESPONSE_FIELDS[14], media_gallery, { values, listItemWriter ->
                            values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                        })
                        writer.I(RESPONSE_FIELDS[15], acidity)
                        writer.L(bean_mix, RESPONSE_FIELDS[16])
                        writer.L(dosage, RESPONSE_FIELDS[17])
                        // short_description and description are nullable. When one is absent, the
                        // safe call passes null to K instead of a marshaller.
                        writer.K(RESPONSE_FIELDS[18], short_description?.marshaller())
                        writer.K(RESPONSE_FIELDS[19], description?.marshaller())
                        // special_price is a non-null Double here, unlike the nullable
                        // special_price of the physical-product fragment.
                        writer.G(RESPONSE_FIELDS[20], special_price)
                        writer.L(product_label, RESPONSE_FIELDS[21])
                        writer.K(RESPONSE_FIELDS[22], price_range.marshaller())
                        // Each price tier element is a Price_tier, so every element writes a
                        // discount, a final price, a quantity and a type.
                        writer.J(RESPONSE_FIELDS[23], price_tiers, { values, listItemWriter ->
                            values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                        })
                        writer.L(category_order_value, RESPONSE_FIELDS[24])
                        // stock_status is an enum, so its rawValue string is what gets written
                        // against the enum field at index 25. Similar instead stores stock_status
                        // as a plain String.
                        writer.L(stock_status.rawValue, RESPONSE_FIELDS[25])
                        writer.G(RESPONSE_FIELDS[26], weight)
                        writer.I(RESPONSE_FIELDS[27], machine_range)
                        writer.L(machine_coffee_cups, RESPONSE_FIELDS[28])
                        // The physical product fragment writes its own fields into the same writer
                        __onPhysicalProductInterface?.marshaller()?.marshal(writer)
                        // When the fragment is present, names such as name, sku, categories and
                        // similar appear both in this array and in the fragment's array, so the
                        // same writer receives those names from both sources. Which value it keeps
                        // is up to the writer.
                        writer.J(RESPONSE_FIELDS[29], categories, { values, listItemWriter ->
                            values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                        })
                        // similar is written under the response name similar, while its field name
                        // at index 30 is upsell_products.
                        writer.J(RESPONSE_FIELDS[30], similar, { values, listItemWriter ->
                            values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                        })
                    }
                }

                companion object {
                    /**
                     * Holds 31 entries, one per written product property. In each call the first
                     * two arguments repeat the property name, except the last entry, whose second
                     * name is upsell_products.
                     */
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseFieldFactory.forString("__typename", "__typename", false),
                        ResponseFieldFactory.forInt("catalog_quantity_maximum_threshold", "catalog_quantity_maximum_threshold", false),
                        ResponseFieldFactory.forInt("catalog_quantity_recommended_threshold", "catalog_quantity_recommended_threshold", false),
                        ResponseFieldFactory.forInt("catalog_quantity_minimum_threshold", "catalog_quantity_minimum_threshold", false),
                        ResponseFieldFactory.forString("type_id", "type_id", false),
                        ResponseFieldFactory.forString("sku", "sku", false),
                        ResponseFieldFactory.forString("url_key", "url_key", false),
                        ResponseFieldFactory.forString("right_badge", "right_badge", false),
                        ResponseFieldFactory.forString("left_badge", "left_badge", false),
                        ResponseFieldFactory.forString("name", "name", false),
                        ResponseFieldFactory.forString("subtitle", "subtitle", false),
                        ResponseFieldFactory.forObject("image", "image", false),
                        ResponseFieldFactory.forObject("thumbnail", "thumbnail", false),
                        ResponseFieldFactory.forObject("small_image", "small_image", false),
                        ResponseFieldFactory.forList("media_gallery", "media_gallery", true),
                        ResponseFieldFactory.forInt("acidity", "acidity", false),
                        ResponseFieldFactory.forString("bean_mix", "bean_mix", false),
                        ResponseFieldFactory.forString("dosage", "dosage", true),
                        ResponseFieldFactory.forObject("short_description", "short_description", true),
                        ResponseFieldFactory.forObject("description", "description", true),
                        ResponseFieldFactory.forDouble("special_price", "special_price", false),
                        ResponseFieldFactory.forString("product_label", "product_label", false),
                        ResponseFieldFactory.forObject("price_range", "price_range", false),
                        ResponseFieldFactory.forList("price_tiers", "price_tiers", true),
                        ResponseFieldFactory.forString("category_order_value", "category_order_value", false),
                        ResponseFieldFactory.forEnum("stock_status", "stock_status", false),
                        ResponseFieldFactory.forDouble("weight", "weight", true),
                        ResponseFieldFactory.forInt("machine_range", "machine_range", false),
                        ResponseFieldFactory.forString("machine_coffee_cups", "machine_coffee_cups", true),
                        ResponseFieldFactory.forList("categories", "categories", true),
                        ResponseFieldFactory.forList("similar", "upsell_products", true)
                    )
                }
            }
        }
    }

    // Common type for an optional fragment object that a Product can carry. Product only calls
    // marshaller() on it and runs the result on its own writer, so whatever an implementation
    // writes lands beside the product's own fields.
    interface ProductProductInterface {
        fun marshaller(): Marshaller
    }

    // Main product image with a required url and an optional label, written in that order.
    data class Image(
        val url: String,
        val label: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.L(url, RESPONSE_FIELDS[0])
                writer.L(label, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("url", "url", false),
                ResponseFieldFactory.forString("label", "label", true)
            )
        }
    }

    // Carries only a url, the same single-field shape as Small_image, although the two are
    // separate types.
    data class Thumbnail(
        val url: String
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.L(url, RESPONSE_FIELDS[0])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("url", "url", false)
            )
        }
    }

    data class Small_image(
        val url: String
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.L(url, RESPONSE_FIELDS[0])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("url", "url", false)
            )
        }
    }

    // One gallery entry. Product and the physical-product fragment both hold a nullable list of
    // these, and each element is written through this marshaller.
    data class Media_gallery(
        val url: String,
        val label: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.L(url, RESPONSE_FIELDS[0])
                writer.L(label, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("url", "url", false),
                ResponseFieldFactory.forString("label", "label", true)
            )
        }
    }

    // A single nullable html field. A present object whose html is null still writes the field,
    // with a null value.
    data class Short_description(
        val html: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.L(html, RESPONSE_FIELDS[0])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("html", "html", true)
            )
        }
    }

    // Same shape as Short_description but kept as its own type, so description properties are
    // typed apart from short_description properties.
    data class Description(
        val html: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.L(html, RESPONSE_FIELDS[0])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("html", "html", true)
            )
        }
    }
    // Category data in which both fields are optional. Lists of it appear under Product.categories
    // and AsPhysicalProductInterface.categories.
    data class Category(
        val category_type: Int?,
        val machine_range_ids: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                // category_type uses the int field at index 0, and machine_range_ids uses the
                // string field at index 1.
                writer.I(RESPONSE_FIELDS[0], category_type)
                writer.L(machine_range_ids, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forInt("category_type", "category_type", true),
                ResponseFieldFactory.forString("machine_range_ids", "machine_range_ids", true)
            )
        }
    }
    // Price bounds of a product, reusing the Price class nested in Price_tier for both ends.
    // minimum_price is required and maximum_price may be null.
    data class Price_range(
        val minimum_price: Price_tier.Price,
        val maximum_price: Price_tier.Price?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.K(RESPONSE_FIELDS[0], minimum_price.marshaller())
                // When maximum_price is null, K receives null instead of a marshaller, which
                // matches the nullable field at index 1.
                writer.K(RESPONSE_FIELDS[1], maximum_price?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forObject("minimum_price", "minimum_price", false),
                ResponseFieldFactory.forObject("maximum_price", "maximum_price", true)
            )
        }
    }

    // One tier price in which every property is non-null, unlike PerksPriceTier, where quantity
    // and type may be null.
    data class Price_tier(
        val discount: Discount,
        val final_price: Final_price,
        val quantity: Double,
        val type: String

    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.K(RESPONSE_FIELDS[0], discount.marshaller())
                writer.K(RESPONSE_FIELDS[1], final_price.marshaller())
                // quantity is a non-null Double written through the double field at index 2, so a
                // tier with quantity 10.0 always passes 10.0 here.
                writer.G(RESPONSE_FIELDS[2], quantity)
                writer.L(type, RESPONSE_FIELDS[3])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forObject("discount", "discount", false),
                ResponseFieldFactory.forObject("final_price", "final_price", false),
                ResponseFieldFactory.forDouble("quantity", "quantity", false),
                ResponseFieldFactory.forString("type", "type", false)
            )
        }

        /**
         * Discount of a tier. Both percent_off and type may be null, and each is passed as null
         * when missing.
         */
        data class Discount(
            val percent_off: Double?,
            val type: String?
        ) {
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    writer as ResponseWriter
                    writer.G(RESPONSE_FIELDS[0], percent_off)
                    writer.L(type, RESPONSE_FIELDS[1])
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseFieldFactory.forDouble("percent_off", "percent_off", true),
                    ResponseFieldFactory.forString("type", "type", true)
                )
            }
        }
        /**
         * Amount with currency, used by Price_range. Its shape matches Final_price, but the two
         * classes are distinct types and cannot replace each other.
         */
        data class Price(
            val value: Double,
            val currency: String
        ) {
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    writer as ResponseWriter
                    writer.G(RESPONSE_FIELDS[0], value)
                    writer.L(currency, RESPONSE_FIELDS[1])
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseFieldFactory.forDouble("value", "value", false),
                    ResponseFieldFactory.forString("currency", "currency", false)
                )
            }
        }
        /**
         * Final price of a tier, written value first and then currency, like Price.
         */
        data class Final_price(
            val value: Double,
            val currency: String

        ) {
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    writer as ResponseWriter
                    writer.G(RESPONSE_FIELDS[0], value)
                    writer.L(currency, RESPONSE_FIELDS[1])
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseFieldFactory.forDouble("value", "value", false),
                    ResponseFieldFactory.forString("currency", "currency", false)
                )
            }
        }
    }

    // Compact related-product record. Product and the physical-product fragment each hold a list
    // of these, under the response name similar with upsell_products as the second name.
    data class Similar (
        val id: Int,
        val sku: String,
        val name: String,
        val thumbnail: PerksThumbnail,
        val dosage: String?,
        val bean_mix: String?,
        val aromatic_profile: Int?,
        val intensity: Int?,
        val url_key: String,
        val short_description: PerksShortDes?,
        val price_tiers: List<PerksPriceTier>?,
        val price_range: PerksPriceRange,
        val stock_status: String,
        val __typename: String
    ) {
        /**
         * Writes 14 fields, id first and __typename last, so indices 0 to 13 follow the
         * constructor order.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.I(RESPONSE_FIELDS[0], id)
                writer.L(sku, RESPONSE_FIELDS[1])
                writer.L(name, RESPONSE_FIELDS[2])
                // thumbnail is a PerksThumbnail, which writes label before url, unlike Thumbnail.
                writer.K(RESPONSE_FIELDS[3], thumbnail.marshaller())
                writer.L(dosage, RESPONSE_FIELDS[4])
                writer.L(bean_mix, RESPONSE_FIELDS[5])
                writer.I(RESPONSE_FIELDS[6], aromatic_profile)
                writer.I(RESPONSE_FIELDS[7], intensity)
                writer.L(url_key, RESPONSE_FIELDS[8])
                // short_description is a PerksShortDes with a non-null html, so whenever the
                // object exists its html is a string.
                writer.K(RESPONSE_FIELDS[9], short_description?.marshaller())
                writer.J(RESPONSE_FIELDS[10], price_tiers, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                })
                writer.K(RESPONSE_FIELDS[11], price_range.marshaller())
                // stock_status is a String here and goes through a plain string field, not through
                // the enum field that Product uses.
                writer.L(stock_status, RESPONSE_FIELDS[12])
                writer.L(__typename, RESPONSE_FIELDS[13])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forInt("id", "id", false),
                ResponseFieldFactory.forString("sku", "sku", false),
                ResponseFieldFactory.forString("name", "name", false),
                ResponseFieldFactory.forObject("thumbnail", "thumbnail", false),
                ResponseFieldFactory.forString("dosage", "dosage", true),
                ResponseFieldFactory.forString("bean_mix", "bean_mix", true),
                ResponseFieldFactory.forInt("aromatic_profile", "aromatic_profile", true),
                ResponseFieldFactory.forInt("intensity", "intensity", true),
                ResponseFieldFactory.forString("url_key", "url_key", false),
                ResponseFieldFactory.forObject("short_description", "short_description", true),
                ResponseFieldFactory.forList("price_tiers", "price_tiers", true),
                ResponseFieldFactory.forObject("price_range", "price_range", false),
                ResponseFieldFactory.forString("stock_status", "stock_status", false),
                ResponseFieldFactory.forString("__typename", "__typename", false)
            )
        }
    }
    // Thumbnail of a related product: label comes first and is optional, url comes second and is
    // required.
    data class PerksThumbnail (
        val label: String?,
        val url: String
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.L(label, RESPONSE_FIELDS[0])
                writer.L(url, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("label", "label", true),
                ResponseFieldFactory.forString("url", "url", false)
            )
        }
    }
    // Short description of a related product with a required html string, unlike
    // Short_description.
    data class PerksShortDes (
        val html: String
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.L(html, RESPONSE_FIELDS[0])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("html", "html", false)
            )
        }
    }
    // Tier price of a related product. final_price and discount are required objects, while
    // quantity and type may be null.
    data class PerksPriceTier (
        val final_price: PerksFinalPrice,
        val discount: PerksDiscount,
        val quantity: Double?,
        val type: String?

    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.K(RESPONSE_FIELDS[0], final_price.marshaller())
                writer.K(RESPONSE_FIELDS[1], discount.marshaller())
                // A null quantity is passed as null under the nullable double field at index 2.
                writer.G(RESPONSE_FIELDS[2], quantity)
                writer.L(type, RESPONSE_FIELDS[3])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forObject("final_price", "final_price", false),
                ResponseFieldFactory.forObject("discount", "discount", false),
                ResponseFieldFactory.forDouble("quantity", "quantity", true),
                ResponseFieldFactory.forString("type", "type", true)
            )
        }
    }
    // Value and currency are both nullable. This one class serves tier prices and the final price
    // at both ends of PerksPriceRange.
    data class PerksFinalPrice(
        val value: Double?,
        val currency: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.G(RESPONSE_FIELDS[0], value)
                writer.L(currency, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forDouble("value", "value", true),
                ResponseFieldFactory.forString("currency", "currency", true)
            )
        }
    }
    // Discount of a related product's tier, with the same nullable two-field shape as Discount.
    data class PerksDiscount (
        val percent_off: Double?,
        val type: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.G(RESPONSE_FIELDS[0], percent_off)
                writer.L(type, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forDouble("percent_off", "percent_off", true),
                ResponseFieldFactory.forString("type", "type", true)
            )
        }
    }
    // Both ends are required here, unlike Price_range, whose maximum_price may be null.
    data class PerksPriceRange (
        val minimum_price: PerksMinPrice,
        val maximum_price: PerksMaxPrice
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.K(RESPONSE_FIELDS[0], minimum_price.marshaller())
                writer.K(RESPONSE_FIELDS[1], maximum_price.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forObject("minimum_price", "minimum_price", false),
                ResponseFieldFactory.forObject("maximum_price", "maximum_price", false)
            )
        }
    }

    // Lower price bound: a required final_price that reuses PerksFinalPrice and an optional
    // regular_price.
    data class PerksMinPrice (
        val final_price: PerksFinalPrice,
        val regular_price: PerksRegularPrice?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.K(RESPONSE_FIELDS[0], final_price.marshaller())
                // When there is no regular price, K receives null instead of a marshaller.
                writer.K(RESPONSE_FIELDS[1], regular_price?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forObject("final_price", "final_price", false),
                ResponseFieldFactory.forObject("regular_price", "regular_price", true)
            )
        }
    }
    // Regular price of a bound, with a nullable value and a nullable currency.
    data class PerksRegularPrice (
        val value: Double?,
        val currency: String?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.G(RESPONSE_FIELDS[0], value)
                writer.L(currency, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forDouble("value", "value", true),
                ResponseFieldFactory.forString("currency", "currency", true)
            )
        }
    }
    // Same shape and field array as PerksMinPrice, kept as its own type for the upper bound.
    data class PerksMaxPrice(
        val final_price: PerksFinalPrice,
        val regular_price: PerksRegularPrice?
    ) {
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.K(RESPONSE_FIELDS[0], final_price.marshaller())
                writer.K(RESPONSE_FIELDS[1], regular_price?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forObject("final_price", "final_price", false),
                ResponseFieldFactory.forObject("regular_price", "regular_price", true)
            )
        }
    }

    // Physical-product fragment that a Product may carry through its ProductProductInterface
    // property. It is a plain class, not a data class, so it has no generated equals, hashCode or
    // copy. Every property is nullable except __typename and price_range.
    class AsPhysicalProductInterface
    (
        val __typename: String,
        val name: String?,
        val stock_status: ProductStockStatus?,
        val sku: String?,
        val acidity: String?,
        val body: String?,
        val bitterness: String?,
        val roasting: String?,
        val roasting_label: String?,
        val origin: String?,
        val add_ten_capsules: Int?,
        val attribute_set_id: Int?,
        val short_description : Short_description?,
        val description : Description?,
        val categories: List<Category>?,
        val image : Image?,
        val small_image: Small_image?,
        val thumbnail: Thumbnail?,
        val media_gallery: List<Media_gallery>?,
        val cup_size : Int?,
        val aromatic_filter: String?,
        val intensity:Int?,
        val machine_range:Int?,
        val aromatic_profile: Int?,
        val coffee_origin : String?,
        val color:Int?,
        val country_of_manufacture: String?,
        val country_orgin : String?,
        val created_at: String?,
        val id: Int?,
        val mac_capsule_container_capacity: String?,
        val machine_dimensions : String?,
        val machine_coffee_cups: String?,
        val price_range: Price_range,
        val price_tiers : List<Price_tier>?,
        val special_from_date : String?,
        val special_price : Double?,
        val special_to_date : String?,
        val product_label: String?,
        val new_from_date : String?,
        val is_milk : Int?,
        val similar: List<Similar>?,
        val weight : Double?
    ) : ProductProductInterface {

        // Writes 43 fields, indices 0 to 42, in constructor order; get(n) and [n] are used
        // interchangeably. The output goes into whatever writer the caller passes, which for
        // Product is the product's own writer.
        override fun marshaller() : Marshaller {
            return Marshaller { writer ->
                writer as ResponseWriter
                writer.L(__typename,(RESPONSE_FIELDS.get(0)))
                writer.L(name, RESPONSE_FIELDS.get(1))
                // stock_status is a nullable enum, so a missing status yields a null rawValue.
                writer.L(stock_status?.rawValue, RESPONSE_FIELDS.get(2))
                writer.L(sku, RESPONSE_FIELDS.get(3))
                // acidity is a String here, while Product.acidity is an Int; both use the response
                // name acidity.
                writer.L(acidity, RESPONSE_FIELDS.get(4))
                writer.L(body, RESPONSE_FIELDS.get(5))
                writer.L(bitterness, RESPONSE_FIELDS.get(6))
                writer.L(roasting, RESPONSE_FIELDS.get(7))
                writer.L(roasting_label, RESPONSE_FIELDS.get(8))
                writer.L(origin, RESPONSE_FIELDS.get(9))
                writer.I(RESPONSE_FIELDS.get(10), add_ten_capsules)
                writer.I(RESPONSE_FIELDS.get(11), attribute_set_id)
                writer.K(RESPONSE_FIELDS.get(12), short_description?.marshaller())
                writer.K(RESPONSE_FIELDS.get(13), description?.marshaller())
                // A null categories, gallery, tier or similar list makes its lambda write no
                // elements, and so does an empty list.
                writer.J(RESPONSE_FIELDS[14], categories, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                })
                writer.K(RESPONSE_FIELDS.get(15), image?.marshaller())
                writer.K(RESPONSE_FIELDS[16], small_image?.marshaller())
                writer.K(RESPONSE_FIELDS.get(17), thumbnail?.marshaller())
                writer.J(RESPONSE_FIELDS[18], media_gallery, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                })
                writer.I(RESPONSE_FIELDS.get(19), cup_size)
                writer.L(aromatic_filter, RESPONSE_FIELDS.get(20))
                writer.I(RESPONSE_FIELDS.get(21), intensity)
                writer.I(RESPONSE_FIELDS.get(22), machine_range)
                writer.I(RESPONSE_FIELDS.get(23), aromatic_profile)
                writer.L(coffee_origin, RESPONSE_FIELDS.get(24))
                writer.I(RESPONSE_FIELDS.get(25), color)
                writer.L(country_of_manufacture, RESPONSE_FIELDS.get(26))
                writer.L(country_orgin, RESPONSE_FIELDS.get(27))
                writer.L(created_at, RESPONSE_FIELDS.get(28))
                writer.I(RESPONSE_FIELDS.get(29), id)
                writer.L(mac_capsule_container_capacity, RESPONSE_FIELDS.get(30))
                writer.L(machine_dimensions, RESPONSE_FIELDS.get(31))
                writer.L(machine_coffee_cups, RESPONSE_FIELDS.get(32))
                // price_range is non-null, so its marshaller is always built, even when every
                // other property is null.
                writer.K(RESPONSE_FIELDS.get(33), price_range.marshaller())
                writer.J(RESPONSE_FIELDS.get(34), price_tiers, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                })
                writer.L(special_from_date, RESPONSE_FIELDS.get(35))
                writer.G(RESPONSE_FIELDS.get(36), special_price)
                writer.L(special_to_date, RESPONSE_FIELDS.get(37))
                writer.L(product_label, RESPONSE_FIELDS.get(38))
                writer.L(new_from_date, RESPONSE_FIELDS.get(39))
                writer.I(RESPONSE_FIELDS.get(40), is_milk)
                writer.J(RESPONSE_FIELDS.get(41), similar, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it.marshaller()) }
                })
                writer.G(RESPONSE_FIELDS.get(42), weight)
            }
        }

        companion object {
            /**
             * Holds 43 entries, one per property; similar again has upsell_products as its second
             * name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forString("name", "name", true),
                ResponseFieldFactory.forEnum("stock_status", "stock_status", true),
                ResponseFieldFactory.forString("sku", "sku", true),
                ResponseFieldFactory.forString("acidity", "acidity", true),
                ResponseFieldFactory.forString("body", "body", true),
                ResponseFieldFactory.forString("bitterness", "bitterness", true),
                ResponseFieldFactory.forString("roasting", "roasting", true),
                ResponseFieldFactory.forString("roasting_label", "roasting_label", true),
                ResponseFieldFactory.forString("origin", "origin", true),
                ResponseFieldFactory.forInt("add_ten_capsules", "add_ten_capsules", true),
                ResponseFieldFactory.forInt("attribute_set_id", "attribute_set_id", true),
                ResponseFieldFactory.forObject("short_description", "short_description", true),
                ResponseFieldFactory.forObject("description", "description", true),
                ResponseFieldFactory.forList("categories", "categories", true),
                ResponseFieldFactory.forObject("image", "image", true),
                ResponseFieldFactory.forObject("small_image", "small_image", true),
                ResponseFieldFactory.forObject("thumbnail", "thumbnail", true),
                ResponseFieldFactory.forList("media_gallery", "media_gallery", true),
                ResponseFieldFactory.forInt("cup_size", "cup_size", true),
                ResponseFieldFactory.forString("aromatic_filter", "aromatic_filter", true),
                ResponseFieldFactory.forInt("intensity", "intensity", true),
                ResponseFieldFactory.forInt("machine_range", "machine_range", true),
                ResponseFieldFactory.forInt("aromatic_profile", "aromatic_profile", true),
                ResponseFieldFactory.forString("coffee_origin", "coffee_origin", true),
                ResponseFieldFactory.forInt("color", "color", true),
                ResponseFieldFactory.forString("country_of_manufacture", "country_of_manufacture", true),
                ResponseFieldFactory.forString("country_orgin", "country_orgin", true),
                ResponseFieldFactory.forString("created_at", "created_at", true),
                ResponseFieldFactory.forInt("id", "id", true),
                ResponseFieldFactory.forString("mac_capsule_container_capacity", "mac_capsule_container_capacity", true),
                ResponseFieldFactory.forString("machine_dimensions", "machine_dimensions", true),
                ResponseFieldFactory.forString("machine_coffee_cups", "machine_coffee_cups", true),
                ResponseFieldFactory.forObject("price_range", "price_range", false),
                ResponseFieldFactory.forList("price_tiers", "price_tiers", true),
                ResponseFieldFactory.forString("special_from_date", "special_from_date", true),
                ResponseFieldFactory.forDouble("special_price", "special_price", true),
                ResponseFieldFactory.forString("special_to_date", "special_to_date", true),
                ResponseFieldFactory.forString("product_label", "product_label", true),
                ResponseFieldFactory.forString("new_from_date", "new_from_date", true),
                ResponseFieldFactory.forInt("is_milk", "is_milk", true),
                ResponseFieldFactory.forList("similar", "upsell_products", true),
                ResponseFieldFactory.forDouble("weight", "weight", true)

            )
        }
    }

    // Root entry point. It writes the six wishlist fields in order, with items_v2 carrying the
    // rest of the tree.
    fun marshaller(): Marshaller {
        return Marshaller { writer ->
            writer as ResponseWriter
            writer.L(this.__typename, (RESPONSE_FIELDS.get(0)))
            writer.L(this.id, RESPONSE_FIELDS.get(1))
            // When items_v2 is null, K receives null instead of a marshaller; the explicit check
            // does what a safe call would.
            writer.K(RESPONSE_FIELDS.get(2), if ((this.items_v2 != null)) this.items_v2.marshaller() else null)
            // items_count and the two strings that follow are optional and are passed as null when
            // absent.
            writer.I(RESPONSE_FIELDS.get(3),this.items_count)
            writer.L(this.sharing_code,RESPONSE_FIELDS.get(4))
            writer.L(this.updated_at,RESPONSE_FIELDS.get(5))
        }
    }

    companion object {
        /**
         * The id entry at index 1 is built with forCustomType and CustomType.ID, not with the name
         * pair that the other entries use.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.forString("__typename", "__typename", false),
            ResponseFieldFactory.forCustomType(true, CustomType.ID),
            ResponseFieldFactory.forObject("items_v2", "items_v2", true),
            ResponseFieldFactory.forInt("items_count", "items_count", true),
            ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
            ResponseFieldFactory.forString("updated_at", "updated_at", true)
        )
    }

}
