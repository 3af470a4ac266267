package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory as i_2
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as a0_2
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as k_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter as p_2
import com.wellarix.graphql.*

/**
 * A cart item carries only its type name and id here; product and image details live in the nested
 * classes.
 */
class CartItemFragment(
    val __typename: String = "CartItemInterface",
    val id: String
) {

    companion object {
        /**
         * Entries must keep the order of the constructor properties, since readers and writers
         * address fields by index.
         */
        private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
            i_2.n("__typename", "__typename", false),
            i_2.n("id", "id", false)
        )
    }

    data class Product5(
        val __typename: String = "ProductInterface",
        val id: Int?,
        val image: Image5?,
        val name: String?,
        val sku: String?,
        val small_image: Small_image8?,
        val is_in_wishlist: Boolean?,
        val asConfigurableProduct2: AsConfigurableProduct2?
    ) {

        /**
         * The write order follows RESPONSE_FIELDS index by index, so adding a field means changing
         * both in step.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.I(RESPONSE_FIELDS[1], id)
                writer.K(RESPONSE_FIELDS[2], image?.marshaller())
                writer.L(name, RESPONSE_FIELDS[3])
                writer.L(sku, RESPONSE_FIELDS[4])
                writer.K(RESPONSE_FIELDS[5], small_image?.marshaller())
                writer.L(is_in_wishlist, RESPONSE_FIELDS[6])
                val `$asConfigurableProduct2` = asConfigurableProduct2
                // The fragment is written with no field of its own, so its fields land in the
                // product's own object, and nothing is written when it is null.
                writer.H(`$asConfigurableProduct2`?.marshaller())
            }
        }

        companion object {
            fun Mapper(): j_2<Product5> = j_2 { reader ->
                invoke(reader)
            }

            /**
             * Inside Product5, RESPONSE_FIELDS means this companion's eight-entry array, not the
             * two-entry array of CartItemFragment.
             */
            operator fun invoke(reader: n): Product5 = reader.run {
                // The type name is declared non-null, so a response without it throws here instead
                // of yielding a product.
                val __typename = c(RESPONSE_FIELDS[0])!!
                val id = f(RESPONSE_FIELDS[1])
                val image = g<Image5>(RESPONSE_FIELDS[2]) { reader ->
                    Image5.invoke(reader)
                }
                val name = c(RESPONSE_FIELDS[3])
                val sku = c(RESPONSE_FIELDS[4])
                val small_image = g<Small_image8>(RESPONSE_FIELDS[5]) { reader ->
                    Small_image8.invoke(reader)
                }
                val is_in_wishlist = a(RESPONSE_FIELDS[6])
                // This stays null unless the response type is ConfigurableProduct.
                val asConfigurableProduct2 = e<AsConfigurableProduct2>(RESPONSE_FIELDS[7]) { reader ->
                    AsConfigurableProduct2.invoke(reader)
                }

                Product5(
                    __typename = __typename,
                    id = id,
                    image = image,
                    name = name,
                    sku = sku,
                    small_image = small_image,
                    is_in_wishlist = is_in_wishlist,
                    asConfigurableProduct2 = asConfigurableProduct2
                )
            }

            /**
             * The last flag on each entry matches whether the property is nullable; only
             * __typename is required.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                i_2.n("__typename", "__typename", false),
                i_2.k("id", "id", true),
                i_2.m("image", "image", true),
                i_2.n("name", "name", true),
                i_2.n("sku", "sku", true),
                i_2.m("small_image", "small_image", true),
                i_2.f("is_in_wishlist", "is_in_wishlist", true),
                // Fragment spread read only when the type is ConfigurableProduct
                i_2.j(listOf(a0_2(listOf("ConfigurableProduct"))))
            )
        }
    }

    /**
     * These interfaces share one contract: each value can give a marshaller for writing itself
     * back out.
     */
    interface ProductProductInterface {
        fun marshaller(): k_2
    }

    interface ProductProductInterface1 {
        fun marshaller(): k_2
    }

    interface ProductProductInterface2 {
        fun marshaller(): k_2
    }

    /**
     * The default type name applies only to objects built in code; the reader always supplies the
     * response's own value.
     */
    data class Small_image(
        val __typename: String = "ProductImage",
        val url: String?,
        val label: String?
    ) {

        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.L(url, RESPONSE_FIELDS[1])
                writer.L(label, RESPONSE_FIELDS[2])
            }
        }

        companion object {
            fun Mapper(): j_2<Small_image> = j_2 { reader ->
                invoke(reader)
            }

            operator fun invoke(reader: n): Small_image = reader.run {
                val __typename = c(RESPONSE_FIELDS[0])!!
                val url = c(RESPONSE_FIELDS[1])
                val label = c(RESPONSE_FIELDS[2])

                Small_image(
                    __typename = __typename,
                    url = url,
                    label = label
                )
            }

            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "url", "url", emptyMap(), true, emptyList()),
                b0_2(z_2.STRING, "label", "label", emptyMap(), true, emptyList())
            )
        }
    }

    /**
     * This variant reads and writes only url; any label in the response is ignored.
     */
    data class Small_image1(
        val __typename: String = "ProductImage",
        val url: String?
    ) {

        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.L(url, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            fun Mapper(): j_2<Small_image1> = j_2 { reader ->
                invoke(reader)
            }

            operator fun invoke(reader: n): Small_image1 = reader.run {
                val __typename = c(RESPONSE_FIELDS[0])!!
                val url = c(RESPONSE_FIELDS[1])

                Small_image1(
                    __typename = __typename,
                    url = url
                )
            }

            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "url", "url", emptyMap(), true, emptyList())
            )
        }
    }

    /**
     * This has the same fields and order as Small_image; changes to one do not carry over to the
     * other.
     */
    data class Small_image2(
        val __typename: String = "ProductImage",
        val url: String?,
        val label: String?
    ) {

        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.L(url, RESPONSE_FIELDS[1])
                writer.L(label, RESPONSE_FIELDS[2])
            }
        }

        companion object {
            fun Mapper(): j_2<Small_image2> = j_2 { reader ->
                invoke(reader)
            }

            operator fun invoke(reader: n): Small_image2 = reader.run {
                val __typename = c(RESPONSE_FIELDS[0])!!
                val url = c(RESPONSE_FIELDS[1])
                val label = c(RESPONSE_FIELDS[2])

                Small_image2(
                    __typename = __typename,
                    url = url,
                    label = label
                )
            }

            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "url", "url", emptyMap(), true, emptyList()),
                b0_2(z_2.STRING, "label", "label", emptyMap(), true, emptyList())
            )
        }
    }

}
