/*
 * Holds one shipping address from a GraphQL response and converts it in both directions. The
 * companion's invoke reads each field from a ResponseReader into the data class, and marshaller()
 * writes the same fields back out. Both directions index the shared RESPONSE_FIELDS array by
 * position, so the order in that array, in the constructor parameters and in the marshaller must
 * stay aligned. Nested objects (country, region, shipping methods, money amounts and cart items)
 * are nested data classes that follow the same pattern with their own RESPONSE_FIELDS, and the
 * top-level reader and writer delegate to them. FRAGMENT_DEFINITION is the query text whose
 * selection set these classes mirror.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class ShippingAddressFragment(/*Type of address*/
                                   val __typename: String = "ShippingCartAddress",
                                   /*City*/
                                   val city: String,
                                   /*Company*/
                                   val company: String?,
                                   /*Country*/
                                   val country: Country,
                                   /*First name*/
                                   val firstname: String,
                                   /*Last name*/
                                   val lastname: String,
                                   /*Zip/Postal code*/
                                   val postcode: String?,
                                   /*Region*/
                                   val region: Region?,
                                   /*Street*/
                                   val street: List<String>,
                                   /*Phone number*/
                                   val telephone: String,
                                   /*List of available shipping methods*/
                                   val available_shipping_methods: List<Available_shipping_method>?,
                                   /*An array of products that are in the cart*/
                                   val cart_items_v2: List<Cart_items_v2>?,
                                   /*Notes for the shipping address*/
                                   val customer_notes: String?,
                                   /*The selected shipping method for the shipping address.*/
                                   val selected_shipping_method: Selected_shipping_method?) {
    // Emits fields in the same order as RESPONSE_FIELDS, indices 0 to 13, pairing each property
    // with the descriptor at its index. Each nested object is emitted by handing over the child's
    // own marshaller, and every child marshaller shown starts with its own __typename.
    fun marshaller(): Marshaller = Marshaller { writer ->
        // the writer handed in is always the concrete response writer
        (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        writer.L(city, RESPONSE_FIELDS[1])
        // company is nullable, and its descriptor at index 2 is built with true as the third
        // argument. The same pairing of a nullable property with true holds for postcode, region,
        // the two lists, customer_notes and selected_shipping_method.
        writer.L(company, RESPONSE_FIELDS[2])
        // country is non-null, so its marshaller is called directly. region and
        // selected_shipping_method use a safe call instead and pass null when absent.
        writer.K(RESPONSE_FIELDS[3], country.marshaller())
        writer.L(firstname, RESPONSE_FIELDS[4])
        writer.L(lastname, RESPONSE_FIELDS[5])
        writer.L(postcode, RESPONSE_FIELDS[6])
        // The safe call yields null for a missing region instead of throwing, and that null is
        // passed on with descriptor 7.
        writer.K(RESPONSE_FIELDS[7], region?.marshaller())
        // The lambda receives the list and writes each element as a string, in list order, so a
        // street of two lines calls writeString twice. The ?. guard means a null value writes no
        // items.
        writer.J(RESPONSE_FIELDS[8], this.street) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        writer.L(telephone, RESPONSE_FIELDS[9])
        // Each shipping method is written as an object through its own marshaller, so its amount
        // and both prices go out with it. A null list skips the loop.
        writer.J(RESPONSE_FIELDS[10], this.available_shipping_methods) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        // Each cart item writes its __typename and then delegates to its Fragments, so the item's
        // remaining content comes from CartItemFragment's marshaller.
        writer.J(RESPONSE_FIELDS[11], cart_items_v2) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        writer.L(customer_notes, RESPONSE_FIELDS[12])
        // Mirrors region: a null selection passes null along with descriptor 13.
        writer.K(RESPONSE_FIELDS[13], selected_shipping_method?.marshaller())
    }

    // Holds the query text, the reader entry points and the field descriptors that reading and
    // writing share.
    companion object {
        /**
         * The selection set lists the same top-level fields, in the same order, as
         * RESPONSE_FIELDS. Because of the spread ...CartItemFragment, any operation that includes
         * this text must also include that fragment's definition, since GraphQL rejects a spread
         * of an undefined fragment.
         */
        val FRAGMENT_DEFINITION: String = "fragment ShippingAddressFragment on ShippingCartAddress {\n" +
                "  __typename\n" +
                "  city\n" +
                "  company\n" +
                "  country {\n" +
                "    __typename\n" +
                "    code\n" +
                "    label\n" +
                "  }\n" +
                "  firstname\n" +
                "  lastname\n" +
                "  postcode\n" +
                "  region {\n" +
                "    __typename\n" +
                "    code\n" +
                "    label\n" +
                "  }\n" +
                "  street\n" +
                "  telephone\n" +
                "  available_shipping_methods {\n" +
                "    __typename\n" +
                "    amount {\n" +
                "      __typename\n" +
                "      value\n" +
                "    }\n" +
                "    available\n" +
                "    carrier_code\n" +
                "    carrier_title\n" +
                "    error_message\n" +
                "    method_code\n" +
                "    method_title\n" +
                "    price_excl_tax {\n" +
                "      __typename\n" +
                "      value\n" +
                "    }\n" +
                "    price_incl_tax {\n" +
                "      __typename\n" +
                "      value\n" +
                "    }\n" +
                "  }\n" +
                "  cart_items_v2 {\n" +
                "    __typename\n" +
                "    ...CartItemFragment\n" +
                "  }\n" +
                "  customer_notes\n" +
                "  selected_shipping_method {\n" +
                "    __typename\n" +
                "    amount {\n" +
                "      __typename\n" +
                "      value\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * Wraps invoke for callers that need a ResponseFieldMapper. Each call builds a new mapper,
         * but every mapper parses through the same invoke.
         */
        fun Mapper(): ResponseFieldMapper<ShippingAddressFragment> = ResponseFieldMapper { reader -> ShippingAddressFragment(reader) }

        /**
         * Declared as an operator so that ShippingAddressFragment(reader) resolves here, because
         * no constructor takes a single ResponseReader. Arguments are positional, so the reads
         * follow constructor parameter order, and each read uses the descriptor at the matching
         * index. Required fields are unwrapped with !!, which throws a NullPointerException when
         * the response lacks them.
         */
        operator fun invoke(reader: ResponseReader): ShippingAddressFragment {
            // The cast as Country throws on a null result, so a missing country aborts the whole
            // parse. region is cast to a nullable type and simply becomes null. street applies !!
            // to the list and to each element, so a null list or any null line throws. The two
            // optional lists may be null themselves, but a null item inside either one still
            // throws.
            return ShippingAddressFragment(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readObject(RESPONSE_FIELDS[3]) { objectReader -> Country(objectReader) } as Country,
                    reader.readString(RESPONSE_FIELDS[4])!!,
                    reader.readString(RESPONSE_FIELDS[5])!!,
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readObject(RESPONSE_FIELDS[7]) { objectReader -> Region(objectReader) } as ShippingAddressFragment.Region?,
                    reader.readList<String>(RESPONSE_FIELDS[8]) { listItemReader -> listItemReader.readString() }!!.map { it!! },
                    reader.readString(RESPONSE_FIELDS[9])!!,
                    reader.readList<Available_shipping_method>(RESPONSE_FIELDS[10]) { listItemReader -> listItemReader.readObject<Available_shipping_method> { objectReader -> Available_shipping_method(objectReader) } }?.map { it!! },
                    reader.readList<Cart_items_v2>(RESPONSE_FIELDS[11]) { listItemReader -> listItemReader.readObject<Cart_items_v2> { objectReader -> Cart_items_v2(objectReader) } }?.map { it!! },
                    reader.readString(RESPONSE_FIELDS[12]),
                    reader.readObject(RESPONSE_FIELDS[13]) { objectReader -> Selected_shipping_method(objectReader) } as ShippingAddressFragment.Selected_shipping_method?)
        }

        /**
         * Fourteen descriptors, from __typename at index 0 to selected_shipping_method at 13. The
         * third argument is true exactly where the property is nullable (for example company at 2
         * and postcode at 6) and false elsewhere, such as city at 1 or street at 8. Adding a field
         * means appending it here and inserting the matching read and write at the same index.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseFieldFactory.forString("__typename", "__typename", false), ResponseFieldFactory.forString("city", "city", false), ResponseFieldFactory.forString("company", "company", true), ResponseFieldFactory.forObject("country", "country", false), ResponseFieldFactory.forString("firstname", "firstname", false), ResponseFieldFactory.forString("lastname", "lastname", false), ResponseFieldFactory.forString("postcode", "postcode", true), ResponseFieldFactory.forObject("region", "region", true), ResponseFieldFactory.forList("street", "street", false), ResponseFieldFactory.forString("telephone", "telephone", false), ResponseFieldFactory.forList("available_shipping_methods", "available_shipping_methods", true), ResponseFieldFactory.forList("cart_items_v2", "cart_items_v2", true), ResponseFieldFactory.forString("customer_notes", "customer_notes", true), ResponseFieldFactory.forObject("selected_shipping_method", "selected_shipping_method", true))
    }

    // Holds Available_shipping_method.amount. Amount1 has identical fields and serves
    // Selected_shipping_method, so a change to one class does not carry over to the other.
    data class Amount(
            val __typename: String = "Money",
            /*The numeric value of the money*/
            val value: Double?
    ) {
        /**
         * Writes __typename and then value. value is nullable and its descriptor is marked
         * optional, so a missing amount value is passed on as null.
         */
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.G(RESPONSE_FIELDS[1], value)
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Amount> = ResponseFieldMapper { reader -> Amount(reader) }

            /**
             * __typename must be present because of !!, but a null result from readDouble is kept.
             * For example, an object holding only __typename "Money" yields Amount("Money", null).
             */
            operator fun invoke(reader: ResponseReader): Amount {
                return Amount(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readDouble(RESPONSE_FIELDS[1]))
            }

            /**
             * Built directly with ResponseField's constructor: type, response name, field name, no
             * arguments, optional flag and no conditions. The flag for value is true, matching
             * Double?.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList()))
        }
    }

    // Holds Selected_shipping_method.amount. Its fields, reading and writing match Amount exactly.
    data class Amount1(
            val __typename: String = "Money",
            /*The numeric value of the money*/
            val value: Double?
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.G(RESPONSE_FIELDS[1], value)
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Amount1> = ResponseFieldMapper { reader -> Amount1(reader) }

            /**
             * Same rule as Amount: a missing __typename throws, and a missing value gives null.
             */
            operator fun invoke(reader: ResponseReader): Amount1 {
                return Amount1(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readDouble(RESPONSE_FIELDS[1]))
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList()))
        }
    }

    // Country of the address. Unlike Region, both code and label are required.
    data class Country(
            val __typename: String = "CartAddressCountry",
            /*Country code*/
            val code: String,
            /*Country name*/
            val label: String
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.L(code, RESPONSE_FIELDS[1])
            writer.L(label, RESPONSE_FIELDS[2])
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Country> = ResponseFieldMapper { reader -> Country(reader) }

            /**
             * All three reads use !!, so a country object without code or label throws rather than
             * producing a partial value.
             */
            operator fun invoke(reader: ResponseReader): Country {
                return Country(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!,
                        reader.readString(RESPONSE_FIELDS[2])!!)
            }

            /**
             * All three descriptors are non-optional, matching the non-null properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.STRING, "code", "code", emptyMap(), false, emptyList()), ResponseField(FieldType.STRING, "label", "label", emptyMap(), false, emptyList()))
        }
    }

    // One cart item: the outer __typename plus the fields selected by CartItemFragment, which are
    // held in Fragments.
    data class Cart_items_v2(
            val __typename: String = "CartItemInterface",
            val fragments: Fragments
    ) {
        /**
         * Writes __typename and then runs the Fragments marshaller against the same writer, so the
         * fragment's fields land in this item's object rather than in a nested one.
         */
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            fragments.marshaller().marshal(writer)
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Cart_items_v2> = ResponseFieldMapper { reader -> Cart_items_v2(reader) }

            /**
             * Fragments(reader) receives the same reader used for this item, so CartItemFragment
             * parses from the item's own fields.
             */
            operator fun invoke(reader: ResponseReader): Cart_items_v2 {
                return Cart_items_v2(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        Fragments(reader))
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()))
        }

        /**
         * Holds the parsed CartItemFragment. The value is required, and the non-null cast in
         * invoke enforces this.
         */
        data class Fragments(
                val cartItemFragment: CartItemFragment
        ) {
            fun marshaller(): Marshaller = Marshaller { writer ->
                (writer as ResponseWriter).H(cartItemFragment.marshaller())
            }

            companion object {
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> Fragments(reader) }

                /**
                 * readFragment takes the FRAGMENT-typed descriptor, and the lambda builds
                 * CartItemFragment from the fragment reader. The non-null cast throws if no
                 * fragment object comes back.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader -> CartItemFragment(fragmentReader) } as CartItemFragment)
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList()))
            }
        }
    }

    // One shipping option offered for the address, carrying three nested money objects and the
    // carrier and method details.
    data class Available_shipping_method(
            val __typename: String = "AvailableShippingMethod",
            /*An amount of shipping*/
            val amount: Amount,
            /*Indicates whether this shipping method can be applied to the shipping address*/
            val available: Boolean,
            /*Shipping carrier code*/
            val carrier_code: String,
            /*Shipping carrier title*/
            val carrier_title: String,
            /*Shipping error message*/
            val error_message: String?,
            /*Shipping method code*/
            val method_code: String?,
            /*Shipping method title*/
            val method_title: String?,
            /*The value of the price excluding tax*/
            val price_excl_tax: Price_excl_tax,
            /*The value of the price including tax*/
            val price_incl_tax: Price_incl_tax
    ) {
        /**
         * Writes ten fields in descriptor order 0 to 9. amount and both prices are non-null, so
         * their marshallers are called without a null check.
         */
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.K(RESPONSE_FIELDS[1], amount.marshaller())
            writer.L(available, RESPONSE_FIELDS[2])
            writer.L(carrier_code, RESPONSE_FIELDS[3])
            writer.L(carrier_title, RESPONSE_FIELDS[4])
            writer.L(error_message, RESPONSE_FIELDS[5])
            writer.L(method_code, RESPONSE_FIELDS[6])
            writer.L(method_title, RESPONSE_FIELDS[7])
            writer.K(RESPONSE_FIELDS[8], price_excl_tax.marshaller())
            writer.K(RESPONSE_FIELDS[9], price_incl_tax.marshaller())
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Available_shipping_method> = ResponseFieldMapper { reader -> Available_shipping_method(reader) }

            /**
             * available uses readBoolean with !!, so a missing flag throws rather than defaulting
             * to false. error_message, method_code and method_title stay null when absent. amount,
             * price_excl_tax and price_incl_tax are cast to non-null types, so any of them missing
             * fails the parse.
             */
            operator fun invoke(reader: ResponseReader): Available_shipping_method {
                return Available_shipping_method(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) { objectReader -> Amount(objectReader) } as ShippingAddressFragment.Amount,
                        reader.readBoolean(RESPONSE_FIELDS[2])!!,
                        reader.readString(RESPONSE_FIELDS[3])!!,
                        reader.readString(RESPONSE_FIELDS[4])!!,
                        reader.readString(RESPONSE_FIELDS[5]),
                        reader.readString(RESPONSE_FIELDS[6]),
                        reader.readString(RESPONSE_FIELDS[7]),
                        reader.readObject(RESPONSE_FIELDS[8]) { objectReader -> Price_excl_tax(objectReader) } as ShippingAddressFragment.Price_excl_tax,
                        reader.readObject(RESPONSE_FIELDS[9]) { objectReader -> Price_incl_tax(objectReader) } as ShippingAddressFragment.Price_incl_tax)
            }

            /**
             * The third argument is true only at indices 5, 6 and 7, the three nullable strings.
             * Every other entry is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseFieldFactory.forString("__typename", "__typename", false), ResponseFieldFactory.forObject("amount", "amount", false), ResponseFieldFactory.forBoolean("available", "available", false), ResponseFieldFactory.forString("carrier_code", "carrier_code", false), ResponseFieldFactory.forString("carrier_title", "carrier_title", false), ResponseFieldFactory.forString("error_message", "error_message", true), ResponseFieldFactory.forString("method_code", "method_code", true), ResponseFieldFactory.forString("method_title", "method_title", true), ResponseFieldFactory.forObject("price_excl_tax", "price_excl_tax", false), ResponseFieldFactory.forObject("price_incl_tax", "price_incl_tax", false))
        }
    }

    // Price excluding tax, with the same fields and null rules as Amount.
    data class Price_excl_tax(
            val __typename: String = "Money",
            /*The numeric value of the money*/
            val value: Double?
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.G(RESPONSE_FIELDS[1], value)
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Price_excl_tax> = ResponseFieldMapper { reader -> Price_excl_tax(reader) }

            /**
             * A missing __typename throws, and a missing value becomes null.
             */
            operator fun invoke(reader: ResponseReader): Price_excl_tax {
                return Price_excl_tax(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readDouble(RESPONSE_FIELDS[1]))
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList()))
        }
    }

    // Price including tax, with the same shape and rules as Price_excl_tax.
    data class Price_incl_tax(
            val __typename: String = "Money",
            /*The numeric value of the money*/
            val value: Double?
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.G(RESPONSE_FIELDS[1], value)
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Price_incl_tax> = ResponseFieldMapper { reader -> Price_incl_tax(reader) }

            /**
             * Reads __typename as required and value as optional, in descriptor order.
             */
            operator fun invoke(reader: ResponseReader): Price_incl_tax {
                return Price_incl_tax(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readDouble(RESPONSE_FIELDS[1]))
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList()))
        }
    }

    // Region of the address. code and label may both be null, while __typename is required.
    data class Region(
            val __typename: String = "CartAddressRegion",
            /*Region code*/
            val code: String?,
            /*Region name*/
            val label: String?
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.L(code, RESPONSE_FIELDS[1])
            writer.L(label, RESPONSE_FIELDS[2])
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Region> = ResponseFieldMapper { reader -> Region(reader) }

            /**
             * A region object holding only __typename gives Region with null code and label. A
             * region that is null as a whole never reaches this method, because the parent's
             * nullable cast handles it first.
             */
            operator fun invoke(reader: ResponseReader): Region {
                return Region(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readString(RESPONSE_FIELDS[2]))
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.STRING, "code", "code", emptyMap(), true, emptyList()), ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList()))
        }
    }

    // The shipping method chosen for the address, carrying only its amount.
    data class Selected_shipping_method(
            val __typename: String = "SelectedShippingMethod",
            /*An amount of shipping*/
            val amount: Amount1
    ) {
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
            writer.K(RESPONSE_FIELDS[1], amount.marshaller())
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Selected_shipping_method> = ResponseFieldMapper { reader -> Selected_shipping_method(reader) }

            /**
             * amount is required here: the cast to Amount1 throws when the object is missing, even
             * though selected_shipping_method itself may be null at the parent level.
             */
            operator fun invoke(reader: ResponseReader): Selected_shipping_method {
                return Selected_shipping_method(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) { objectReader -> Amount1(objectReader) } as ShippingAddressFragment.Amount1)
            }

            /**
             * The amount descriptor has type OBJECT and is non-optional, matching the non-null
             * property it reads.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField(FieldType.OBJECT, "amount", "amount", emptyMap(), false, emptyList()))
        }
    }
}
