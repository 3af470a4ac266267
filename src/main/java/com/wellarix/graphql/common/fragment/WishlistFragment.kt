/*
 * Maps a GraphQL wishlist response into a tree of val-only Kotlin classes and writes that tree
 * back out. Each data type follows one pattern: a private RESPONSE_FIELDS array of field
 * descriptors; a companion invoke(reader) that reads each field by array index and calls the child
 * class's invoke for nested objects and list elements; and a marshaller() that writes the same
 * fields in the same index order. Most types also have a Mapper() that wraps invoke as a
 * ResponseFieldMapper. Reading starts at WishlistFragment, descends through Items_v2 into
 * Product2, and from there into prices, images, categories, bundle items, configurable options and
 * embedded ProductShortFragment values. Near-identical numbered copies such as Category to
 * Category3 exist because each parent refers to its own copy, and any field read with `!!` is
 * required, so a response lacking it throws NullPointerException while reading.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.PriceViewEnum
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.common.type.ShipBundleItemsEnum
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as CartPresentationModel
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as PossibleTypesCondition
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as k_2
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter as ViewAndDataUtils
import com.apollographql.apollo.api.internal.ResponseWriter as p_2
import com.wellarix.graphql.common.type.CurrencyEnum
import com.wellarix.graphql.common.type.PriceTypeEnum

/**
 * Root of the tree: one wishlist's scalar fields plus its items_v2 list, where each element is an
 * Items_v2 built by the companion invoke. The "Wishlist" default for __typename applies only when
 * the constructor is called without that argument. invoke always passes the value read from the
 * response, so the default is never used on the reading path.
 */
data class WishlistFragment (
	val __typename: String = "Wishlist",
	val id: String?,
	val items_v2: List<Items_v2?>?,
	val items_count: Int?,
	val sharing_code: String?,
	val updated_at: String?
) {
	/**
	 * Holds the descriptor array and the read entry points. The descriptors are private, so only
	 * this class's invoke and marshaller index into them.
	 */
	companion object {
	    /**
	     * Six descriptors whose positions are the contract between invoke and marshaller: 0
	     * __typename, 1 id, 2 items_v2, 3 items_count, 4 sharing_code, 5 updated_at. Inserting a
	     * field shifts every later index, and both methods must then be renumbered together. Only
	     * __typename gets a false flag, matching the only read that is dereferenced with `!!`.
	     */
	    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseFieldFactory.forString("__typename", "__typename", false),
			ResponseFieldFactory.forCustomType(true, CustomType.ID),
			ResponseFieldFactory.forList("items_v2", "items_v2", true),
			ResponseFieldFactory.forInt("items_count", "items_count", true),
			ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
			ResponseFieldFactory.forString("updated_at", "updated_at", true)
		)

		/**
		 * GraphQL text of the selection this file models. The block under items_v2 corresponds to
		 * Items_v2 and the block under product to Product2 and its children. The three `... on`
		 * blocks correspond to the As* shapes, and `similar: upsell_products` is the alias behind
		 * the similar lists. It spreads ProductShortFragment for variant products and similar
		 * products, which is why those classes wrap that fragment instead of listing its fields.
		 */
		private val FRAGMENT_DEFINITION: String = "fragment WishlistFragment on Wishlist {\n" +
				"  __typename\n" +
				"  id\n" +
				"  items_v2 {\n" +
				"    __typename\n" +
				"    added_at\n" +
				"    description\n" +
				"    id\n" +
				"    product {\n" +
				"      __typename\n" +
				"      name\n" +
				"      stock_status\n" +
				"      sku\n" +
				"      acidity\n" +
				"      body\n" +
				"      bitterness\n" +
				"      roasting\n" +
				"      roasting_label\n" +
				"      origin\n" +
				"      add_ten_capsules\n" +
				"      attribute_set_id\n" +
				"      short_description {\n" +
				"        __typename\n" +
				"        html\n" +
				"      }\n" +
				"      description {\n" +
				"        __typename\n" +
				"        html\n" +
				"      }\n" +
				"      categories {\n" +
				"        __typename\n" +
				"        id\n" +
				"        name\n" +
				"        level\n" +
				"      }\n" +
				"      image {\n" +
				"        __typename\n" +
				"        url\n" +
				"        label\n" +
				"      }\n" +
				"      small_image {\n" +
				"        __typename\n" +
				"        url\n" +
				"        label\n" +
				"      }\n" +
				"      thumbnail {\n" +
				"        __typename\n" +
				"        url\n" +
				"        label\n" +
				"      }\n" +
				"      media_gallery {\n" +
				"        __typename\n" +
				"        url\n" +
				"        label\n" +
				"      }\n" +
				"      cup_size\n" +
				"      aromatic_filter\n" +
				"      intensity\n" +
				"      machine_range\n" +
				"      aromatic_profile\n" +
				"      coffee_origin\n" +
				"      color\n" +
				"      country_of_manufacture\n" +
				"      country_orgin\n" +
				"      created_at\n" +
				"      id\n" +
				"      mac_capsule_container_capacity\n" +
				"      machine_dimensions\n" +
				"      machine_range\n" +
				"      machine_coffee_cups\n" +
				"      price_range {\n" +
				"        __typename\n" +
				"        minimum_price {\n" +
				"          __typename\n" +
				"          final_price {\n" +
				"            __typename\n" +
				"            value\n" +
				"          }\n" +
				"          regular_price {\n" +
				"            __typename\n" +
				"            value\n" +
				"          }\n" +
				"          discount {\n" +
				"            __typename\n" +
				"            amount_off\n" +
				"            percent_off\n" +
				"          }\n" +
				"        }\n" +
				"      }\n" +
				"      price_tiers {\n" +
				"        __typename\n" +
				"        discount {\n" +
				"          __typename\n" +
				"          amount_off\n" +
				"          percent_off\n" +
				"        }\n" +
				"        final_price {\n" +
				"          __typename\n" +
				"          value\n" +
				"        }\n" +
				"        quantity\n" +
				"      }\n" +
				"      special_from_date\n" +
				"      special_price\n" +
				"      special_to_date\n" +
				"      product_label\n" +
				"      new_from_date\n" +
				"      is_milk\n" +
				"      ... on PhysicalProductInterface {\n" +
				"        weight\n" +
				"      }\n" +
				"      ... on ConfigurableProduct {\n" +
				"        configurable_options {\n" +
				"          __typename\n" +
				"          attribute_code\n" +
				"          attribute_id\n" +
				"          id\n" +
				"          label\n" +
				"          position\n" +
				"          product_id\n" +
				"          use_default\n" +
				"          values {\n" +
				"            __typename\n" +
				"            default_label\n" +
				"            label\n" +
				"            store_label\n" +
				"            use_default_value\n" +
				"            value_index\n" +
				"            swatch_data {\n" +
				"              __typename\n" +
				"              value\n" +
				"            }\n" +
				"          }\n" +
				"        }\n" +
				"        variants {\n" +
				"          __typename\n" +
				"          product {\n" +
				"            __typename\n" +
				"            ... ProductShortFragment\n" +
				"          }\n" +
				"          attributes {\n" +
				"            __typename\n" +
				"            label\n" +
				"            code\n" +
				"            value_index\n" +
				"          }\n" +
				"        }\n" +
				"      }\n" +
				"      ... on BundleProduct {\n" +
				"        dynamic_sku\n" +
				"        dynamic_price\n" +
				"        dynamic_weight\n" +
				"        price_view\n" +
				"        ship_bundle_items\n" +
				"        items {\n" +
				"          __typename\n" +
				"          option_id\n" +
				"          title\n" +
				"          required\n" +
				"          type\n" +
				"          position\n" +
				"          sku\n" +
				"          options {\n" +
				"            __typename\n" +
				"            id\n" +
				"            quantity\n" +
				"            position\n" +
				"            is_default\n" +
				"            price\n" +
				"            price_type\n" +
				"            can_change_quantity\n" +
				"            label\n" +
				"            product {\n" +
				"              id\n" +
				"              name\n" +
				"              sku\n" +
				"              small_image {\n" +
				"                __typename\n" +
				"                url\n" +
				"              }\n" +
				"              __typename\n" +
				"            }\n" +
				"          }\n" +
				"        }\n" +
				"      }\n" +
				"      similar: upsell_products {\n" +
				"        __typename\n" +
				"        ...ProductShortFragment\n" +
				"      }\n" +
				"    }\n" +
				"  }\n" +
				"  items_count\n" +
				"  sharing_code\n" +
				"  updated_at\n" +
				"}"

    /**
     * Adapts invoke to the ResponseFieldMapper interface for callers that take a mapper object.
     * Each map call builds a fresh WishlistFragment from the reader it is given.
     */
    fun Mapper(): ResponseFieldMapper<WishlistFragment> = ResponseFieldMapper { invoke(it) }

    /**
     * Builds the fragment from one reader, passing the arguments by position in constructor order.
     * Swapping two String? reads such as sharing_code and updated_at would therefore still
     * compile. A missing __typename throws through `!!`. The `as String?` cast on the decoded id
     * throws ClassCastException if the ID adapter yields a non-String, while a null passes the
     * cast. Each items_v2 element is read as an object and handed to Items_v2.invoke.
     */
    operator fun invoke(reader: ResponseReader): WishlistFragment = WishlistFragment(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType(RESPONSE_FIELDS[1] as CustomTypeField) as String?,
        reader.readList(RESPONSE_FIELDS[2]) { reader -> reader.readObject { Items_v2.invoke(it) } },
        reader.readInt(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5])
    )
	}

	/**
	 * Returns an anonymous marshaller that writes the six fields back in RESPONSE_FIELDS order.
	 * Inside an object expression, a bare `this` would mean the marshaller itself, which is why
	 * the properties are reached through `this@WishlistFragment`.
	 */
	fun marshaller(): ResponseFieldMarshaller {
		return object : ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter) {
				val responseWriter = writer as c_2
				responseWriter.L(this@WishlistFragment.__typename, RESPONSE_FIELDS[0])
				// The descriptor at index 1 must stay a CustomTypeField. The `as` cast here, like
				// the one in invoke, throws ClassCastException otherwise.
				responseWriter.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, this@WishlistFragment.id)
				// The lambda receives the list as value. A null items_v2 writes no elements from
				// the lambda, and a null element passes a null marshaller to writeObject instead
				// of being skipped here.
				responseWriter.writeList(RESPONSE_FIELDS[2], this@WishlistFragment.items_v2) { value, listItemWriter ->
					value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
				}
				responseWriter.writeInt(RESPONSE_FIELDS[3], this@WishlistFragment.items_count)
				responseWriter.writeString(RESPONSE_FIELDS[4], this@WishlistFragment.sharing_code)
				responseWriter.writeString(RESPONSE_FIELDS[5], this@WishlistFragment.updated_at)
			}
		}
	}

	/**
	 * Common type for the product shapes selected through inline fragments: AsPhysicalProductInterface,
	 * AsConfigurableProduct and AsBundleProduct.
	 */
	interface ProductProductInterface {
		/**
		 * The only member of the interface, and each of the three product shapes overrides it.
		 * Product2's marshaller calls it on whichever of its As* properties are non-null.
		 */
		fun marshaller(): ResponseFieldMarshaller
	}

    /**
     * Bundle-specific product shape: the shared product fields plus the dynamic_sku, dynamic_price
     * and dynamic_weight flags, price_view, ship_bundle_items and the items list of Item. It is
     * declared as a plain class, not a data class, so == and hashCode are identity-based and it
     * has no copy() or generated toString. A Product2 holding one therefore equals another
     * Product2 only when both hold the same instance. Its nested types carry the suffix 2.
     */
    class AsBundleProduct(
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
    	val short_description: Short_description2?,
    	val description: Description2?,
    	val categories: List<Category2?>?,
    	val image: Image2?,
    	val small_image: Small_image2?,
    	val thumbnail: Thumbnail2?,
    	val media_gallery: List<Media_gallery2?>?,
    	val cup_size: Int?,
    	val aromatic_filter: String?,
    	val intensity: Int?,
    	val machine_range: Int?,
    	val aromatic_profile: Int?,
    	val coffee_origin: String?,
    	val color: Int?,
    	val country_of_manufacture: String?,
    	val country_orgin: String?,
    	val created_at: String?,
    	val id: Int?,
    	val mac_capsule_container_capacity: String?,
    	val machine_dimensions: String?,
    	val machine_coffee_cups: String?,
    	val price_range: Price_range2,
    	val price_tiers: List<Price_tier2?>?,
    	val special_from_date: String?,
    	val special_price: Double?,
    	val special_to_date: String?,
    	val product_label: String?,
    	val new_from_date: String?,
    	val is_milk: Int?,
		val similar: List<Similar2?>?,
    	val dynamic_sku: Boolean?,
    	val dynamic_price: Boolean?,
    	val dynamic_weight: Boolean?,
    	val price_view: PriceViewEnum?,
    	val ship_bundle_items: ShipBundleItemsEnum?,
    	val items: List<Item?>?
    ) : ProductProductInterface {
        // Writes all 48 fields in descriptor order 0 through 47. Object fields pass the child's
        // marshaller, or null through `?.` when the child is absent, and list fields pass a lambda
        // that walks the list. price_range is the one object written without `?.`, because its
        // property type is non-null.
        override fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
            val responseWriter = writer as c_2
            responseWriter.L(__typename, RESPONSE_FIELDS[0])
            responseWriter.L(name, RESPONSE_FIELDS[1])
            // Enums are written as their rawValue string, so a null stock_status writes null.
            // invoke turns the string back into the enum with safeValueOf.
            responseWriter.L(stock_status?.rawValue, RESPONSE_FIELDS[2])
            responseWriter.L(sku, RESPONSE_FIELDS[3])
            responseWriter.L(acidity, RESPONSE_FIELDS[4])
            responseWriter.L(body, RESPONSE_FIELDS[5])
            responseWriter.L(bitterness, RESPONSE_FIELDS[6])
            responseWriter.L(roasting, RESPONSE_FIELDS[7])
            responseWriter.L(roasting_label, RESPONSE_FIELDS[8])
            responseWriter.L(origin, RESPONSE_FIELDS[9])
            responseWriter.I(RESPONSE_FIELDS[10], add_ten_capsules)
            responseWriter.I(RESPONSE_FIELDS[11], attribute_set_id)
            // short_description and description follow the same rule: the child's marshaller when
            // present, null otherwise.
            responseWriter.K(RESPONSE_FIELDS[12], short_description?.marshaller())
            responseWriter.K(RESPONSE_FIELDS[13], description?.marshaller())
            // Each list lambda gets the property as value. A null list writes nothing from the
            // lambda, and each null element reaches writeObject as a null marshaller.
            responseWriter.J(RESPONSE_FIELDS[14], categories, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            responseWriter.K(RESPONSE_FIELDS[15], image?.marshaller())
            responseWriter.K(RESPONSE_FIELDS[16], small_image?.marshaller())
            responseWriter.K(RESPONSE_FIELDS[17], thumbnail?.marshaller())
            responseWriter.J(RESPONSE_FIELDS[18], media_gallery, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            responseWriter.I(RESPONSE_FIELDS[19], cup_size)
            responseWriter.L(aromatic_filter, RESPONSE_FIELDS[20])
            responseWriter.I(RESPONSE_FIELDS[21], intensity)
            responseWriter.I(RESPONSE_FIELDS[22], machine_range)
            responseWriter.I(RESPONSE_FIELDS[23], aromatic_profile)
            responseWriter.L(coffee_origin, RESPONSE_FIELDS[24])
            responseWriter.I(RESPONSE_FIELDS[25], color)
            responseWriter.L(country_of_manufacture, RESPONSE_FIELDS[26])
            responseWriter.L(country_orgin, RESPONSE_FIELDS[27])
            responseWriter.L(created_at, RESPONSE_FIELDS[28])
            responseWriter.I(RESPONSE_FIELDS[29], id)
            responseWriter.L(mac_capsule_container_capacity, RESPONSE_FIELDS[30])
            responseWriter.L(machine_dimensions, RESPONSE_FIELDS[31])
            responseWriter.L(machine_coffee_cups, RESPONSE_FIELDS[32])
            // No `?.` is needed because invoke refuses a response without price_range, and the
            // property is declared non-null.
            responseWriter.K(RESPONSE_FIELDS[33], price_range.marshaller())
            responseWriter.J(RESPONSE_FIELDS[34], price_tiers, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            responseWriter.L(special_from_date, RESPONSE_FIELDS[35])
            responseWriter.G(RESPONSE_FIELDS[36], special_price)
            responseWriter.L(special_to_date, RESPONSE_FIELDS[37])
            responseWriter.L(product_label, RESPONSE_FIELDS[38])
            responseWriter.L(new_from_date, RESPONSE_FIELDS[39])
            responseWriter.I(RESPONSE_FIELDS[40], is_milk)
            // Index 41 carries the response name similar, and its descriptor maps that name to the
            // upsell_products schema field, matching the alias in FRAGMENT_DEFINITION.
            responseWriter.J(RESPONSE_FIELDS[41], similar, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
            // The bundle-only fields start here, at indexes 42 to 46, after the shared block. The
            // shared fields therefore keep the same indexes 0 to 41 as in the configurable and
            // physical shapes and in Product2.
            responseWriter.L(dynamic_sku, RESPONSE_FIELDS[42])
            responseWriter.L(dynamic_price, RESPONSE_FIELDS[43])
            responseWriter.L(dynamic_weight, RESPONSE_FIELDS[44])
            // price_view and ship_bundle_items are written as raw strings like stock_status, and a
            // null enum writes null.
            responseWriter.L(price_view?.rawValue, RESPONSE_FIELDS[45])
            responseWriter.L(ship_bundle_items?.rawValue, RESPONSE_FIELDS[46])
            // Index 47, the last descriptor, is the list of bundle items; each element writes
            // through Item's marshaller, which in turn writes its options.
            responseWriter.J(RESPONSE_FIELDS[47], items, { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item?.marshaller())
                }
            })
        }

        // Descriptors and readers for the bundle shape. Product2 builds it inside the read guarded
        // by its third fragment descriptor, whose condition names only BundleProduct.
        companion object {
            /**
             * 48 descriptors. Indexes 0 to 41 are the shared product fields in the same order as
             * in Product2, AsConfigurableProduct and AsPhysicalProductInterface, and 42 to 47 are
             * bundle-only. Entry 41 has response name similar and field name upsell_products. Only
             * __typename and price_range get a false flag, matching the two `!!` reads in invoke.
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
	              ResponseFieldFactory.forString("mac_capsule_container_capacity",
	              "mac_capsule_container_capacity", true),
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
	              ResponseFieldFactory.forBoolean("dynamic_sku", "dynamic_sku", true),
	              ResponseFieldFactory.forBoolean("dynamic_price", "dynamic_price", true),
	              ResponseFieldFactory.forBoolean("dynamic_weight", "dynamic_weight", true),
	              ResponseFieldFactory.forEnum("price_view", "price_view", true),
	              ResponseFieldFactory.forEnum("ship_bundle_items", "ship_bundle_items", true),
	              ResponseFieldFactory.forList("items", "items", true)
            )

            /**
             * Wraps invoke so the bundle shape can be passed where a mapper object is expected.
             */
            fun Mapper(): j_2<AsBundleProduct> = j_2.invoke { reader -> invoke(reader) }

            // Reads the fields in RESPONSE_FIELDS order; __typename and price_range are required.
            operator fun invoke(reader: n): AsBundleProduct = reader.run {
                // Inside reader.run the reader is the receiver, so its members are called without
                // a qualifier. The `!!` throws NullPointerException when __typename is missing.
                val __typename = c(RESPONSE_FIELDS[0])!!
                val name = c(RESPONSE_FIELDS[1])
                // A null status skips safeValueOf through `?.let` and stays null.
                val stock_status = c(RESPONSE_FIELDS[2])?.let { ProductStockStatus.safeValueOf(it) }
                val sku = c(RESPONSE_FIELDS[3])
                val acidity = c(RESPONSE_FIELDS[4])
                val body = c(RESPONSE_FIELDS[5])
                val bitterness = c(RESPONSE_FIELDS[6])
                val roasting = c(RESPONSE_FIELDS[7])
                val roasting_label = c(RESPONSE_FIELDS[8])
                val origin = c(RESPONSE_FIELDS[9])
                val add_ten_capsules = f(RESPONSE_FIELDS[10])
                val attribute_set_id = f(RESPONSE_FIELDS[11])
                // Nested object reads hand a reader for that object to the suffix-2 child's
                // invoke, which indexes its own descriptors, not this class's.
                val short_description = g(RESPONSE_FIELDS[12]) { objectReader ->
                    Short_description2(objectReader)
                }
                val description = g(RESPONSE_FIELDS[13]) { objectReader ->
                    Description2(objectReader)
                }
                // List fields pass a per-element lambda that reads each element as an object and
                // builds a Category2 from it.
                val categories = h(RESPONSE_FIELDS[14]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Category2(objectReader) }
                }
                val image = g(RESPONSE_FIELDS[15]) { objectReader ->
                    Image2(objectReader)
                }
                val small_image = g(RESPONSE_FIELDS[16]) { objectReader ->
                    Small_image2(objectReader)
                }
                val thumbnail = g(RESPONSE_FIELDS[17]) { objectReader ->
                    Thumbnail2(objectReader)
                }
                val media_gallery = h(RESPONSE_FIELDS[18]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Media_gallery2(objectReader) }
                }
                val cup_size = f(RESPONSE_FIELDS[19])
                val aromatic_filter = c(RESPONSE_FIELDS[20])
                val intensity = f(RESPONSE_FIELDS[21])
                val machine_range = f(RESPONSE_FIELDS[22])
                val aromatic_profile = f(RESPONSE_FIELDS[23])
                val coffee_origin = c(RESPONSE_FIELDS[24])
                val color = f(RESPONSE_FIELDS[25])
                val country_of_manufacture = c(RESPONSE_FIELDS[26])
                val country_orgin = c(RESPONSE_FIELDS[27])
                val created_at = c(RESPONSE_FIELDS[28])
                val id = f(RESPONSE_FIELDS[29])
                val mac_capsule_container_capacity = c(RESPONSE_FIELDS[30])
                val machine_dimensions = c(RESPONSE_FIELDS[31])
                val machine_coffee_cups = c(RESPONSE_FIELDS[32])
                // The trailing `!!` makes price_range required. A null result throws here, which
                // is why the property type has no `?`.
                val price_range = g(RESPONSE_FIELDS[33]) { objectReader ->
                    Price_range2(objectReader)
                }!!
                val price_tiers = h(RESPONSE_FIELDS[34]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Price_tier2(objectReader) }
                }
                val special_from_date = c(RESPONSE_FIELDS[35])
                // special_price is read as a Double, while special_from_date and special_to_date
                // are read as strings.
                val special_price = b(RESPONSE_FIELDS[36])
                val special_to_date = c(RESPONSE_FIELDS[37])
                val product_label = c(RESPONSE_FIELDS[38])
                val new_from_date = c(RESPONSE_FIELDS[39])
                val is_milk = f(RESPONSE_FIELDS[40])
                // Elements of the similar list become Similar2, and each of them requires an
                // embedded ProductShortFragment when read.
                val similar = h(RESPONSE_FIELDS[41]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Similar2(objectReader) }
                }
                // The three bundle flags are Boolean?, and no default is substituted when the
                // reader yields null.
                val dynamic_sku = a(RESPONSE_FIELDS[42])
                val dynamic_price = a(RESPONSE_FIELDS[43])
                val dynamic_weight = a(RESPONSE_FIELDS[44])
                // Same conversion as stock_status but with PriceViewEnum, so a null string gives a
                // null enum. ship_bundle_items on the next read follows the same rule with
                // ShipBundleItemsEnum.
                val price_view = c(RESPONSE_FIELDS[45])?.let { PriceViewEnum.safeValueOf(it) }
                val ship_bundle_items = c(RESPONSE_FIELDS[46])?.let { ShipBundleItemsEnum.safeValueOf(it) }
                // Bundle items at index 47. Each Item reads its own options list, and each option
                // may carry a Product1.
                val items = h(RESPONSE_FIELDS[47]) { listItemReader ->
                    listItemReader.readObject { objectReader -> Item(objectReader) }
                }
                // Positional call in constructor order with 48 arguments. Neighbouring String? or
                // Int? values could be swapped without a compile error, so keep this list
                // identical to the declaration when editing either.
                AsBundleProduct(
                    __typename, name, stock_status, sku, acidity, body, bitterness, roasting, roasting_label,
                    origin, add_ten_capsules, attribute_set_id, short_description, description, categories,
                    image, small_image, thumbnail, media_gallery, cup_size, aromatic_filter, intensity,
                    machine_range, aromatic_profile, coffee_origin, color, country_of_manufacture,
                    country_orgin, created_at, id, mac_capsule_container_capacity, machine_dimensions,
                    machine_coffee_cups, price_range, price_tiers, special_from_date, special_price,
                    special_to_date, product_label, new_from_date, is_milk, similar, dynamic_sku,
                    dynamic_price, dynamic_weight, price_view, ship_bundle_items, items
                )
            }
        }
    }

  /**
   * Configurable-product shape: the shared product fields plus configurable_options and variants.
   * Its nested types carry the suffix 1, except Configurable_option and Variant, which only this
   * shape uses.
   */
  data class AsConfigurableProduct(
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
    val short_description: Short_description1?,
    val description: Description1?,
    val categories: List<Category1?>?,
    val image: Image1?,
    val small_image: Small_image1?,
    val thumbnail: Thumbnail1?,
    val media_gallery: List<Media_gallery1?>?,
    val cup_size: Int?,
    val aromatic_filter: String?,
    val intensity: Int?,
    val machine_range: Int?,
    val aromatic_profile: Int?,
    val coffee_origin: String?,
    val color: Int?,
    val country_of_manufacture: String?,
    val country_orgin: String?,
    val created_at: String?,
    val id: Int?,
    val mac_capsule_container_capacity: String?,
    val machine_dimensions: String?,
    val machine_coffee_cups: String?,
    val price_range: Price_range1,
    val price_tiers: List<Price_tier1?>?,
    val special_from_date: String?,
    val special_price: Double?,
    val special_to_date: String?,
    val product_label: String?,
    val new_from_date: String?,
    val is_milk: Int?,
    val similar: List<Similar1?>?,
    val configurable_options: List<Configurable_option?>?,
    val variants: List<Variant?>?
  ) : ProductProductInterface {
    /**
     * Writes the 44 fields in index order 0 to 43 with the same null handling as the other shapes:
     * enums as rawValue, absent children as null marshallers, and lists element by element. This
     * lambda receives the writer directly, so no outer `this` qualifier is needed.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // A null stock_status writes null; otherwise the enum's rawValue string is written, which
      // invoke converts back with safeValueOf.
      writer.writeString(RESPONSE_FIELDS[2], stock_status?.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], sku)
      writer.writeString(RESPONSE_FIELDS[4], acidity)
      writer.writeString(RESPONSE_FIELDS[5], body)
      writer.writeString(RESPONSE_FIELDS[6], bitterness)
      writer.writeString(RESPONSE_FIELDS[7], roasting)
      writer.writeString(RESPONSE_FIELDS[8], roasting_label)
      writer.writeString(RESPONSE_FIELDS[9], origin)
      writer.writeInt(RESPONSE_FIELDS[10], add_ten_capsules)
      writer.writeInt(RESPONSE_FIELDS[11], attribute_set_id)
      writer.writeObject(RESPONSE_FIELDS[12], short_description?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], description?.marshaller())
      // Each list lambda gets the list as values. A null list writes nothing from the lambda, and
      // a null element is passed on as a null marshaller.
      writer.writeList(RESPONSE_FIELDS[14], categories) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[15], image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[16], small_image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[17], thumbnail?.marshaller())
      writer.writeList(RESPONSE_FIELDS[18], media_gallery) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[19], cup_size)
      writer.writeString(RESPONSE_FIELDS[20], aromatic_filter)
      writer.writeInt(RESPONSE_FIELDS[21], intensity)
      writer.writeInt(RESPONSE_FIELDS[22], machine_range)
      writer.writeInt(RESPONSE_FIELDS[23], aromatic_profile)
      writer.writeString(RESPONSE_FIELDS[24], coffee_origin)
      writer.writeInt(RESPONSE_FIELDS[25], color)
      writer.writeString(RESPONSE_FIELDS[26], country_of_manufacture)
      writer.writeString(RESPONSE_FIELDS[27], country_orgin)
      writer.writeString(RESPONSE_FIELDS[28], created_at)
      writer.writeInt(RESPONSE_FIELDS[29], id)
      writer.writeString(RESPONSE_FIELDS[30], mac_capsule_container_capacity)
      writer.writeString(RESPONSE_FIELDS[31], machine_dimensions)
      writer.writeString(RESPONSE_FIELDS[32], machine_coffee_cups)
      // price_range is non-null in this class, so its marshaller is called without `?.`.
      writer.writeObject(RESPONSE_FIELDS[33], price_range.marshaller())
      writer.writeList(RESPONSE_FIELDS[34], price_tiers) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[35], special_from_date)
      writer.writeDouble(RESPONSE_FIELDS[36], special_price)
      writer.writeString(RESPONSE_FIELDS[37], special_to_date)
      writer.writeString(RESPONSE_FIELDS[38], product_label)
      writer.writeString(RESPONSE_FIELDS[39], new_from_date)
      writer.writeInt(RESPONSE_FIELDS[40], is_milk)
      // similar at index 41 holds Similar1 elements, each of which writes its embedded
      // ProductShortFragment through its Fragments wrapper.
      writer.writeList(RESPONSE_FIELDS[41], similar) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      // configurable_options and variants, at indexes 42 and 43, are the configurable-only fields
      // after the shared block.
      writer.writeList(RESPONSE_FIELDS[42], configurable_options) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      // Each Variant writes its Product, which carries only __typename and the short fragment,
      // plus its attribute list.
      writer.writeList(RESPONSE_FIELDS[43], variants) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }

    /**
     * Descriptors and readers for the configurable shape. Product2 builds it inside the read
     * guarded by a fragment descriptor whose condition names only ConfigurableProduct.
     */
    companion object {
      /**
       * 44 descriptors built with Apollo's ResponseField factory methods, each with null arguments
       * and null conditions. The fourth argument is the optional flag, and it is false only for
       * __typename and price_range, the two reads dereferenced with `!!`. Entry 41 uses similar as
       * both the response name and the field name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forEnum("stock_status", "stock_status", null, true, null),
        ResponseField.forString("sku", "sku", null, true, null),
        ResponseField.forString("acidity", "acidity", null, true, null),
        ResponseField.forString("body", "body", null, true, null),
        ResponseField.forString("bitterness", "bitterness", null, true, null),
        ResponseField.forString("roasting", "roasting", null, true, null),
        ResponseField.forString("roasting_label", "roasting_label", null, true, null),
        ResponseField.forString("origin", "origin", null, true, null),
        ResponseField.forInt("add_ten_capsules", "add_ten_capsules", null, true, null),
        ResponseField.forInt("attribute_set_id", "attribute_set_id", null, true, null),
        ResponseField.forObject("short_description", "short_description", null, true, null),
        ResponseField.forObject("description", "description", null, true, null),
        ResponseField.forList("categories", "categories", null, true, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forObject("small_image", "small_image", null, true, null),
        ResponseField.forObject("thumbnail", "thumbnail", null, true, null),
        ResponseField.forList("media_gallery", "media_gallery", null, true, null),
        ResponseField.forInt("cup_size", "cup_size", null, true, null),
        ResponseField.forString("aromatic_filter", "aromatic_filter", null, true, null),
        ResponseField.forInt("intensity", "intensity", null, true, null),
        ResponseField.forInt("machine_range", "machine_range", null, true, null),
        ResponseField.forInt("aromatic_profile", "aromatic_profile", null, true, null),
        ResponseField.forString("coffee_origin", "coffee_origin", null, true, null),
        ResponseField.forInt("color", "color", null, true, null),
        ResponseField.forString("country_of_manufacture", "country_of_manufacture", null, true, null),
        ResponseField.forString("country_orgin", "country_orgin", null, true, null),
        ResponseField.forString("created_at", "created_at", null, true, null),
        ResponseField.forInt("id", "id", null, true, null),
        ResponseField.forString("mac_capsule_container_capacity", "mac_capsule_container_capacity", null, true, null),
        ResponseField.forString("machine_dimensions", "machine_dimensions", null, true, null),
        ResponseField.forString("machine_coffee_cups", "machine_coffee_cups", null, true, null),
        ResponseField.forObject("price_range", "price_range", null, false, null),
        ResponseField.forList("price_tiers", "price_tiers", null, true, null),
        ResponseField.forString("special_from_date", "special_from_date", null, true, null),
        ResponseField.forDouble("special_price", "special_price", null, true, null),
        ResponseField.forString("special_to_date", "special_to_date", null, true, null),
        ResponseField.forString("product_label", "product_label", null, true, null),
        ResponseField.forString("new_from_date", "new_from_date", null, true, null),
        ResponseField.forInt("is_milk", "is_milk", null, true, null),
        ResponseField.forList("similar", "similar", null, true, null),
        ResponseField.forList("configurable_options", "configurable_options", null, true, null),
        ResponseField.forList("variants", "variants", null, true, null)
      )

      /**
       * Builds the shape with named arguments, so an argument cannot land on the wrong property.
       * Each read's index still has to point at the matching descriptor.
       */
      operator fun invoke(reader: ResponseReader): AsConfigurableProduct = reader.run {
        AsConfigurableProduct(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          name = this.readString(RESPONSE_FIELDS[1]),
          stock_status = this.readString(RESPONSE_FIELDS[2])?.let{ ProductStockStatus.safeValueOf(it) },
          sku = this.readString(RESPONSE_FIELDS[3]),
          acidity = this.readString(RESPONSE_FIELDS[4]),
          body = this.readString(RESPONSE_FIELDS[5]),
          bitterness = this.readString(RESPONSE_FIELDS[6]),
          roasting = this.readString(RESPONSE_FIELDS[7]),
          roasting_label = this.readString(RESPONSE_FIELDS[8]),
          origin = this.readString(RESPONSE_FIELDS[9]),
          add_ten_capsules = this.readInt(RESPONSE_FIELDS[10]),
          attribute_set_id = this.readInt(RESPONSE_FIELDS[11]),
          short_description = this.readObject<Short_description1>(RESPONSE_FIELDS[12]) { reader ->
            Short_description1(reader)
          },
          description = this.readObject<Description1>(RESPONSE_FIELDS[13]) { reader ->
            Description1(reader)
          },
          categories = this.readList<Category1>(RESPONSE_FIELDS[14]) { reader ->
            reader.readObject<Category1> { reader ->
              Category1(reader)
            }
          },
          image = this.readObject<Image1>(RESPONSE_FIELDS[15]) { reader ->
            Image1(reader)
          },
          small_image = this.readObject<Small_image1>(RESPONSE_FIELDS[16]) { reader ->
            Small_image1(reader)
          },
          thumbnail = this.readObject<Thumbnail1>(RESPONSE_FIELDS[17]) { reader ->
            Thumbnail1(reader)
          },
          media_gallery = this.readList<Media_gallery1>(RESPONSE_FIELDS[18]) { reader ->
            reader.readObject<Media_gallery1> { reader ->
              Media_gallery1(reader)
            }
          },
          cup_size = this.readInt(RESPONSE_FIELDS[19]),
          aromatic_filter = this.readString(RESPONSE_FIELDS[20]),
          intensity = this.readInt(RESPONSE_FIELDS[21]),
          machine_range = this.readInt(RESPONSE_FIELDS[22]),
          aromatic_profile = this.readInt(RESPONSE_FIELDS[23]),
          coffee_origin = this.readString(RESPONSE_FIELDS[24]),
          color = this.readInt(RESPONSE_FIELDS[25]),
          country_of_manufacture = this.readString(RESPONSE_FIELDS[26]),
          country_orgin = this.readString(RESPONSE_FIELDS[27]),
          created_at = this.readString(RESPONSE_FIELDS[28]),
          id = this.readInt(RESPONSE_FIELDS[29]),
          mac_capsule_container_capacity = this.readString(RESPONSE_FIELDS[30]),
          machine_dimensions = this.readString(RESPONSE_FIELDS[31]),
          machine_coffee_cups = this.readString(RESPONSE_FIELDS[32]),
          price_range = this.readObject<Price_range1>(RESPONSE_FIELDS[33]) { reader ->
            Price_range1(reader)
          }!!,
          price_tiers = this.readList<Price_tier1>(RESPONSE_FIELDS[34]) { reader ->
            reader.readObject<Price_tier1> { reader ->
              Price_tier1(reader)
            }
          },
          special_from_date = this.readString(RESPONSE_FIELDS[35]),
          special_price = this.readDouble(RESPONSE_FIELDS[36]),
          special_to_date = this.readString(RESPONSE_FIELDS[37]),
          product_label = this.readString(RESPONSE_FIELDS[38]),
          new_from_date = this.readString(RESPONSE_FIELDS[39]),
          is_milk = this.readInt(RESPONSE_FIELDS[40]),
          similar = this.readList<Similar1>(RESPONSE_FIELDS[41]) { reader ->
            reader.readObject<Similar1> { reader ->
              Similar1(reader)
            }
          },
          configurable_options = this.readList<Configurable_option>(RESPONSE_FIELDS[42]) { reader ->
            reader.readObject<Configurable_option> { reader ->
              Configurable_option(reader)
            }
          },
          variants = this.readList<Variant>(RESPONSE_FIELDS[43]) { reader ->
            reader.readObject<Variant> { reader ->
              Variant(reader)
            }
          }
        )
      }

      /**
       * Mapper form of invoke, for callers that need a mapper object for the configurable shape.
       */
      fun Mapper(): ResponseFieldMapper<AsConfigurableProduct> = ResponseFieldMapper.invoke {
        AsConfigurableProduct(it)
      }
    }
  }

  /**
   * Physical-product shape: the shared product fields plus weight, with nested types that have no
   * suffix. price_range is declared nullable here, and invoke reads it with `!!`, so instances
   * built by invoke always hold one. Only direct constructor calls can pass null.
   */
  data class AsPhysicalProductInterface(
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
    val short_description: Short_description?,
    val description: Description?,
    val categories: List<Category?>?,
    val image: Image?,
    val small_image: Small_image?,
    val thumbnail: Thumbnail?,
    val media_gallery: List<Media_gallery?>?,
    val cup_size: Int?,
    val aromatic_filter: String?,
    val intensity: Int?,
    val machine_range: Int?,
    val aromatic_profile: Int?,
    val coffee_origin: String?,
    val color: Int?,
    val country_of_manufacture: String?,
    val country_orgin: String?,
    val created_at: String?,
    val id: Int?,
    val mac_capsule_container_capacity: String?,
    val machine_dimensions: String?,
    val machine_coffee_cups: String?,
    val price_range: Price_range?,
    val price_tiers: List<Price_tier?>?,
    val special_from_date: String?,
    val special_price: Double?,
    val special_to_date: String?,
    val product_label: String?,
    val new_from_date: String?,
    val is_milk: Int?,
    val similar: List<Similar?>?,
    val weight: Double?
  ) : ProductProductInterface {
    /**
     * Writes the 43 fields in index order 0 to 42, with weight last.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], stock_status?.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], sku)
      writer.writeString(RESPONSE_FIELDS[4], acidity)
      writer.writeString(RESPONSE_FIELDS[5], body)
      writer.writeString(RESPONSE_FIELDS[6], bitterness)
      writer.writeString(RESPONSE_FIELDS[7], roasting)
      writer.writeString(RESPONSE_FIELDS[8], roasting_label)
      writer.writeString(RESPONSE_FIELDS[9], origin)
      writer.writeInt(RESPONSE_FIELDS[10], add_ten_capsules)
      writer.writeInt(RESPONSE_FIELDS[11], attribute_set_id)
      writer.writeObject(RESPONSE_FIELDS[12], short_description?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], description?.marshaller())
      writer.writeList(RESPONSE_FIELDS[14], categories) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[15], image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[16], small_image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[17], thumbnail?.marshaller())
      writer.writeList(RESPONSE_FIELDS[18], media_gallery) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[19], cup_size)
      writer.writeString(RESPONSE_FIELDS[20], aromatic_filter)
      writer.writeInt(RESPONSE_FIELDS[21], intensity)
      writer.writeInt(RESPONSE_FIELDS[22], machine_range)
      writer.writeInt(RESPONSE_FIELDS[23], aromatic_profile)
      writer.writeString(RESPONSE_FIELDS[24], coffee_origin)
      writer.writeInt(RESPONSE_FIELDS[25], color)
      writer.writeString(RESPONSE_FIELDS[26], country_of_manufacture)
      writer.writeString(RESPONSE_FIELDS[27], country_orgin)
      writer.writeString(RESPONSE_FIELDS[28], created_at)
      writer.writeInt(RESPONSE_FIELDS[29], id)
      writer.writeString(RESPONSE_FIELDS[30], mac_capsule_container_capacity)
      writer.writeString(RESPONSE_FIELDS[31], machine_dimensions)
      writer.writeString(RESPONSE_FIELDS[32], machine_coffee_cups)
      // price_range is nullable in this class, so its marshaller is reached through `?.`, and a
      // null writes null.
      writer.writeObject(RESPONSE_FIELDS[33], price_range?.marshaller())
      writer.writeList(RESPONSE_FIELDS[34], price_tiers) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[35], special_from_date)
      writer.writeDouble(RESPONSE_FIELDS[36], special_price)
      writer.writeString(RESPONSE_FIELDS[37], special_to_date)
      writer.writeString(RESPONSE_FIELDS[38], product_label)
      writer.writeString(RESPONSE_FIELDS[39], new_from_date)
      writer.writeInt(RESPONSE_FIELDS[40], is_milk)
      writer.writeList(RESPONSE_FIELDS[41], similar) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      // weight at index 42 is the only physical-only field, written as a Double.
      writer.writeDouble(RESPONSE_FIELDS[42], weight)
    }

    /**
     * Descriptors and reader for the physical shape. There is no Mapper here, so callers use
     * invoke directly, as Product2 does.
     */
    companion object {
      /**
       * 43 descriptors: the shared 42 in the common order, then weight as a DOUBLE. __typename and
       * price_range are the only entries with optional false.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forEnum("stock_status", "stock_status", null, true, null),
        ResponseField.forString("sku", "sku", null, true, null),
        ResponseField.forString("acidity", "acidity", null, true, null),
        ResponseField.forString("body", "body", null, true, null),
        ResponseField.forString("bitterness", "bitterness", null, true, null),
        ResponseField.forString("roasting", "roasting", null, true, null),
        ResponseField.forString("roasting_label", "roasting_label", null, true, null),
        ResponseField.forString("origin", "origin", null, true, null),
        ResponseField.forInt("add_ten_capsules", "add_ten_capsules", null, true, null),
        ResponseField.forInt("attribute_set_id", "attribute_set_id", null, true, null),
        ResponseField.forObject("short_description", "short_description", null, true, null),
        ResponseField.forObject("description", "description", null, true, null),
        ResponseField.forList("categories", "categories", null, true, null),
        ResponseField.forObject("image", "image", null, true, null),
        ResponseField.forObject("small_image", "small_image", null, true, null),
        ResponseField.forObject("thumbnail", "thumbnail", null, true, null),
        ResponseField.forList("media_gallery", "media_gallery", null, true, null),
        ResponseField.forInt("cup_size", "cup_size", null, true, null),
        ResponseField.forString("aromatic_filter", "aromatic_filter", null, true, null),
        ResponseField.forInt("intensity", "intensity", null, true, null),
        ResponseField.forInt("machine_range", "machine_range", null, true, null),
        ResponseField.forInt("aromatic_profile", "aromatic_profile", null, true, null),
        ResponseField.forString("coffee_origin", "coffee_origin", null, true, null),
        ResponseField.forInt("color", "color", null, true, null),
        ResponseField.forString("country_of_manufacture", "country_of_manufacture", null, true, null),
        ResponseField.forString("country_orgin", "country_orgin", null, true, null),
        ResponseField.forString("created_at", "created_at", null, true, null),
        ResponseField.forInt("id", "id", null, true, null),
        ResponseField.forString("mac_capsule_container_capacity", "mac_capsule_container_capacity", null, true, null),
        ResponseField.forString("machine_dimensions", "machine_dimensions", null, true, null),
        ResponseField.forString("machine_coffee_cups", "machine_coffee_cups", null, true, null),
        ResponseField.forObject("price_range", "price_range", null, false, null),
        ResponseField.forList("price_tiers", "price_tiers", null, true, null),
        ResponseField.forString("special_from_date", "special_from_date", null, true, null),
        ResponseField.forDouble("special_price", "special_price", null, true, null),
        ResponseField.forString("special_to_date", "special_to_date", null, true, null),
        ResponseField.forString("product_label", "product_label", null, true, null),
        ResponseField.forString("new_from_date", "new_from_date", null, true, null),
        ResponseField.forInt("is_milk", "is_milk", null, true, null),
        ResponseField.forList("similar", "similar", null, true, null),
        ResponseField.forDouble("weight", "weight", null, true, null)
      )

      /**
       * Reads the shared block in the same index order as the other shapes, then weight.
       */
      operator fun invoke(reader: ResponseReader): AsPhysicalProductInterface = reader.run {
        // Named arguments. Any read not dereferenced with `!!` may yield null and is stored as is.
        AsPhysicalProductInterface(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          name = this.readString(RESPONSE_FIELDS[1]),
          stock_status = this.readString(RESPONSE_FIELDS[2])?.let{ ProductStockStatus.safeValueOf(it) },
          sku = this.readString(RESPONSE_FIELDS[3]),
          acidity = this.readString(RESPONSE_FIELDS[4]),
          body = this.readString(RESPONSE_FIELDS[5]),
          bitterness = this.readString(RESPONSE_FIELDS[6]),
          roasting = this.readString(RESPONSE_FIELDS[7]),
          roasting_label = this.readString(RESPONSE_FIELDS[8]),
          origin = this.readString(RESPONSE_FIELDS[9]),
          add_ten_capsules = this.readInt(RESPONSE_FIELDS[10]),
          attribute_set_id = this.readInt(RESPONSE_FIELDS[11]),
          short_description = this.readObject<Short_description>(RESPONSE_FIELDS[12]) { reader ->
            Short_description(reader)
          },
          description = this.readObject<Description>(RESPONSE_FIELDS[13]) { reader ->
            Description(reader)
          },
          categories = this.readList<Category>(RESPONSE_FIELDS[14]) { reader ->
            reader.readObject<Category> { reader ->
              Category(reader)
            }
          },
          image = this.readObject<Image>(RESPONSE_FIELDS[15]) { reader ->
            Image(reader)
          },
          small_image = this.readObject<Small_image>(RESPONSE_FIELDS[16]) { reader ->
            Small_image(reader)
          },
          thumbnail = this.readObject<Thumbnail>(RESPONSE_FIELDS[17]) { reader ->
            Thumbnail(reader)
          },
          media_gallery = this.readList<Media_gallery>(RESPONSE_FIELDS[18]) { reader ->
            reader.readObject<Media_gallery> { reader ->
              Media_gallery(reader)
            }
          },
          cup_size = this.readInt(RESPONSE_FIELDS[19]),
          aromatic_filter = this.readString(RESPONSE_FIELDS[20]),
          intensity = this.readInt(RESPONSE_FIELDS[21]),
          machine_range = this.readInt(RESPONSE_FIELDS[22]),
          aromatic_profile = this.readInt(RESPONSE_FIELDS[23]),
          coffee_origin = this.readString(RESPONSE_FIELDS[24]),
          color = this.readInt(RESPONSE_FIELDS[25]),
          country_of_manufacture = this.readString(RESPONSE_FIELDS[26]),
          country_orgin = this.readString(RESPONSE_FIELDS[27]),
          created_at = this.readString(RESPONSE_FIELDS[28]),
          id = this.readInt(RESPONSE_FIELDS[29]),
          mac_capsule_container_capacity = this.readString(RESPONSE_FIELDS[30]),
          machine_dimensions = this.readString(RESPONSE_FIELDS[31]),
          machine_coffee_cups = this.readString(RESPONSE_FIELDS[32]),
          price_range = this.readObject<Price_range>(RESPONSE_FIELDS[33]) { reader ->
            Price_range(reader)
          }!!,
          price_tiers = this.readList<Price_tier>(RESPONSE_FIELDS[34]) { reader ->
            reader.readObject<Price_tier> { reader ->
              Price_tier(reader)
            }
          },
          special_from_date = this.readString(RESPONSE_FIELDS[35]),
          special_price = this.readDouble(RESPONSE_FIELDS[36]),
          special_to_date = this.readString(RESPONSE_FIELDS[37]),
          product_label = this.readString(RESPONSE_FIELDS[38]),
          new_from_date = this.readString(RESPONSE_FIELDS[39]),
          is_milk = this.readInt(RESPONSE_FIELDS[40]),
          similar = this.readList<Similar>(RESPONSE_FIELDS[41]) { reader ->
            reader.readObject<Similar> { reader ->
              Similar(reader)
            }
          },
          weight = this.readDouble(RESPONSE_FIELDS[42])
        )
      }
    }
  }

    /**
     * One attribute of a configurable variant, read for each element of Variant's attributes list.
     * Its descriptors come from factory methods named string and int rather than forString and
     * forInt.
     */
    data class Attribute (
            val __typename: String = "ConfigurableAttributeOption",    
            val label: String?,    
            val code: String?,    
            val value_index: Int?
    ) {
        /**
         * Returns an anonymous marshaller that writes the four fields in index order 0 to 3.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Strings are written value first, ints field first
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    writer.L(label, RESPONSE_FIELDS[1])
                    writer.L(code, RESPONSE_FIELDS[2])
                    writer.I(RESPONSE_FIELDS[3], value_index)
                }
            }
        }
        
        /**
         * Descriptors and readers for Attribute. Variant calls invoke directly for each list
         * element.
         */
        companion object {
            /**
             * Four descriptors; only __typename gets a false flag, matching the single `!!` in
             * invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.string("__typename", "__typename", false),
                    ResponseFieldFactory.string("label", "label", true),
                    ResponseFieldFactory.string("code", "code", true),
                    ResponseFieldFactory.int("value_index", "value_index", true)
            )
            
            /**
             * Reads the four fields by index into named arguments. A missing __typename throws
             * NullPointerException, and the other three may be null.
             */
            operator fun invoke(reader: ResponseReader): Attribute {
                return Attribute(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        label = reader.readString(RESPONSE_FIELDS[1]),
                        code = reader.readString(RESPONSE_FIELDS[2]),
                        value_index = reader.readInt(RESPONSE_FIELDS[3])
                )
            }
            
            /**
             * Mapper implemented as an explicit object expression whose map delegates to invoke.
             */
            fun Mapper(): ResponseFieldMapper<Attribute> {
                return object : ResponseFieldMapper<Attribute> {
                    override fun map(reader: ResponseReader): Attribute {
                        return invoke(reader)
                    }
                }
            }
        }
    }

  /**
   * Category entry under AsPhysicalProductInterface's categories list. id and level are Int?, and
   * name is String?.
   */
  data class Category(
    val __typename: String = "CategoryInterface",
    val id: Int?,
    val name: String?,
    val level: Int?
  ) {

    /**
     * Writes __typename, id, name and level in descriptor order 0 to 3.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], id)
      writer.L(name, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], level)
    }

    companion object {
      /**
       * Four descriptors; __typename alone gets a false flag, matching the only `!!` in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forInt("level", "level", true)
      )

      /**
       * Mapper form of invoke.
       */
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { invoke(it) }

      /**
       * Positional construction in declaration order. id and level are both Int?, so swapping
       * their indexes would compile but mix up the values.
       */
      operator fun invoke(reader: ResponseReader): Category = Category(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3])
      )
    }
  }

  /**
   * Same layout as Category, used under AsConfigurableProduct's categories list at index 14.
   */
  data class Category1(
    val __typename: String = "CategoryInterface",
    val id: Int?,
    val name: String?,
    val level: Int?
  ) {

    /**
     * Same write order as Category: __typename, id, name, level.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], id)
      writer.L(name, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], level)
    }

    companion object {
      /**
       * Descriptors identical to Category's, kept as a separate private copy for this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forInt("level", "level", true)
      )

      /**
       * Mapper form of invoke for Category1.
       */
      fun Mapper(): ResponseFieldMapper<Category1> = ResponseFieldMapper { invoke(it) }

      /**
       * Positional construction; id at index 1 and level at index 3 are the two Int? values, so
       * keep them in declaration order.
       */
      operator fun invoke(reader: ResponseReader): Category1 = Category1(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3])
      )
    }
  }

  /**
   * Same layout as Category, used under AsBundleProduct's categories list. That shape reads each
   * element through a list lambda over objects.
   */
  data class Category2(
    val __typename: String = "CategoryInterface",
    val id: Int?,
    val name: String?,
    val level: Int?
  ) {

    /**
     * Writes the four fields in index order, mirroring invoke.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], id)
      writer.L(name, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], level)
    }

    companion object {
      /**
       * Only __typename gets a false flag; id, name and level may be absent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forInt("level", "level", true)
      )

      fun Mapper(): ResponseFieldMapper<Category2> = ResponseFieldMapper { invoke(it) }

      /**
       * Positional construction matching the declaration order __typename, id, name, level.
       */
      operator fun invoke(reader: ResponseReader): Category2 = Category2(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3])
      )
    }
  }

  /**
   * Same layout as Category, used by Product2's categories list at index 14.
   */
  data class Category3(
    val __typename: String = "CategoryInterface",
    val id: Int?,
    val name: String?,
    val level: Int?
  ) {

    /**
     * Writes __typename, id, name and level, the same order invoke reads them.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], id)
      writer.L(name, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], level)
    }

    companion object {
      /**
       * Four descriptors with the same flags as the other Category copies.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forInt("level", "level", true)
      )

      fun Mapper(): ResponseFieldMapper<Category3> = ResponseFieldMapper { invoke(it) }

      /**
       * Positional construction; a missing __typename throws before the object is built.
       */
      operator fun invoke(reader: ResponseReader): Category3 = Category3(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readInt(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readInt(RESPONSE_FIELDS[3])
      )
    }
  }

    /**
     * One configurable option of a configurable product, with its values list of Value.
     * attribute_id is held as a String, while id, position and product_id are Int?.
     */
    data class Configurable_option(
        val __typename: String = "ConfigurableProductOptions",
        val attribute_code: String?,
        val attribute_id: String?,
        val id: Int?,
        val label: String?,
        val position: Int?,
        val product_id: Int?,
        val use_default: Boolean?,
        val values: List<Value?>?
    ) {
        /**
         * Returns a lambda marshaller. A lambda does not rebind `this`, so `this.` here still
         * means the Configurable_option instance.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(this.__typename, RESPONSE_FIELDS[0])
                writer.L(this.attribute_code, RESPONSE_FIELDS[1])
                writer.L(this.attribute_id, RESPONSE_FIELDS[2])
                writer.I(RESPONSE_FIELDS[3], this.id)
                writer.L(this.label, RESPONSE_FIELDS[4])
                writer.I(RESPONSE_FIELDS[5], this.position)
                writer.I(RESPONSE_FIELDS[6], this.product_id)
                // use_default, a Boolean?, goes at index 7, just before the values list at index
                // 8.
                writer.L(this.use_default, RESPONSE_FIELDS[7])
                // Each Value writes its own fields, including its nested swatch_data, and a null
                // values list writes no elements.
                writer.J(RESPONSE_FIELDS[8], this.values) { value, listItemWriter ->
                    value?.forEach { item ->
                        listItemWriter.writeObject(item?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Nine descriptors whose array type is inferred from the factory calls. Only
             * __typename gets a false flag.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseFieldFactory.forString("__typename", "__typename", false),
                    ResponseFieldFactory.forString("attribute_code", "attribute_code", true),
                    ResponseFieldFactory.forString("attribute_id", "attribute_id", true),
                    ResponseFieldFactory.forInt("id", "id", true),
                    ResponseFieldFactory.forString("label", "label", true),
                    ResponseFieldFactory.forInt("position", "position", true),
                    ResponseFieldFactory.forInt("product_id", "product_id", true),
                    ResponseFieldFactory.forBoolean("use_default", "use_default", true),
                    ResponseFieldFactory.forList("values", "values", true)
            )

            /**
             * Reads every field into a local first, then builds the object by position.
             */
            operator fun invoke(reader: ResponseReader): Configurable_option {
                // Throws NullPointerException on a missing __typename; every other field may be
                // null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val attribute_code = reader.readString(RESPONSE_FIELDS[1])
                val attribute_id = reader.readString(RESPONSE_FIELDS[2])
                val id = reader.readInt(RESPONSE_FIELDS[3])
                val label = reader.readString(RESPONSE_FIELDS[4])
                val position = reader.readInt(RESPONSE_FIELDS[5])
                val product_id = reader.readInt(RESPONSE_FIELDS[6])
                val use_default = reader.readBoolean(RESPONSE_FIELDS[7])
                // Each values element is read as an object and passed to Value.invoke. The inner
                // lambda's reader parameter shadows the outer one, so Value reads from the
                // element's own reader.
                val values = reader.readList(RESPONSE_FIELDS[8]) { listItemReader ->
                    listItemReader.readObject { reader ->
                        Value.invoke(reader)
                    }
                }
                // Positional arguments must follow the declaration. id, position and product_id
                // are all Int?, and attribute_code, attribute_id and label are all String?, so the
                // compiler does not check their order.
                return Configurable_option(__typename, attribute_code, attribute_id, id, label,
                        position, product_id, use_default, values)
            }

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Configurable_option> {
                return ResponseFieldMapper { reader ->
                    Configurable_option.invoke(reader)
                }
            }
        }
    }

    /**
     * HTML description of a product under AsPhysicalProductInterface. html is non-null, so a
     * description object without it cannot be read.
     */
    data class Description(
        val __typename: String = "ComplexTextValue",
        val html: String
    ) {
        /**
         * Writes __typename then html, at indexes 0 and 1.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as c_2).L(this.html, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            /**
             * Both descriptors pass false as the fifth constructor argument, the optional flag,
             * matching the two `!!` reads.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "html", "html", emptyMap(), false, emptyList())
            )

            /**
             * Both reads are dereferenced with `!!`, so a missing html throws
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Description {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val html = reader.readString(RESPONSE_FIELDS[1])!!
                return Description(__typename, html)
            }

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Description> {
                return ResponseFieldMapper { reader ->
                    Description.invoke(reader)
                }
            }
        }
    }

    /**
     * Same layout as Description, used by AsConfigurableProduct's description field.
     */
    data class Description1(
        val __typename: String = "ComplexTextValue",
        val html: String
    ) {
        /**
         * Writes __typename then html.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as c_2).L(this.html, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            /**
             * Both descriptors are non-optional, like Description's.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "html", "html", emptyMap(), false, emptyList())
            )

            /**
             * Both reads are required; either one missing throws.
             */
            operator fun invoke(reader: ResponseReader): Description1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val html = reader.readString(RESPONSE_FIELDS[1])!!
                return Description1(__typename, html)
            }

            /**
             * Mapper form of invoke for Description1.
             */
            fun Mapper(): ResponseFieldMapper<Description1> {
                return ResponseFieldMapper { reader ->
                    Description1.invoke(reader)
                }
            }
        }
    }

    /**
     * Same layout as Description, used by AsBundleProduct's description field.
     */
    data class Description2(
        val __typename: String = "ComplexTextValue",
        val html: String
    ) {
        /**
         * Writes the two strings at indexes 0 and 1.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(this.__typename, RESPONSE_FIELDS[0])
                (writer as c_2).L(this.html, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            /**
             * Two non-optional STRING descriptors.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "html", "html", emptyMap(), false, emptyList())
            )

            /**
             * Reads __typename and html with `!!`; a response lacking html fails here.
             */
            operator fun invoke(reader: ResponseReader): Description2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val html = reader.readString(RESPONSE_FIELDS[1])!!
                return Description2(__typename, html)
            }

            /**
             * Mapper form of invoke for Description2.
             */
            fun Mapper(): ResponseFieldMapper<Description2> {
                return ResponseFieldMapper { reader ->
                    Description2.invoke(reader)
                }
            }
        }
    }

  /**
   * Product2's copy of the description type. Its descriptors use named constructor arguments,
   * which spell out what the positional arguments in the other copies mean: type, responseName,
   * fieldName, arguments, optional, conditions.
   */
  data class Description3(
    val __typename: String = "ComplexTextValue",
    /**
     * Complex text value in HTML format.
     */
    val html: String
  ) {
    /**
     * Writes __typename and html in index order.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.L(html, RESPONSE_FIELDS[1])
      }
    }

    companion object {
      /**
       * Two STRING descriptors with optional false, so both fields are required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.STRING,
                responseName = "html",
                fieldName = "html",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            )
          )

      /**
       * Reads both strings with `!!` and builds the value with named arguments.
       */
      operator fun invoke(reader: ResponseReader): Description3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val html = reader.readString(RESPONSE_FIELDS[1])!!
        return Description3(
            __typename = __typename,
            html = html
        )
      }

      /**
       * Mapper form of invoke.
       */
      fun Mapper(): ResponseFieldMapper<Description3> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Discount under Minimum_price in the physical shape's price range. amount_off and percent_off
   * may each be null independently.
   */
  data class Discount(
    val __typename: String = "ProductDiscount",
    /**
     * Offer amount (discount absolute value) available for the product.
     */
    val amount_off: Double?,
    /**
     * Offer percent (discount percentage) available for the product.
     */
    val percent_off: Double?
  ) {
    /**
     * Writes __typename, then the two Doubles at indexes 1 and 2.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], amount_off)
        writer.G(RESPONSE_FIELDS[2], percent_off)
      }
    }

    companion object {
      /**
       * Three descriptors: __typename non-optional and the two DOUBLE entries optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "amount_off",
                fieldName = "amount_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "percent_off",
                fieldName = "percent_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            )
          )

      /**
       * Only __typename is required, so a discount object without amounts still reads, with both
       * values null.
       */
      operator fun invoke(reader: ResponseReader): Discount {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val amount_off = reader.readDouble(RESPONSE_FIELDS[1])
        val percent_off = reader.readDouble(RESPONSE_FIELDS[2])
        return Discount(
            __typename = __typename,
            amount_off = amount_off,
            percent_off = percent_off
        )
      }

      /**
       * Mapper form of invoke.
       */
      fun Mapper(): ResponseFieldMapper<Discount> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Same layout as Discount, used under Price_tier in the physical shape's tier prices.
   */
  data class Discount1(
    val __typename: String = "ProductDiscount",
    /**
     * Offer amount (discount absolute value) available for the product.
     */
    val amount_off: Double?,
    /**
     * Offer percent (discount percentage) available for the product.
     */
    val percent_off: Double?
  ) {
    /**
     * Writes __typename, amount_off and percent_off in index order.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], amount_off)
        writer.G(RESPONSE_FIELDS[2], percent_off)
      }
    }

    companion object {
      /**
       * Same three descriptors as Discount, with only __typename non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "amount_off",
                fieldName = "amount_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "percent_off",
                fieldName = "percent_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            )
          )

      /**
       * Reads the type name with `!!` and both amounts as nullable Doubles.
       */
      operator fun invoke(reader: ResponseReader): Discount1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val amount_off = reader.readDouble(RESPONSE_FIELDS[1])
        val percent_off = reader.readDouble(RESPONSE_FIELDS[2])
        return Discount1(
            __typename = __typename,
            amount_off = amount_off,
            percent_off = percent_off
        )
      }

      /**
       * Mapper form of invoke for Discount1.
       */
      fun Mapper(): ResponseFieldMapper<Discount1> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Same layout as Discount, used under Minimum_price1 in the configurable shape.
   */
  data class Discount2(
    val __typename: String = "ProductDiscount",
    /**
     * Offer amount (discount absolute value) available for the product.
     */
    val amount_off: Double?,
    /**
     * Offer percent (discount percentage) available for the product.
     */
    val percent_off: Double?
  ) {
    /**
     * Writes the three fields in index order.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], amount_off)
        writer.G(RESPONSE_FIELDS[2], percent_off)
      }
    }

    companion object {
      /**
       * Three descriptors; both amounts are optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "amount_off",
                fieldName = "amount_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "percent_off",
                fieldName = "percent_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            )
          )

      /**
       * Named construction, so amount_off and percent_off cannot be swapped by position.
       */
      operator fun invoke(reader: ResponseReader): Discount2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val amount_off = reader.readDouble(RESPONSE_FIELDS[1])
        val percent_off = reader.readDouble(RESPONSE_FIELDS[2])
        return Discount2(
            __typename = __typename,
            amount_off = amount_off,
            percent_off = percent_off
        )
      }

      /**
       * Mapper form of invoke for Discount2.
       */
      fun Mapper(): ResponseFieldMapper<Discount2> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Same layout as Discount, used under Price_tier1 in the configurable shape's tier prices.
   */
  data class Discount3(
    val __typename: String = "ProductDiscount",
    /**
     * Offer amount (discount absolute value) available for the product.
     */
    val amount_off: Double?,
    /**
     * Offer percent (discount percentage) available for the product.
     */
    val percent_off: Double?
  ) {
    /**
     * Writes __typename then the two amounts.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], amount_off)
        writer.G(RESPONSE_FIELDS[2], percent_off)
      }
    }

    companion object {
      /**
       * Three descriptors identical to the other Discount copies.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(
            ResponseField(
                type = FieldType.STRING,
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "amount_off",
                fieldName = "amount_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            ),
            ResponseField(
                type = FieldType.DOUBLE,
                responseName = "percent_off",
                fieldName = "percent_off",
                arguments = emptyMap(),
                optional = true,
                conditions = emptyList()
            )
          )

      /**
       * Reads the three fields into locals, then constructs by name.
       */
      operator fun invoke(reader: ResponseReader): Discount3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val amount_off = reader.readDouble(RESPONSE_FIELDS[1])
        val percent_off = reader.readDouble(RESPONSE_FIELDS[2])
        return Discount3(
            __typename = __typename,
            amount_off = amount_off,
            percent_off = percent_off
        )
      }

      /**
       * Mapper form of invoke for Discount3.
       */
      fun Mapper(): ResponseFieldMapper<Discount3> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

    /**
     * Same fields as Discount, used under Minimum_price2 in the bundle shape, and written with the
     * aliased Apollo type names from the imports.
     */
    data class Discount4(
            val __typename: String = "ProductDiscount",
            val amount_off: Double?,
            val percent_off: Double?
    ) {
        /**
         * Anonymous marshaller. Properties are reached through `this@Discount4` because a bare
         * `this` would name the marshaller object.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Discount4.__typename, RESPONSE_FIELDS[0])
                writer.G(RESPONSE_FIELDS[1], this@Discount4.amount_off)
                writer.G(RESPONSE_FIELDS[2], this@Discount4.percent_off)
            }
        }

        companion object {
            /**
             * Same three descriptors as Discount, built positionally: type, response name, field
             * name, arguments, optional flag, conditions.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "amount_off", "amount_off", emptyMap(), true, emptyList()),
                    b0_2(z_2.DOUBLE, "percent_off", "percent_off", emptyMap(), true, emptyList())
            )

            /**
             * Positional construction in declaration order. amount_off and percent_off are both
             * Double?, so their order has to be kept by hand.
             */
            operator fun invoke(reader: n): Discount4 {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val amount_off = reader.b(RESPONSE_FIELDS[1])
                val percent_off = reader.b(RESPONSE_FIELDS[2])
                return Discount4(__typename, amount_off, percent_off)
            }

            /**
             * Mapper form of invoke, built through the aliased mapper type.
             */
            fun Mapper(): j_2<Discount4> = j_2.invoke { invoke(it) }
        }
    }

    /**
     * Same fields as Discount, used under Price_tier2 in the bundle shape's tier prices.
     */
    data class Discount5(
            val __typename: String = "ProductDiscount",
            val amount_off: Double?,
            val percent_off: Double?
    ) {
        /**
         * Anonymous marshaller using `this@Discount5` to reach the data class from inside the
         * object.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Discount5.__typename, RESPONSE_FIELDS[0])
                writer.G(RESPONSE_FIELDS[1], this@Discount5.amount_off)
                writer.G(RESPONSE_FIELDS[2], this@Discount5.percent_off)
            }
        }

        companion object {
            /**
             * __typename non-optional, and both amounts optional.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "amount_off", "amount_off", emptyMap(), true, emptyList()),
                    b0_2(z_2.DOUBLE, "percent_off", "percent_off", emptyMap(), true, emptyList())
            )

            /**
             * Reads into locals and constructs positionally: __typename, amount_off, percent_off.
             */
            operator fun invoke(reader: n): Discount5 {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val amount_off = reader.b(RESPONSE_FIELDS[1])
                val percent_off = reader.b(RESPONSE_FIELDS[2])
                return Discount5(__typename, amount_off, percent_off)
            }

            /**
             * Mapper form of invoke for Discount5.
             */
            fun Mapper(): j_2<Discount5> = j_2.invoke { invoke(it) }
        }
    }

    /**
     * Same fields as Discount, used under Minimum_price3 in Product2's price range.
     */
    data class Discount6(
            val __typename: String = "ProductDiscount",
            val amount_off: Double?,
            val percent_off: Double?
    ) {
        /**
         * Writes __typename and the two amounts through the anonymous object, qualifying
         * properties with `this@Discount6`.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Discount6.__typename, RESPONSE_FIELDS[0])
                writer.G(RESPONSE_FIELDS[1], this@Discount6.amount_off)
                writer.G(RESPONSE_FIELDS[2], this@Discount6.percent_off)
            }
        }

        companion object {
            /**
             * Three positional descriptors matching the other copies.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "amount_off", "amount_off", emptyMap(), true, emptyList()),
                    b0_2(z_2.DOUBLE, "percent_off", "percent_off", emptyMap(), true, emptyList())
            )

            /**
             * A missing __typename throws; the amounts may be null.
             */
            operator fun invoke(reader: n): Discount6 {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val amount_off = reader.b(RESPONSE_FIELDS[1])
                val percent_off = reader.b(RESPONSE_FIELDS[2])
                return Discount6(__typename, amount_off, percent_off)
            }

            /**
             * Mapper form of invoke for Discount6.
             */
            fun Mapper(): j_2<Discount6> = j_2.invoke { invoke(it) }
        }
    }

    /**
     * Same fields as Discount, used under Price_tier3 in Product2's tier prices.
     */
    data class Discount7(
            val __typename: String = "ProductDiscount",
            val amount_off: Double?,
            val percent_off: Double?
    ) {
        /**
         * Anonymous marshaller qualified with `this@Discount7`, writing in index order.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Discount7.__typename, RESPONSE_FIELDS[0])
                writer.G(RESPONSE_FIELDS[1], this@Discount7.amount_off)
                writer.G(RESPONSE_FIELDS[2], this@Discount7.percent_off)
            }
        }

        companion object {
            /**
             * Three descriptors; only __typename has a false optional flag.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "amount_off", "amount_off", emptyMap(), true, emptyList()),
                    b0_2(z_2.DOUBLE, "percent_off", "percent_off", emptyMap(), true, emptyList())
            )

            /**
             * Positional construction; keep amount_off before percent_off as declared.
             */
            operator fun invoke(reader: n): Discount7 {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val amount_off = reader.b(RESPONSE_FIELDS[1])
                val percent_off = reader.b(RESPONSE_FIELDS[2])
                return Discount7(__typename, amount_off, percent_off)
            }

            /**
             * Mapper form of invoke for Discount7.
             */
            fun Mapper(): j_2<Discount7> = j_2.invoke { invoke(it) }
        }
    }

    /**
     * Final price amount under Minimum_price in the physical shape. value is a nullable Double,
     * while Minimum_price requires the object itself.
     */
    data class Final_price(
            val __typename: String = "Money",
            val value: Double?
    ) {
        /**
         * Anonymous marshaller writing __typename then value, qualified with `this@Final_price`.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(this@Final_price.__typename, RESPONSE_FIELDS[0])
                writer.G(RESPONSE_FIELDS[1], this@Final_price.value)
            }
        }

        companion object {
            /**
             * Two descriptors; value is optional.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                    b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    b0_2(z_2.DOUBLE, "value", "value", emptyMap(), true, emptyList())
            )

            /**
             * Reads __typename with `!!` and value as a nullable Double.
             */
            operator fun invoke(reader: n): Final_price {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val value = reader.b(RESPONSE_FIELDS[1])
                return Final_price(__typename, value)
            }

            /**
             * Mapper form of invoke for Final_price.
             */
            fun Mapper(): j_2<Final_price> = j_2.invoke { invoke(it) }
        }
    }

  /**
   * Final price under Price_tier in the physical shape, where the whole object is optional. Its
   * marshaller uses the ResponseWriter methods directly.
   */
  data class Final_price1(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Writes __typename with writeString and value with writeDouble, at indexes 0 and 1.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price1.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price1.value)
    }

    /**
     * Formats, for example, as Final_price1(__typename=Money, value=null) when the value is
     * absent.
     */
    override fun toString(): String =
        "Final_price1(__typename=$__typename, value=$value)"

    companion object {
      /**
       * Two descriptors: a required STRING and an optional DOUBLE.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      /**
       * Mapper form of invoke.
       */
      fun Mapper(): ResponseFieldMapper<Final_price1> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Positional construction; a missing __typename throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Final_price1 =
        Final_price1(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  /**
   * Same layout as Final_price1, used under Minimum_price1 in the configurable shape, where the
   * object is required by its parent.
   */
  data class Final_price2(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Writes the two fields with writeString and writeDouble.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price2.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price2.value)
    }

    /**
     * Formats, for example, as Final_price2(__typename=Money, value=4.5) for a value of 4.5.
     */
    override fun toString(): String =
        "Final_price2(__typename=$__typename, value=$value)"

    companion object {
      /**
       * Two descriptors, with the value optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      /**
       * Mapper form of invoke for Final_price2.
       */
      fun Mapper(): ResponseFieldMapper<Final_price2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Reads the type name with `!!` and the value as nullable.
       */
      operator fun invoke(reader: ResponseReader): Final_price2 =
        Final_price2(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  /**
   * Same layout as Final_price1, used under Price_tier1 in the configurable shape, where it is
   * optional.
   */
  data class Final_price3(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Writes __typename then value.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price3.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price3.value)
    }

    /**
     * Formats as Final_price3(__typename=..., value=...) with the two property values.
     */
    override fun toString(): String =
        "Final_price3(__typename=$__typename, value=$value)"

    companion object {
      /**
       * Two descriptors; only __typename is required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Final_price3> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Positional construction from the two reads.
       */
      operator fun invoke(reader: ResponseReader): Final_price3 =
        Final_price3(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  /**
   * Same layout as Final_price1, used under Minimum_price2 in the bundle shape, where it is
   * required.
   */
  data class Final_price4(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Writes __typename and value in index order.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price4.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price4.value)
    }

    /**
     * Formats as Final_price4(__typename=..., value=...), with null shown when value is absent.
     */
    override fun toString(): String =
        "Final_price4(__typename=$__typename, value=$value)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Final_price4> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Reads __typename with `!!` and value as a nullable Double.
       */
      operator fun invoke(reader: ResponseReader): Final_price4 =
        Final_price4(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  /**
   * Same layout as Final_price1, used under Price_tier2 in the bundle shape, where it is optional.
   */
  data class Final_price5(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Writes the two fields through writeString and writeDouble.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price5.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price5.value)
    }

    /**
     * Formats as Final_price5(__typename=..., value=...).
     */
    override fun toString(): String =
        "Final_price5(__typename=$__typename, value=$value)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Final_price5> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Positional construction; only __typename is required.
       */
      operator fun invoke(reader: ResponseReader): Final_price5 =
        Final_price5(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  /**
   * Same layout as Final_price1, used under Minimum_price3 in Product2's price range, where it is
   * required.
   */
  data class Final_price6(
    val __typename: String = "Money",
    val value: Double?,
  ) {
    /**
     * Writes __typename then value.
     */
    fun marshaller(): Marshaller = Marshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], this@Final_price6.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this@Final_price6.value)
    }

    /**
     * Formats as Final_price6(__typename=..., value=...).
     */
    override fun toString(): String =
        "Final_price6(__typename=$__typename, value=$value)"

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
        )

      fun Mapper(): ResponseFieldMapper<Final_price6> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Reads the two fields and constructs by position.
       */
      operator fun invoke(reader: ResponseReader): Final_price6 =
        Final_price6(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readDouble(RESPONSE_FIELDS[1])
        )
    }
  }

  /**
   * Final price under Price_tier3 in Product2's tier prices, where it is optional. Its companion
   * is declared before the marshaller, which does not affect behaviour.
   */
  data class Final_price7(
    val __typename: String = "Money",
    val value: Double?
  ) {
    /**
     * Two descriptors, with value optional.
     */
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.DOUBLE, "value", "value", emptyMap(), true, emptyList())
      )

      /**
       * Mapper form of invoke for Final_price7.
       */
      fun Mapper(): ResponseFieldMapper<Final_price7> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * reader.run makes the reader the receiver, so readString and readDouble are called without
       * a qualifier.
       */
      operator fun invoke(reader: ResponseReader): Final_price7 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readDouble(RESPONSE_FIELDS[1])
        Final_price7(
          __typename = __typename,
          value = value
        )
      }
    }

    /**
     * Writes __typename then value, at indexes 0 and 1.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.G(RESPONSE_FIELDS[1], value)
      }
    }
  }

  /**
   * Main product image under AsPhysicalProductInterface; url and label are both optional strings.
   */
  data class Image(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    /**
     * Descriptors and readers for Image.
     */
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * Mapper form of invoke.
       */
      fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Reads the three fields with the reader as receiver. A missing __typename throws, and the
       * others may be null.
       */
      operator fun invoke(reader: ResponseReader): Image = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        val label = readString(RESPONSE_FIELDS[2])
        Image(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }

    /**
     * Writes __typename, url and label in index order.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.L(url, RESPONSE_FIELDS[1])
        writer.L(label, RESPONSE_FIELDS[2])
      }
    }
  }

  /**
   * Same layout as Image, used for AsConfigurableProduct's image field.
   */
  data class Image1(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * Mapper form of invoke for Image1.
       */
      fun Mapper(): ResponseFieldMapper<Image1> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Reads __typename with `!!`, then the optional url and label.
       */
      operator fun invoke(reader: ResponseReader): Image1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        val label = readString(RESPONSE_FIELDS[2])
        Image1(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }

    /**
     * Writes the three fields in descriptor order.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.L(url, RESPONSE_FIELDS[1])
        writer.L(label, RESPONSE_FIELDS[2])
      }
    }
  }

  /**
   * Same layout as Image, used for AsBundleProduct's image field.
   */
  data class Image2(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * Mapper form of invoke for Image2.
       */
      fun Mapper(): ResponseFieldMapper<Image2> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Reads the three fields in index order and constructs by name.
       */
      operator fun invoke(reader: ResponseReader): Image2 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        val label = readString(RESPONSE_FIELDS[2])
        Image2(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }

    /**
     * Writes __typename, url and label.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.L(url, RESPONSE_FIELDS[1])
        writer.L(label, RESPONSE_FIELDS[2])
      }
    }
  }

  /**
   * Same layout as Image, used for Product2's image field.
   */
  data class Image3(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * Mapper form of invoke for Image3.
       */
      fun Mapper(): ResponseFieldMapper<Image3> = ResponseFieldMapper { reader ->
        invoke(reader)
      }

      /**
       * Same reading steps as Image: required type name, optional url and label.
       */
      operator fun invoke(reader: ResponseReader): Image3 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        val label = readString(RESPONSE_FIELDS[2])
        Image3(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }

    /**
     * Writes the three fields in index order 0 to 2.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        // Writes go through the concrete writer implementation.
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.L(url, RESPONSE_FIELDS[1])
        writer.L(label, RESPONSE_FIELDS[2])
      }
    }
  }

    /**
     * One bundle item under AsBundleProduct's items list, holding its options list of Option.
     * required is a Boolean?, and type is a plain String, not an enum.
     */
    data class Item(
        val __typename: String = "BundleItem",
        val option_id: Int?,
        val title: String?,
        val required: Boolean?,
        val type: String?,
        val position: Int?,
        val sku: String?,
        val options: List<Option?>?
    )

    {

        /**
         * Descriptors and readers for Item; AsBundleProduct calls invoke for each element of its
         * items list.
         */
        companion object {
            /**
             * Eight descriptors with the array type inferred; only __typename gets a false flag,
             * and options at index 7 is the only list.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forInt("option_id", "option_id", true),
                ResponseFieldFactory.forString("title", "title", true),
                ResponseFieldFactory.forBoolean("required", "required", true),
                ResponseFieldFactory.forString("type", "type", true),
                ResponseFieldFactory.forInt("position", "position", true),
                ResponseFieldFactory.forString("sku", "sku", true),
                ResponseFieldFactory.forList("options", "options", true)
            )

            /**
             * Reads the scalars in index order, then the options list.
             */
            operator fun invoke(reader: ResponseReader): Item {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val option_id = reader.readInt(RESPONSE_FIELDS[1])
                val title = reader.readString(RESPONSE_FIELDS[2])
                val required = reader.readBoolean(RESPONSE_FIELDS[3])
                val type = reader.readString(RESPONSE_FIELDS[4])
                val position = reader.readInt(RESPONSE_FIELDS[5])
                val sku = reader.readString(RESPONSE_FIELDS[6])
                // Each option element is read as an object and built by Option's invoke. The
                // lambda parameters named reader shadow the outer reader, so Option reads from the
                // element's own reader.
                val options = reader.readList(
                    RESPONSE_FIELDS[7]) { reader ->
                    reader.readObject<Option> { reader ->
                        Option(reader)
                    }
                }
                // Named arguments keep the two Int? fields, option_id and position, and the three
                // String? fields from being swapped.
                return Item(
                    __typename = __typename,
                    option_id = option_id,
                    title = title,
                    required = required,
                    type = type,
                    position = position,
                    sku = sku,
                    options = options
                )
            }

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke {
                Item(it)
            }

        }

        /**
         * Each write binds its descriptor through let, in index order 0 to 7, the same order
         * invoke reads.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                RESPONSE_FIELDS[0].let {
                    (writer as c_2).L(__typename, it)
                }
                RESPONSE_FIELDS[1].let {
                    (writer as c_2).I(it, option_id)
                }
                RESPONSE_FIELDS[2].let {
                    (writer as c_2).L(title, it)
                }
                // required is a Boolean? written through the same member as the string fields,
                // with the value before the descriptor.
                RESPONSE_FIELDS[3].let {
                    (writer as c_2).L(required, it)
                }
                RESPONSE_FIELDS[4].let {
                    (writer as c_2).L(type, it)
                }
                RESPONSE_FIELDS[5].let {
                    (writer as c_2).I(it, position)
                }
                RESPONSE_FIELDS[6].let {
                    (writer as c_2).L(sku, it)
                }
                // options is written element by element with each Option's marshaller, and a null
                // list writes no elements.
                RESPONSE_FIELDS[7].let {
                    (writer as c_2).J(it, options) { value, listItemWriter ->
                        value?.forEach { option ->
                            listItemWriter.writeObject(option?.marshaller())
                        }
                    }
                }
            }
        }
    }

    /**
     * One wishlist entry: when it was added, an optional description, its id, and the product as a
     * Product2. added_at and id are non-null, so an entry missing either cannot be read.
     */
    data class Items_v2(
        val __typename: String = "WishlistItemInterface",
        val added_at: String,
        val description: String?,
        val id: String,
        val product: Product2?
    )

    {

        /**
         * Descriptors and readers for Items_v2; WishlistFragment calls invoke for each element of
         * items_v2.
         */
        companion object {
            /**
             * Index 3 is the ID custom-type descriptor and must remain a CustomTypeField, because
             * both invoke and marshaller cast it. The false flags on indexes 0, 1 and 3 line up
             * with the three `!!` reads.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forString("added_at", "added_at", false),
                ResponseFieldFactory.forString("description", "description", true),
                ResponseFieldFactory.forCustomType(false, CustomType.ID),
                ResponseFieldFactory.forObject("product", "product", true)
            )

            /**
             * Reads the entry's scalars, then its product, in index order.
             */
            operator fun invoke(reader: ResponseReader): Items_v2 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                // added_at is required: a missing value throws NullPointerException here.
                val added_at: String = reader.readString(RESPONSE_FIELDS[1])!!
                val description = reader.readString(RESPONSE_FIELDS[2])
                // The descriptor cast throws ClassCastException if index 3 ever holds another
                // field type, and `!!` throws when the id is missing.
                val id: String = reader.readCustomType<String>(RESPONSE_FIELDS[3] as CustomTypeField)!!
                // The product is nullable. When present, Product2's invoke reads the whole
                // product, including its type-specific shapes.
                val product = reader.readObject<Product2>(RESPONSE_FIELDS[4]) { reader ->
                    Product2(reader)
                }
                return Items_v2(
                    __typename = __typename,
                    added_at = added_at,
                    description = description,
                    id = id,
                    product = product
                )
            }

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Items_v2> = ResponseFieldMapper.invoke {
                Items_v2(it)
            }

        }

        /**
         * Writes the five fields in index order, binding each descriptor through let.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                RESPONSE_FIELDS[0].let {
                    (writer as c_2).L(__typename, it)
                }
                RESPONSE_FIELDS[1].let {
                    (writer as c_2).L(added_at, it)
                }
                RESPONSE_FIELDS[2].let {
                    (writer as c_2).L(description, it)
                }
                // The id is written through writeCustom with the same CustomTypeField cast used
                // when reading.
                RESPONSE_FIELDS[3].let {
                    (writer as c_2).writeCustom(it as CustomTypeField, id)
                }
                // A null product passes a null marshaller; otherwise Product2 writes its shared
                // fields and shapes.
                RESPONSE_FIELDS[4].let {
                    (writer as c_2).K(it, product?.marshaller())
                }
            }
        }
    }

    /**
     * Gallery entry under AsPhysicalProductInterface's media_gallery list; url and label are
     * optional.
     */
    data class Media_gallery(
        val __typename: String = "MediaGalleryInterface",
        val url: String?,
        val label: String?
    )

    {

        companion object {
            /**
             * Three descriptors; only __typename is non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Reads the type name with `!!` and the two optional strings.
             */
            operator fun invoke(reader: ResponseReader): Media_gallery {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                val label = reader.readString(RESPONSE_FIELDS[2])
                return Media_gallery(
                    __typename = __typename,
                    url = url,
                    label = label
                )
            }

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Media_gallery> = ResponseFieldMapper.invoke {
                Media_gallery(it)
            }

        }

        /**
         * Writes __typename, url and label, each descriptor bound through let.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                RESPONSE_FIELDS[0].let {
                    (writer as c_2).L(__typename, it)
                }
                RESPONSE_FIELDS[1].let {
                    (writer as c_2).L(url, it)
                }
                RESPONSE_FIELDS[2].let {
                    (writer as c_2).L(label, it)
                }
            }
        }
    }

    /**
     * Same layout as Media_gallery, used in AsConfigurableProduct's media_gallery list.
     */
    data class Media_gallery1(
        val __typename: String = "MediaGalleryInterface",
        val url: String?,
        val label: String?
    ) {
        /**
         * Anonymous marshaller writing the three fields in index order through a local writer
         * variable.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Fields are written through the writer's concrete implementation.
                    val writerImpl = writer as c_2
                    writerImpl.L(__typename, RESPONSE_FIELDS[0])
                    writerImpl.L(url, RESPONSE_FIELDS[1])
                    writerImpl.L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Mapper form of invoke for Media_gallery1.
             */
            fun Mapper(): ResponseFieldMapper<Media_gallery1> = ResponseFieldMapper { invoke(it) }

            /**
             * Reads the three fields and constructs by position: __typename, url, label.
             */
            operator fun invoke(reader: ResponseReader): Media_gallery1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                val label = reader.readString(RESPONSE_FIELDS[2])
                return Media_gallery1(__typename, url, label)
            }
        }
    }

    /**
     * Same layout as Media_gallery, used in AsBundleProduct's media_gallery list.
     */
    data class Media_gallery2(
        val __typename: String = "MediaGalleryInterface",
        val url: String?,
        val label: String?
    ) {
        /**
         * Writes __typename, url and label in descriptor order.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Fields are written through the writer's concrete implementation.
                    val writerImpl = writer as c_2
                    writerImpl.L(__typename, RESPONSE_FIELDS[0])
                    writerImpl.L(url, RESPONSE_FIELDS[1])
                    writerImpl.L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Mapper form of invoke for Media_gallery2.
             */
            fun Mapper(): ResponseFieldMapper<Media_gallery2> = ResponseFieldMapper { invoke(it) }

            /**
             * Positional construction; url and label are both String?, so their order is kept by
             * hand.
             */
            operator fun invoke(reader: ResponseReader): Media_gallery2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                val label = reader.readString(RESPONSE_FIELDS[2])
                return Media_gallery2(__typename, url, label)
            }
        }
    }

    /**
     * Same layout as Media_gallery, used in Product2's media_gallery list.
     */
    data class Media_gallery3(
        val __typename: String = "MediaGalleryInterface",
        val url: String?,
        val label: String?
    ) {
        /**
         * Writes the three fields in index order 0 to 2.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Fields are written through the writer's concrete implementation.
                    val writerImpl = writer as c_2
                    writerImpl.L(__typename, RESPONSE_FIELDS[0])
                    writerImpl.L(url, RESPONSE_FIELDS[1])
                    writerImpl.L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Mapper form of invoke for Media_gallery3.
             */
            fun Mapper(): ResponseFieldMapper<Media_gallery3> = ResponseFieldMapper { invoke(it) }

            /**
             * A missing __typename throws; url and label may be null.
             */
            operator fun invoke(reader: ResponseReader): Media_gallery3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                val label = reader.readString(RESPONSE_FIELDS[2])
                return Media_gallery3(__typename, url, label)
            }
        }
    }

    /**
     * Lowest-price block under Price_range in the physical shape. final_price and regular_price
     * are required objects, and discount is optional.
     */
    data class Minimum_price(
        val __typename: String = "ProductPrice",
        val final_price: Final_price,
        val regular_price: Regular_price,
        val discount: Discount?
    ) {
        /**
         * Writes __typename and the three objects. The two required prices are marshalled without
         * `?.`, and discount is marshalled with it.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Fields are written through the writer's concrete implementation.
                    val writerImpl = writer as c_2
                    writerImpl.L(__typename, RESPONSE_FIELDS[0])
                    writerImpl.K(RESPONSE_FIELDS[1], final_price.marshaller())
                    writerImpl.K(RESPONSE_FIELDS[2], regular_price.marshaller())
                    writerImpl.K(RESPONSE_FIELDS[3], discount?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Four descriptors; __typename, final_price and regular_price get false flags,
             * matching the `!!` reads.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forObject("final_price", "final_price", false),
                ResponseFieldFactory.forObject("regular_price", "regular_price", false),
                ResponseFieldFactory.forObject("discount", "discount", true)
            )

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Minimum_price> = ResponseFieldMapper { invoke(it) }

            /**
             * Reads in index order, and each object read hands its sub-reader to the child's
             * invoke.
             */
            operator fun invoke(reader: ResponseReader): Minimum_price {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // A response with final_price null throws here, and regular_price on the next line
                // behaves the same way.
                val final_price = reader.readObject(RESPONSE_FIELDS[1]) { Final_price(it) }!!
                val regular_price = reader.readObject(RESPONSE_FIELDS[2]) { Regular_price(it) }!!
                // discount may be null, so it has no `!!`.
                val discount = reader.readObject(RESPONSE_FIELDS[3]) { Discount(it) }
                return Minimum_price(__typename, final_price, regular_price, discount)
            }
        }
    }

  /**
   * Same layout as Minimum_price, used under Price_range1 in the configurable shape, with children
   * Final_price2, Regular_price1 and Discount2.
   */
  data class Minimum_price1(
    val __typename: String = "ProductPrice",
    val final_price: Final_price2,
    val regular_price: Regular_price1,
    val discount: Discount2?
  ) {
    /**
     * Writes __typename, then final_price and regular_price without `?.`, and discount with it.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      writer.K(RESPONSE_FIELDS[1], final_price.marshaller())
      writer.K(RESPONSE_FIELDS[2], regular_price.marshaller())
      writer.K(RESPONSE_FIELDS[3], discount?.marshaller())
    }

    companion object {
      /**
       * Four descriptors with the same flags as Minimum_price.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("final_price", "final_price", false),
        ResponseFieldFactory.forObject("regular_price", "regular_price", false),
        ResponseFieldFactory.forObject("discount", "discount", true)
      )

      /**
       * Reads the two required prices with `!!` and the optional discount without it.
       */
      operator fun invoke(reader: ResponseReader): Minimum_price1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The typed readObject call passes its lambda in parentheses. Final_price2's invoke reads
        // from the nested object's reader.
        val final_price = reader.readObject<Final_price2>(RESPONSE_FIELDS[1], {
          Final_price2(it)
        }
        )!!
        val regular_price = reader.readObject<Regular_price1>(RESPONSE_FIELDS[2], {
          Regular_price1(it)
        }
        )!!
        // discount stays null when the response has none.
        val discount = reader.readObject<Discount2>(RESPONSE_FIELDS[3], {
          Discount2(it)
        }
        )
        return Minimum_price1(__typename, final_price, regular_price, discount)
      }

      /**
       * Mapper form of invoke for Minimum_price1.
       */
      fun Mapper(): ResponseFieldMapper<Minimum_price1> = ResponseFieldMapper { invoke(it) }

    }

  }

  /**
   * Same layout as Minimum_price, used under Price_range2 in the bundle shape, with children
   * Final_price4, Regular_price2 and Discount4.
   */
  data class Minimum_price2(
    val __typename: String = "ProductPrice",
    val final_price: Final_price4,
    val regular_price: Regular_price2,
    val discount: Discount4?
  ) {
    /**
     * Writes the four fields in index order; only discount uses `?.`.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      writer.K(RESPONSE_FIELDS[1], final_price.marshaller())
      writer.K(RESPONSE_FIELDS[2], regular_price.marshaller())
      writer.K(RESPONSE_FIELDS[3], discount?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("final_price", "final_price", false),
        ResponseFieldFactory.forObject("regular_price", "regular_price", false),
        ResponseFieldFactory.forObject("discount", "discount", true)
      )

      /**
       * final_price and regular_price are required here, and either one missing throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Minimum_price2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val final_price = reader.readObject<Final_price4>(RESPONSE_FIELDS[1], {
          Final_price4(it)
        }
        )!!
        val regular_price = reader.readObject<Regular_price2>(RESPONSE_FIELDS[2], {
          Regular_price2(it)
        }
        )!!
        val discount = reader.readObject<Discount4>(RESPONSE_FIELDS[3], {
          Discount4(it)
        }
        )
        return Minimum_price2(__typename, final_price, regular_price, discount)
      }

      /**
       * Mapper form of invoke for Minimum_price2.
       */
      fun Mapper(): ResponseFieldMapper<Minimum_price2> = ResponseFieldMapper { invoke(it) }

    }

  }

  /**
   * Same layout as Minimum_price, used under Price_range3 in Product2, with children Final_price6,
   * Regular_price3 and Discount6.
   */
  data class Minimum_price3(
    val __typename: String = "ProductPrice",
    val final_price: Final_price6,
    val regular_price: Regular_price3,
    val discount: Discount6?
  ) {
    /**
     * Writes __typename and the three price objects, with discount optional.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      writer.K(RESPONSE_FIELDS[1], final_price.marshaller())
      writer.K(RESPONSE_FIELDS[2], regular_price.marshaller())
      writer.K(RESPONSE_FIELDS[3], discount?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("final_price", "final_price", false),
        ResponseFieldFactory.forObject("regular_price", "regular_price", false),
        ResponseFieldFactory.forObject("discount", "discount", true)
      )

      /**
       * Reads the four fields in index order; the two `!!` make both prices required.
       */
      operator fun invoke(reader: ResponseReader): Minimum_price3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val final_price = reader.readObject<Final_price6>(RESPONSE_FIELDS[1], {
          Final_price6(it)
        }
        )!!
        val regular_price = reader.readObject<Regular_price3>(RESPONSE_FIELDS[2], {
          Regular_price3(it)
        }
        )!!
        val discount = reader.readObject<Discount6>(RESPONSE_FIELDS[3], {
          Discount6(it)
        }
        )
        return Minimum_price3(__typename, final_price, regular_price, discount)
      }

      /**
       * Mapper form of invoke for Minimum_price3.
       */
      fun Mapper(): ResponseFieldMapper<Minimum_price3> = ResponseFieldMapper { invoke(it) }

    }

  }

  /**
   * One selectable option of a bundle item, with an optional nested Product1. quantity and price
   * are Double?, and price_type is a PriceTypeEnum? read from its raw string.
   */
  data class Option(
    val __typename: String = "BundleItemOption",
    val id: Int?,
    val quantity: Double?,
    val position: Int?,
    val is_default: Boolean?,
    val price: Double?,
    val price_type: PriceTypeEnum?,
    val can_change_quantity: Boolean?,
    val label: String?,
    val product: Product1?
  ) {
    /**
     * Writes the ten fields in index order 0 to 9 through output, naming the option explicitly
     * with `this@Option`.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      val output = writer as ViewAndDataUtils
      output.writeValue(this@Option.__typename, RESPONSE_FIELDS[0])
      output.writeInt(RESPONSE_FIELDS[1], this@Option.id)
      output.writeDouble(RESPONSE_FIELDS[2], this@Option.quantity)
      output.writeInt(RESPONSE_FIELDS[3], this@Option.position)
      output.writeValue(this@Option.is_default, RESPONSE_FIELDS[4])
      output.writeDouble(RESPONSE_FIELDS[5], this@Option.price)
      // the enum is written as its raw GraphQL value
      output.writeValue(this@Option.price_type?.rawValue, RESPONSE_FIELDS[6])
      output.writeValue(this@Option.can_change_quantity, RESPONSE_FIELDS[7])
      output.writeValue(this@Option.label, RESPONSE_FIELDS[8])
      // The nested product is written with Product1's marshaller, which writes its __typename
      // last.
      output.writeObject(RESPONSE_FIELDS[9], this@Option.product?.marshaller())
    }

    companion object {
      /**
       * Ten descriptors built with factory methods named stringField, intField and so on. Only
       * __typename is non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseFieldFactory.stringField("__typename", "__typename", false),
          ResponseFieldFactory.intField("id", "id", true),
          ResponseFieldFactory.doubleField("quantity", "quantity", true),
          ResponseFieldFactory.intField("position", "position", true),
          ResponseFieldFactory.booleanField("is_default", "is_default", true),
          ResponseFieldFactory.doubleField("price", "price", true),
          ResponseFieldFactory.enumField("price_type", "price_type", true),
          ResponseFieldFactory.booleanField("can_change_quantity", "can_change_quantity", true),
          ResponseFieldFactory.stringField("label", "label", true),
          ResponseFieldFactory.objectField("product", "product", true)
      )

      /**
       * Mapper form of invoke.
       */
      fun Mapper(): ResponseFieldMapper<Option> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads each field into a local in index order, then constructs by position.
       */
      operator fun invoke(reader: ResponseReader): Option {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])
        val quantity = reader.readDouble(RESPONSE_FIELDS[2])
        val position = reader.readInt(RESPONSE_FIELDS[3])
        val is_default = reader.readBoolean(RESPONSE_FIELDS[4])
        val price = reader.readDouble(RESPONSE_FIELDS[5])
        // A null price_type string skips safeValueOf and stays null.
        val price_type = reader.readString(RESPONSE_FIELDS[6])?.let { PriceTypeEnum.safeValueOf(it) }
        val can_change_quantity = reader.readBoolean(RESPONSE_FIELDS[7])
        val label = reader.readString(RESPONSE_FIELDS[8])
        // Product1 reads its fields in its own array order, with __typename last.
        val product = reader.readObject<Product1>(RESPONSE_FIELDS[9]) { Product1(it) }
        // Positional call: quantity and price are both Double?, and is_default and
        // can_change_quantity are both Boolean?, so order mistakes would still compile.
        return Option(__typename, id, quantity, position, is_default, price, price_type, can_change_quantity,
            label, product)
      }
    }
  }

  /**
   * Price range of AsPhysicalProductInterface, wrapping one required Minimum_price.
   */
  data class Price_range(
    val __typename: String = "PriceRange",
    val minimum_price: Minimum_price
  ) {
    /**
     * Writes __typename and the minimum_price object. minimum_price is non-null, so `?.` is not
     * used.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ViewAndDataUtils).writeValue(this@Price_range.__typename, RESPONSE_FIELDS[0])
      (writer as ViewAndDataUtils).writeObject(RESPONSE_FIELDS[1], this@Price_range.minimum_price.marshaller())
    }

    companion object {
      /**
       * Both descriptors are non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.OBJECT, "minimum_price", "minimum_price", emptyMap(), false, emptyList())
      )

      /**
       * Mapper form of invoke.
       */
      fun Mapper(): ResponseFieldMapper<Price_range> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads __typename and the minimum price, both required.
       */
      operator fun invoke(reader: ResponseReader): Price_range {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // `!!` makes minimum_price required, so a price range without it throws
        // NullPointerException.
        val minimum_price = reader.readObject<Minimum_price>(RESPONSE_FIELDS[1]) { Minimum_price(it) }!!
        return Price_range(__typename, minimum_price)
      }
    }
  }

  /**
   * Same layout as Price_range, used as AsConfigurableProduct's price_range with a Minimum_price1
   * inside.
   */
  data class Price_range1(
    val __typename: String = "PriceRange",
    val minimum_price: Minimum_price1
  ) {
    /**
     * Writes __typename and the required minimum_price.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ViewAndDataUtils).writeValue(this@Price_range1.__typename, RESPONSE_FIELDS[0])
      (writer as ViewAndDataUtils).writeObject(RESPONSE_FIELDS[1], this@Price_range1.minimum_price.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.OBJECT, "minimum_price", "minimum_price", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Price_range1> = ResponseFieldMapper { invoke(it) }

      /**
       * Both reads are required; Minimum_price1's invoke reads from the nested reader.
       */
      operator fun invoke(reader: ResponseReader): Price_range1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val minimum_price = reader.readObject<Minimum_price1>(RESPONSE_FIELDS[1]) { Minimum_price1(it) }!!
        return Price_range1(__typename, minimum_price)
      }
    }
  }

  /**
   * Same layout as Price_range, used as AsBundleProduct's price_range with a Minimum_price2
   * inside.
   */
  data class Price_range2(
    val __typename: String = "PriceRange",
    val minimum_price: Minimum_price2
  ) {
    /**
     * Writes the two fields in index order.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ViewAndDataUtils).writeValue(this@Price_range2.__typename, RESPONSE_FIELDS[0])
      (writer as ViewAndDataUtils).writeObject(RESPONSE_FIELDS[1], this@Price_range2.minimum_price.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.OBJECT, "minimum_price", "minimum_price", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Price_range2> = ResponseFieldMapper { invoke(it) }

      /**
       * A missing minimum_price throws here, so AsBundleProduct never holds an incomplete range.
       */
      operator fun invoke(reader: ResponseReader): Price_range2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val minimum_price = reader.readObject<Minimum_price2>(RESPONSE_FIELDS[1]) { Minimum_price2(it) }!!
        return Price_range2(__typename, minimum_price)
      }
    }
  }

  /**
   * Same layout as Price_range, used as Product2's price_range with a Minimum_price3 inside.
   */
  data class Price_range3(
    val __typename: String = "PriceRange",
    val minimum_price: Minimum_price3
  ) {
    /**
     * Anonymous marshaller writing __typename, then the minimum price's marshaller.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.K(RESPONSE_FIELDS[1], minimum_price.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.OBJECT, "minimum_price", "minimum_price", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Price_range3> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads __typename, then the required minimum price.
       */
      operator fun invoke(reader: ResponseReader): Price_range3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The child is built through Minimum_price3.invoke, and the trailing `!!` rejects a null
        // minimum price.
        val minimum_price = reader.readObject<Minimum_price3>(RESPONSE_FIELDS[1]) {
          Minimum_price3.invoke(it)
        }!!
        return Price_range3(__typename, minimum_price)
      }
    }
  }

  /**
   * One tier price under AsPhysicalProductInterface's price_tiers list: an optional discount, an
   * optional final price, and quantity as a Double?. Unlike Minimum_price, every nested object
   * here is optional.
   */
  data class Price_tier(
    val __typename: String = "TierPrice",
    val discount: Discount1?,
    val final_price: Final_price1?,
    val quantity: Double?
  ) {
    /**
     * Writes __typename, the two optional objects through `?.`, and quantity last.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.K(RESPONSE_FIELDS[1], discount?.marshaller())
        writer.K(RESPONSE_FIELDS[2], final_price?.marshaller())
        writer.G(RESPONSE_FIELDS[3], quantity)
      }
    }

    companion object {
      /**
       * Four descriptors; everything except __typename is optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("discount", "discount", true),
        ResponseFieldFactory.forObject("final_price", "final_price", true),
        ResponseFieldFactory.forDouble("quantity", "quantity", true)
      )

      /**
       * Mapper form of invoke.
       */
      fun Mapper(): ResponseFieldMapper<Price_tier> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads in index order. Discount1 and Final_price1 are built only from objects the reader
       * returns, and null stays null.
       */
      operator fun invoke(reader: ResponseReader): Price_tier {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val discount = reader.readObject<Discount1>(RESPONSE_FIELDS[1]) { Discount1.invoke(it) }
        val final_price = reader.readObject<Final_price1>(RESPONSE_FIELDS[2]) { Final_price1.invoke(it) }
        val quantity = reader.readDouble(RESPONSE_FIELDS[3])
        return Price_tier(__typename, discount, final_price, quantity)
      }
    }
  }

  /**
   * Same layout as Price_tier, used in AsConfigurableProduct's price_tiers with Discount3 and
   * Final_price3.
   */
  data class Price_tier1(
    val __typename: String = "TierPrice",
    val discount: Discount3?,
    val final_price: Final_price3?,
    val quantity: Double?
  ) {
    /**
     * Writes the four fields in index order, with both nested objects optional.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.K(RESPONSE_FIELDS[1], discount?.marshaller())
        writer.K(RESPONSE_FIELDS[2], final_price?.marshaller())
        writer.G(RESPONSE_FIELDS[3], quantity)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("discount", "discount", true),
        ResponseFieldFactory.forObject("final_price", "final_price", true),
        ResponseFieldFactory.forDouble("quantity", "quantity", true)
      )

      fun Mapper(): ResponseFieldMapper<Price_tier1> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads the tier without any `!!` except on __typename.
       */
      operator fun invoke(reader: ResponseReader): Price_tier1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val discount = reader.readObject<Discount3>(RESPONSE_FIELDS[1]) { Discount3.invoke(it) }
        val final_price = reader.readObject<Final_price3>(RESPONSE_FIELDS[2]) { Final_price3.invoke(it) }
        val quantity = reader.readDouble(RESPONSE_FIELDS[3])
        return Price_tier1(__typename, discount, final_price, quantity)
      }
    }
  }

  /**
   * Same layout as Price_tier, used in AsBundleProduct's price_tiers with Discount5 and
   * Final_price5.
   */
  data class Price_tier2(
    val __typename: String = "TierPrice",
    val discount: Discount5?,
    val final_price: Final_price5?,
    val quantity: Double?
  ) {
    /**
     * Writes __typename, discount, final_price and quantity.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.K(RESPONSE_FIELDS[1], discount?.marshaller())
        writer.K(RESPONSE_FIELDS[2], final_price?.marshaller())
        writer.G(RESPONSE_FIELDS[3], quantity)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("discount", "discount", true),
        ResponseFieldFactory.forObject("final_price", "final_price", true),
        ResponseFieldFactory.forDouble("quantity", "quantity", true)
      )

      fun Mapper(): ResponseFieldMapper<Price_tier2> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads the tier's optional objects and quantity in index order.
       */
      operator fun invoke(reader: ResponseReader): Price_tier2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val discount = reader.readObject<Discount5>(RESPONSE_FIELDS[1]) { Discount5.invoke(it) }
        val final_price = reader.readObject<Final_price5>(RESPONSE_FIELDS[2]) { Final_price5.invoke(it) }
        val quantity = reader.readDouble(RESPONSE_FIELDS[3])
        return Price_tier2(__typename, discount, final_price, quantity)
      }
    }
  }

    /**
     * Same layout as Price_tier, used in Product2's price_tiers with Discount7 and Final_price7.
     */
    data class Price_tier3(
            val __typename: String = "TierPrice",
            val discount: Discount7?,
            val final_price: Final_price7?,
            val quantity: Double?
    ) {
        /**
         * Writes the four fields through a local writer variable in index order.
         */
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.K(RESPONSE_FIELDS[1], discount?.marshaller())
                responseWriter.K(RESPONSE_FIELDS[2], final_price?.marshaller())
                responseWriter.G(RESPONSE_FIELDS[3], quantity)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.forString("__typename", "__typename", false),
                    ResponseFieldFactory.forObject("discount", "discount", true),
                    ResponseFieldFactory.forObject("final_price", "final_price", true),
                    ResponseFieldFactory.forDouble("quantity", "quantity", true)
            )

            fun Mapper(): ResponseFieldMapper<Price_tier3> = ResponseFieldMapper { invoke(it) }

            /**
             * Reads __typename, the optional discount and final price, then quantity.
             */
            operator fun invoke(reader: ResponseReader): Price_tier3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val discount = reader.readObject(RESPONSE_FIELDS[1]) { objectReader -> Discount7.invoke(objectReader) }
                val final_price = reader.readObject(RESPONSE_FIELDS[2]) { objectReader -> Final_price7.invoke(objectReader) }
                val quantity = reader.readDouble(RESPONSE_FIELDS[3])
                return Price_tier3(__typename, discount, final_price, quantity)
            }
        }
    }

    /**
     * Product of a configurable variant, carrying only __typename and a Fragments wrapper around
     * ProductShortFragment. The SimpleProduct default applies only when the constructor is called
     * without that argument.
     */
    data class Product(
            val __typename: String = "SimpleProduct",
            val fragments: Fragments
    ) {
        /**
         * Writes __typename, then lets Fragments write into the same writer, so the fragment's
         * fields go into this product's object.
         */
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * invoke reads __typename through index 0; Fragments keeps its own descriptor array.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { invoke(it) }

            /**
             * Reads __typename, then hands the same reader to Fragments.invoke, which reads the
             * spread fragment from the same object.
             */
            operator fun invoke(reader: ResponseReader): Product {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Product(__typename, fragments)
            }
        }

        /**
         * Holds the ProductShortFragment spread into a variant product. Here the property is
         * nullable, whereas the Similar wrappers require it.
         */
        data class Fragments(
                val productShortFragment: ProductShortFragment?
        ) {
            /**
             * Passes the fragment's marshaller to the writer, or null when productShortFragment is
             * null.
             */
            fun marshaller(): Marshaller = object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    (writer as c_2).H(productShortFragment?.marshaller())
                }
            }

            /**
             * The single descriptor's condition lists seven product type names.
             */
            companion object {
                // The short product fragment applies only to these product types
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false,
                                listOf(CartPresentationModel(listOf("VirtualProduct", "SimpleProduct",
                                        "DownloadableProduct", "GiftCardProduct", "BundleProduct", "GroupedProduct",
                                        "ConfigurableProduct"))))
                )

                /**
                 * Mapper form of invoke.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

                /**
                 * Reads the fragment through the single FRAGMENT descriptor and builds it with
                 * ProductShortFragment.invoke from the fragment reader.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    // No `!!` here: a null result is kept, unlike the Similar wrappers.
                    val productShortFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ProductShortFragment.invoke(fragmentReader)
                    }
                    return Fragments(productShortFragment)
                }
            }
        }
    }

    /**
     * Product nested in a bundle Option, holding id, name, sku, a Small_image3 and __typename.
     * Unlike the other classes here, __typename is declared last and sits at descriptor index 4.
     */
    data class Product1(
            val id: Int?,
            val name: String?,
            val sku: String?,
            val small_image: Small_image3?,
            val __typename: String = "ProductInterface"
    ) {
        /**
         * Writes in index order 0 to 4, so __typename is written after the other fields.
         */
        fun marshaller(): Marshaller = object : Marshaller {
            override fun marshal(writer: ResponseWriter) {
                val responseWriter = writer as c_2
                responseWriter.I(RESPONSE_FIELDS[0], id)
                responseWriter.L(name, RESPONSE_FIELDS[1])
                responseWriter.L(sku, RESPONSE_FIELDS[2])
                responseWriter.K(RESPONSE_FIELDS[3], small_image?.marshaller())
                responseWriter.L(__typename, RESPONSE_FIELDS[4])
            }
        }

        companion object {
            /**
             * Five descriptors with __typename at the end; index 4 is the only one with a false
             * flag.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.forInt("id", "id", true),
                    ResponseFieldFactory.forString("name", "name", true),
                    ResponseFieldFactory.forString("sku", "sku", true),
                    ResponseFieldFactory.forObject("small_image", "small_image", true),
                    ResponseFieldFactory.forString("__typename", "__typename", false)
            )

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Product1> = ResponseFieldMapper { invoke(it) }

            /**
             * Reads id first and __typename last, mirroring the array order.
             */
            operator fun invoke(reader: ResponseReader): Product1 {
                val id = reader.readInt(RESPONSE_FIELDS[0])
                val name = reader.readString(RESPONSE_FIELDS[1])
                val sku = reader.readString(RESPONSE_FIELDS[2])
                val small_image = reader.readObject(RESPONSE_FIELDS[3]) { objectReader -> Small_image3.invoke(objectReader) }
                // The `!!` on the last read still makes __typename required.
                val __typename = reader.readString(RESPONSE_FIELDS[4])!!
                // Positional call in the declaration order id, name, sku, small_image, __typename.
                // name and sku are both String?, so their order must be kept by hand.
                return Product1(id, name, sku, small_image, __typename)
            }
        }
    }

  /**
   * Full product of a wishlist entry: the shared product fields plus three nullable type-specific
   * shapes. The three As* properties are read with fragment descriptors that carry different
   * type-name conditions, so which of them can hold a value depends on the product's type name.
   * price_range is required. The nested copies used here carry the suffix 3, except small_image,
   * which uses Small_image4.
   */
  data class Product2(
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
    val short_description: Short_description3?,
    val description: Description3?,
    val categories: List<Category3?>?,
    val image: Image3?,
    val small_image: Small_image4?,
    val thumbnail: Thumbnail3?,
    val media_gallery: List<Media_gallery3?>?,
    val cup_size: Int?,
    val aromatic_filter: String?,
    val intensity: Int?,
    val machine_range: Int?,
    val aromatic_profile: Int?,
    val coffee_origin: String?,
    val color: Int?,
    val country_of_manufacture: String?,
    val country_orgin: String?,
    val created_at: String?,
    val id: Int?,
    val mac_capsule_container_capacity: String?,
    val machine_dimensions: String?,
    val machine_coffee_cups: String?,
    val price_range: Price_range3,
    val price_tiers: List<Price_tier3?>?,
    val special_from_date: String?,
    val special_price: Double?,
    val special_to_date: String?,
    val product_label: String?,
    val new_from_date: String?,
    val is_milk: Int?,

    /**
     * Read from the upsell_products response field.
     */
    val similar: List<Similar3?>?,
    val asPhysicalProductInterface: AsPhysicalProductInterface?,
    val asConfigurableProduct: AsConfigurableProduct?,
    val asBundleProduct: AsBundleProduct?
  ) {
    // Writes the 42 shared fields in index order 0 to 41, then the three shapes. A shape that was
    // not read passes null.
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        // Fields are written in the order of RESPONSE_FIELDS.
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.L(name, RESPONSE_FIELDS[1])
        writer.L(stock_status?.rawValue, RESPONSE_FIELDS[2])
        writer.L(sku, RESPONSE_FIELDS[3])
        writer.L(acidity, RESPONSE_FIELDS[4])
        writer.L(body, RESPONSE_FIELDS[5])
        writer.L(bitterness, RESPONSE_FIELDS[6])
        writer.L(roasting, RESPONSE_FIELDS[7])
        writer.L(roasting_label, RESPONSE_FIELDS[8])
        writer.L(origin, RESPONSE_FIELDS[9])
        writer.I(RESPONSE_FIELDS[10], add_ten_capsules)
        writer.I(RESPONSE_FIELDS[11], attribute_set_id)
        // Object children are written through their marshaller, or as null when the child is
        // absent.
        writer.K(RESPONSE_FIELDS[12], short_description?.marshaller())
        writer.K(RESPONSE_FIELDS[13], description?.marshaller())
        writer.J(RESPONSE_FIELDS[14], categories) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        writer.K(RESPONSE_FIELDS[15], image?.marshaller())
        writer.K(RESPONSE_FIELDS[16], small_image?.marshaller())
        writer.K(RESPONSE_FIELDS[17], thumbnail?.marshaller())
        writer.J(RESPONSE_FIELDS[18], media_gallery) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        writer.I(RESPONSE_FIELDS[19], cup_size)
        writer.L(aromatic_filter, RESPONSE_FIELDS[20])
        writer.I(RESPONSE_FIELDS[21], intensity)
        writer.I(RESPONSE_FIELDS[22], machine_range)
        writer.I(RESPONSE_FIELDS[23], aromatic_profile)
        writer.L(coffee_origin, RESPONSE_FIELDS[24])
        writer.I(RESPONSE_FIELDS[25], color)
        writer.L(country_of_manufacture, RESPONSE_FIELDS[26])
        writer.L(country_orgin, RESPONSE_FIELDS[27])
        writer.L(created_at, RESPONSE_FIELDS[28])
        writer.I(RESPONSE_FIELDS[29], id)
        writer.L(mac_capsule_container_capacity, RESPONSE_FIELDS[30])
        writer.L(machine_dimensions, RESPONSE_FIELDS[31])
        writer.L(machine_coffee_cups, RESPONSE_FIELDS[32])
        // price_range is non-null, so it is written without `?.`.
        writer.K(RESPONSE_FIELDS[33], price_range.marshaller())
        writer.J(RESPONSE_FIELDS[34], price_tiers) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        writer.L(special_from_date, RESPONSE_FIELDS[35])
        writer.G(RESPONSE_FIELDS[36], special_price)
        writer.L(special_to_date, RESPONSE_FIELDS[37])
        writer.L(product_label, RESPONSE_FIELDS[38])
        writer.L(new_from_date, RESPONSE_FIELDS[39])
        writer.I(RESPONSE_FIELDS[40], is_milk)
        // similar, the response name for upsell_products, is written as a list of Similar3, each
        // carrying its short fragment.
        writer.J(RESPONSE_FIELDS[41], similar) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        // Each shape's marshaller writes that shape's own copy of the product fields, plus its own
        // extra fields.
        writer.H(asPhysicalProductInterface?.marshaller())
        writer.H(asConfigurableProduct?.marshaller())
        writer.H(asBundleProduct?.marshaller())
      }
    }

    // Descriptors and readers for Product2; Items_v2 calls invoke for each entry's product.
    companion object {
      /**
       * 45 descriptors: the shared 42 in the same order as in the shapes, then fragment
       * descriptors at 42, 43 and 44. Their type-name lists decide which shape applies: a
       * ConfigurableProduct is named in 42 and 43, a BundleProduct in 42 and 44, a SimpleProduct
       * only in 42, and a VirtualProduct in none of them.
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
        // Type conditions for the physical, configurable and bundle product fragments.
        ResponseFieldFactory.forFragment(listOf(PossibleTypesCondition(listOf("SimpleProduct","GiftCardProduct","BundleProduct","GroupedProduct","ConfigurableProduct")))),
        ResponseFieldFactory.forFragment(listOf(PossibleTypesCondition(listOf("ConfigurableProduct")))),
        ResponseFieldFactory.forFragment(listOf(PossibleTypesCondition(listOf("BundleProduct"))))
      )

            /**
             * Mapper with an inferred return type, wrapping invoke.
             */
            fun Mapper() = j_2.invoke { invoke(it) }

            /**
             * Reads the shared block in index order, then the three shapes, then builds the
             * product with named arguments.
             */
            operator fun invoke(reader: n): Product2 {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val name = reader.c(RESPONSE_FIELDS[1])
                val stock_status = reader.c(RESPONSE_FIELDS[2])
                // Same effect as the `?.let` conversion used elsewhere: null stays null, and
                // otherwise safeValueOf converts the raw string.
                val ret_stock_status = if (stock_status != null) ProductStockStatus.safeValueOf(stock_status) else null
                val sku = reader.c(RESPONSE_FIELDS[3])
                val acidity = reader.c(RESPONSE_FIELDS[4])
                val body = reader.c(RESPONSE_FIELDS[5])
                val bitterness = reader.c(RESPONSE_FIELDS[6])
                val roasting = reader.c(RESPONSE_FIELDS[7])
                val roasting_label = reader.c(RESPONSE_FIELDS[8])
                val origin = reader.c(RESPONSE_FIELDS[9])
                val add_ten_capsules = reader.f(RESPONSE_FIELDS[10])
                val attribute_set_id = reader.f(RESPONSE_FIELDS[11])
                // Each nested-object lambda names its parameter reader, shadowing the outer one,
                // so the child's invoke receives the nested object's reader.
                val short_description = reader.g<Short_description3>(RESPONSE_FIELDS[12]) { reader -> Short_description3(reader) }
                val description = reader.g<Description3>(RESPONSE_FIELDS[13]) { reader -> Description3(reader) }
                val categories = reader.h<Category3>(RESPONSE_FIELDS[14]) { reader -> reader.readObject<Category3> { reader -> Category3(reader) } }
                val image = reader.g<Image3>(RESPONSE_FIELDS[15]) { reader -> Image3(reader) }
                val small_image = reader.g<Small_image4>(RESPONSE_FIELDS[16]) { reader -> Small_image4(reader) }
                val thumbnail = reader.g<Thumbnail3>(RESPONSE_FIELDS[17]) { reader -> Thumbnail3(reader) }
                val media_gallery = reader.h<Media_gallery3>(RESPONSE_FIELDS[18]) { reader -> reader.readObject<Media_gallery3> { reader -> Media_gallery3(reader) } }
                val cup_size = reader.f(RESPONSE_FIELDS[19])
                val aromatic_filter = reader.c(RESPONSE_FIELDS[20])
                val intensity = reader.f(RESPONSE_FIELDS[21])
                val machine_range = reader.f(RESPONSE_FIELDS[22])
                val aromatic_profile = reader.f(RESPONSE_FIELDS[23])
                val coffee_origin = reader.c(RESPONSE_FIELDS[24])
                val color = reader.f(RESPONSE_FIELDS[25])
                val country_of_manufacture = reader.c(RESPONSE_FIELDS[26])
                val country_orgin = reader.c(RESPONSE_FIELDS[27])
                val created_at = reader.c(RESPONSE_FIELDS[28])
                val id = reader.f(RESPONSE_FIELDS[29])
                val mac_capsule_container_capacity = reader.c(RESPONSE_FIELDS[30])
                val machine_dimensions = reader.c(RESPONSE_FIELDS[31])
                val machine_coffee_cups = reader.c(RESPONSE_FIELDS[32])
                // price_range is required, so a missing one throws before any shape is read.
                val price_range = reader.g<Price_range3>(RESPONSE_FIELDS[33]) { reader -> Price_range3(reader) }!!
                val price_tiers = reader.h<Price_tier3>(RESPONSE_FIELDS[34]) { reader -> reader.readObject<Price_tier3> { reader -> Price_tier3(reader) } }
                val special_from_date = reader.c(RESPONSE_FIELDS[35])
                val special_price = reader.b(RESPONSE_FIELDS[36])
                val special_to_date = reader.c(RESPONSE_FIELDS[37])
                val product_label = reader.c(RESPONSE_FIELDS[38])
                val new_from_date = reader.c(RESPONSE_FIELDS[39])
                val is_milk = reader.f(RESPONSE_FIELDS[40])
                // similar comes from the upsell_products field through the alias in descriptor 41.
                val similar = reader.h<Similar3>(RESPONSE_FIELDS[41]) { reader -> reader.readObject<Similar3> { reader -> Similar3(reader) } }
                // The reader passed to the lambda goes to AsPhysicalProductInterface's invoke,
                // which reads the shared fields again with its own descriptors, then weight.
                val asPhysicalProductInterface = reader.e<AsPhysicalProductInterface>(RESPONSE_FIELDS[42]) { reader -> AsPhysicalProductInterface(reader) }
                // Descriptor 43 names only ConfigurableProduct, so this read concerns configurable
                // products alone.
                val asConfigurableProduct = reader.e<AsConfigurableProduct>(RESPONSE_FIELDS[43]) { reader -> AsConfigurableProduct(reader) }
                // Descriptor 44 names only BundleProduct.
                val asBundleProduct = reader.e<AsBundleProduct>(RESPONSE_FIELDS[44]) { reader -> AsBundleProduct(reader) }
                // Named arguments; stock_status takes the converted enum, not the raw string.
                return Product2(
                    __typename = __typename,
                    name = name,
                    stock_status = ret_stock_status,
                    sku = sku,
                    acidity = acidity,
                    body = body,
                    bitterness = bitterness,
                    roasting = roasting,
                    roasting_label = roasting_label,
                    origin = origin,
                    add_ten_capsules = add_ten_capsules,
                    attribute_set_id = attribute_set_id,
                    short_description = short_description,
                    description = description,
                    categories = categories,
                    image = image,
                    small_image = small_image,
                    thumbnail = thumbnail,
                    media_gallery = media_gallery,
                    cup_size = cup_size,
                    aromatic_filter = aromatic_filter,
                    intensity = intensity,
                    machine_range = machine_range,
                    aromatic_profile = aromatic_profile,
                    coffee_origin = coffee_origin,
                    color = color,
                    country_of_manufacture = country_of_manufacture,
                    country_orgin = country_orgin,
                    created_at = created_at,
                    id = id,
                    mac_capsule_container_capacity = mac_capsule_container_capacity,
                    machine_dimensions = machine_dimensions,
                    machine_coffee_cups = machine_coffee_cups,
                    price_range = price_range,
                    price_tiers = price_tiers,
                    special_from_date = special_from_date,
                    special_price = special_price,
                    special_to_date = special_to_date,
                    product_label = product_label,
                    new_from_date = new_from_date,
                    is_milk = is_milk,
                    similar = similar,
                    asPhysicalProductInterface = asPhysicalProductInterface,
                    asConfigurableProduct = asConfigurableProduct,
                    asBundleProduct = asBundleProduct
                )
            }
    }
  }

    /**
     * Regular price under Minimum_price in the physical shape. It is a data class that declares
     * its own equals, hashCode and toString, so Kotlin uses these instead of generating them.
     */
    data class Regular_price(
        val __typename: String = "Money",
        val value: Double?
    ) {
        /**
         * Compares the type name, then the value as Any?. With that cast, the Double comparison
         * goes through equals rather than IEEE rules: two NaN values compare equal, and 0.0
         * differs from -0.0, which keeps equals consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Regular_price) return false
            if (__typename != other.__typename) return false
            // Without the Any? casts the comparison would follow IEEE 754, where NaN differs from
            // itself.
            if ((value as Any?) != (other.value as Any?)) return false

            return true
        }

        /**
         * Combines the two fields with the usual 31 multiplier.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Example: with h as the type name's hash and value null, the result is 31 * h + 0.
            // Int overflow wraps silently.
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        /**
         * Formats, for example, as Regular_price(__typename=Money, value=12.0).
         */
        override fun toString(): String {
            return "Regular_price(__typename=$__typename, value=$value)"
        }

        /**
         * Anonymous marshaller writing __typename, then value.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: p_2) {
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).G(RESPONSE_FIELDS[1], value)
                }
            }
        }

        companion object {
            /**
             * Two descriptors built with the aliased type name; value has optional true.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                b0_2(
                    FieldType.DOUBLE,
                    "value",
                    "value",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            /**
             * Mapper with an inferred type, wrapping invoke.
             */
            fun Mapper() = j_2.invoke { invoke(it) }

            /**
             * Reads the type name with `!!` and the value as a nullable Double.
             */
            operator fun invoke(reader: n): Regular_price {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val value = reader.b(RESPONSE_FIELDS[1])
                return Regular_price(
                    __typename = __typename,
                    value = value
                )
            }
        }
    }

  /**
   * Regular price under Minimum_price1 in the configurable shape, relying on the data class's
   * generated equality.
   */
  data class Regular_price1(
    val __typename: String = "Money",
    val value: Double?
  ) {
    companion object {
      /**
       * Two descriptors: a required STRING and an optional DOUBLE.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.DOUBLE,
          "value",
          "value",
          emptyMap(),
          true,
          emptyList()
        )
      )

      /**
       * Reads __typename with `!!` and value without it.
       */
      operator fun invoke(reader: ResponseReader): Regular_price1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readDouble(RESPONSE_FIELDS[1])
        return Regular_price1(
          __typename = __typename,
          value = value
        )
      }

      /**
       * Mapper as an explicit object expression delegating to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Regular_price1> = object : ResponseFieldMapper<Regular_price1> {
        override fun map(reader: ResponseReader): Regular_price1 = Regular_price1.invoke(reader)
      }
    }

    /**
     * Writes __typename then value.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).G(RESPONSE_FIELDS[1], value)
    }
  }

  /**
   * Same layout as Regular_price1, used under Minimum_price2 in the bundle shape.
   */
  data class Regular_price2(
    val __typename: String = "Money",
    val value: Double?
  ) {
    companion object {
      /**
       * Same two descriptors as Regular_price1.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.DOUBLE,
          "value",
          "value",
          emptyMap(),
          true,
          emptyList()
        )
      )

      /**
       * A missing __typename throws; value may be null.
       */
      operator fun invoke(reader: ResponseReader): Regular_price2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readDouble(RESPONSE_FIELDS[1])
        return Regular_price2(
          __typename = __typename,
          value = value
        )
      }

      /**
       * Mapper as an object expression delegating to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Regular_price2> = object : ResponseFieldMapper<Regular_price2> {
        override fun map(reader: ResponseReader): Regular_price2 = Regular_price2.invoke(reader)
      }
    }

    /**
     * Writes the two fields in index order.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).G(RESPONSE_FIELDS[1], value)
    }
  }

  /**
   * Same layout as Regular_price1, used under Minimum_price3 in Product2.
   */
  data class Regular_price3(
    val __typename: String = "Money",
    val value: Double?
  ) {
    companion object {
      /**
       * Two descriptors; only __typename is required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.DOUBLE,
          "value",
          "value",
          emptyMap(),
          true,
          emptyList()
        )
      )

      /**
       * Reads the two fields and constructs by name.
       */
      operator fun invoke(reader: ResponseReader): Regular_price3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readDouble(RESPONSE_FIELDS[1])
        return Regular_price3(
          __typename = __typename,
          value = value
        )
      }

      /**
       * Mapper as an object expression delegating to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Regular_price3> = object : ResponseFieldMapper<Regular_price3> {
        override fun map(reader: ResponseReader): Regular_price3 = Regular_price3.invoke(reader)
      }
    }

    /**
     * Writes __typename, then value.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).G(RESPONSE_FIELDS[1], value)
    }
  }

  /**
   * Short HTML description under AsPhysicalProductInterface. html is non-null, so the object
   * cannot be read without it.
   */
  data class Short_description(
    val __typename: String = "ComplexTextValue",
    val html: String
  ) {
    companion object {
      /**
       * Two STRING descriptors, both with optional false.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.STRING,
          "html",
          "html",
          emptyMap(),
          false,
          emptyList()
        )
      )

      /**
       * Reads both strings, and either one missing throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Short_description {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val html = reader.readString(RESPONSE_FIELDS[1])!!
        return Short_description(
          __typename = __typename,
          html = html
        )
      }

      /**
       * Mapper as an object expression delegating to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Short_description> = object : ResponseFieldMapper<Short_description> {
        override fun map(reader: ResponseReader): Short_description = Short_description.invoke(reader)
      }
    }

    /**
     * Writes __typename then html.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).L(html, RESPONSE_FIELDS[1])
    }
  }

  /**
   * Same layout as Short_description, used by AsConfigurableProduct.
   */
  data class Short_description1(
    val __typename: String = "ComplexTextValue",
    val html: String
  ) {
    companion object {
      /**
       * Two required STRING descriptors.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.STRING,
          "html",
          "html",
          emptyMap(),
          false,
          emptyList()
        )
      )

      /**
       * Reads __typename and html with `!!`.
       */
      operator fun invoke(reader: ResponseReader): Short_description1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val html = reader.readString(RESPONSE_FIELDS[1])!!
        return Short_description1(
          __typename = __typename,
          html = html
        )
      }

      /**
       * Mapper as an object expression delegating to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Short_description1> = object : ResponseFieldMapper<Short_description1> {
        override fun map(reader: ResponseReader): Short_description1 =
            Short_description1.invoke(reader)
      }
    }

    /**
     * Writes the two strings in index order.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).L(html, RESPONSE_FIELDS[1])
    }
  }

  /**
   * Same layout as Short_description, used by AsBundleProduct.
   */
  data class Short_description2(
    val __typename: String = "ComplexTextValue",
    val html: String
  ) {
    companion object {
      /**
       * Both descriptors are required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
          FieldType.STRING,
          "__typename",
          "__typename",
          emptyMap(),
          false,
          emptyList()
        ),
        ResponseField(
          FieldType.STRING,
          "html",
          "html",
          emptyMap(),
          false,
          emptyList()
        )
      )

      /**
       * Both reads are required; a missing html fails the whole bundle shape's read.
       */
      operator fun invoke(reader: ResponseReader): Short_description2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val html = reader.readString(RESPONSE_FIELDS[1])!!
        return Short_description2(
          __typename = __typename,
          html = html
        )
      }

      /**
       * Mapper as an object expression delegating to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Short_description2> = object : ResponseFieldMapper<Short_description2> {
        override fun map(reader: ResponseReader): Short_description2 =
            Short_description2.invoke(reader)
      }
    }

    /**
     * Writes __typename, then html.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
      (writer as c_2).L(html, RESPONSE_FIELDS[1])
    }
  }

    /**
     * Same layout as Short_description, used by Product2.
     */
    data class Short_description3(
        val __typename: String = "ComplexTextValue",
        val html: String
    ) {
        /**
         * Writes __typename and html, using `this.` inside the lambda, which still refers to the
         * instance.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(
                    this.__typename,
                    RESPONSE_FIELDS[0]
                )
                (writer as c_2).L(
                    this.html,
                    RESPONSE_FIELDS[1]
                )
            }
        }

        companion object {
            /**
             * Two required STRING descriptors.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "html",
                    "html",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Short_description3> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            /**
             * Reads both strings with `!!` and constructs by position.
             */
            operator fun invoke(reader: ResponseReader): Short_description3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val html = reader.readString(RESPONSE_FIELDS[1])!!
                return Short_description3(
                    __typename,
                    html
                )
            }
        }
    }

    /**
     * Upsell product in AsPhysicalProductInterface's similar list: its __typename plus a required
     * ProductShortFragment held in Fragments.
     */
    data class Similar(
        val __typename: String = "ProductInterface",
        val fragments: Fragments
    ) {

        /**
         * Writes __typename, then lets Fragments write into the same writer.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(
                    this.__typename,
                    RESPONSE_FIELDS[0]
                )
                // Passing the same writer puts the fragment's fields into this entry's object.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * invoke reads __typename through index 0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Similar> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            /**
             * Reads __typename, then builds Fragments from the same reader.
             */
            operator fun invoke(reader: ResponseReader): Similar {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments(reader) resolves to the nested companion's invoke.
                val fragments = Fragments(reader)
                return Similar(
                    __typename,
                    fragments
                )
            }
        }

        /**
         * Holds the required short fragment: the property is non-null, and invoke enforces it with
         * `!!`.
         */
        data class Fragments (
            val productShortFragment: ProductShortFragment
        ) {
            /**
             * Builds the fragment's marshaller first, then hands it to the writer.
             */
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    val `_$productShortFragment` = productShortFragment.marshaller()
                    (writer as c_2).H(`_$productShortFragment`)
                }
            }

            companion object {
                /**
                 * A single FRAGMENT descriptor with empty conditions, unlike Product.Fragments,
                 * which lists seven type names.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )

                /**
                 * Mapper form of invoke.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
                }

                /**
                 * Builds the short fragment from the fragment reader.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The nullable result is dereferenced with `!!`, so an entry whose fragment
                    // comes back null throws NullPointerException.
                    val productShortFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ProductShortFragment(fragmentReader)
                    }!! as ProductShortFragment
                    return Fragments(
                        productShortFragment
                    )
                }
            }
        }
    }

    /**
     * Same layout as Similar, used in AsConfigurableProduct's similar list.
     */
    data class Similar1(
        val __typename: String = "ProductInterface",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then the Fragments output into the same writer.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(
                    this.__typename,
                    RESPONSE_FIELDS[0]
                )
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * invoke reads __typename through index 0 of these descriptors.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Similar1> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            /**
             * Reads __typename, then the required fragment through Fragments.
             */
            operator fun invoke(reader: ResponseReader): Similar1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Similar1(
                    __typename,
                    fragments
                )
            }
        }

        /**
         * Required short fragment for a configurable product's similar entry.
         */
        data class Fragments (
            val productShortFragment: ProductShortFragment
        ) {
            /**
             * Hands the fragment's marshaller to the writer.
             */
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    val `_$productShortFragment` = productShortFragment.marshaller()
                    (writer as c_2).H(`_$productShortFragment`)
                }
            }

            companion object {
                /**
                 * One FRAGMENT descriptor with empty conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )

                /**
                 * Mapper form of invoke.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
                }

                /**
                 * A null fragment throws through `!!`, so Similar1 always holds one.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val productShortFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ProductShortFragment(fragmentReader)
                    }!! as ProductShortFragment
                    return Fragments(
                        productShortFragment
                    )
                }
            }
        }
    }

    /**
     * Same layout as Similar, used in AsBundleProduct's similar list.
     */
    data class Similar2(
        val __typename: String = "ProductInterface",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then delegates to Fragments with the same writer.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(
                    this.__typename,
                    RESPONSE_FIELDS[0]
                )
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * invoke reads index 0 for the type name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField(
                    FieldType.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )

            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Similar2> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            /**
             * Reads __typename, then builds Fragments from the same reader.
             */
            operator fun invoke(reader: ResponseReader): Similar2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return Similar2(
                    __typename,
                    fragments
                )
            }
        }

        /**
         * Required short fragment for a bundle product's similar entry.
         */
        data class Fragments (
            val productShortFragment: ProductShortFragment
        ) {
            /**
             * Builds the fragment's marshaller and hands it to the writer.
             */
            fun marshaller(): Marshaller {
                return Marshaller { writer ->
                    val `_$productShortFragment` = productShortFragment.marshaller()
                    (writer as c_2).H(`_$productShortFragment`)
                }
            }

            companion object {
                /**
                 * One FRAGMENT descriptor with empty conditions.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(
                        FieldType.FRAGMENT,
                        "__typename",
                        "__typename",
                        emptyMap(),
                        false,
                        emptyList()
                    )
                )

                /**
                 * Mapper form of invoke.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        invoke(reader)
                    }
                }

                /**
                 * `!!` makes the fragment required, like the other Similar wrappers.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val productShortFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ProductShortFragment(fragmentReader)
                    }!! as ProductShortFragment
                    return Fragments(
                        productShortFragment
                    )
                }
            }
        }
    }

  /**
   * Same layout as Similar, used in Product2's similar list; its Fragments class is declared
   * before the marshaller.
   */
  data class Similar3(
    val __typename: String = "ProductInterface",
    val fragments: Fragments
  ) {
    /**
     * Holds the required ProductShortFragment for this entry.
     */
    data class Fragments(
      val productShortFragment: ProductShortFragment
    ) {
      /**
       * Anonymous marshaller handing the fragment's marshaller to the writer.
       */
      fun marshaller(): Marshaller {
        return object : Marshaller {
          override fun marshal(writer: ResponseWriter) {
            (writer as c_2).H(productShortFragment.marshaller())
          }
        }
      }

      companion object {
        /**
         * One FRAGMENT descriptor with empty conditions.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
        )

        /**
         * Mapper form of invoke.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        /**
         * Reads the fragment and wraps it by name.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          // The trailing `!!` throws when the fragment read yields null.
          val productShortFragment =
              reader.readFragment(RESPONSE_FIELDS[0]){ reader -> ProductShortFragment(reader) }!!
          return Fragments(
            productShortFragment = productShortFragment
          )
        }
      }
    }

    /**
     * Anonymous marshaller, so properties are qualified with `this@Similar3`.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Similar3.__typename, RESPONSE_FIELDS[0])
          // The fragment writes into the same writer right after __typename.
          this@Similar3.fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
      )

      /**
       * Mapper form of invoke.
       */
      fun Mapper(): ResponseFieldMapper<Similar3> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads __typename, then builds Fragments from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Similar3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Similar3(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Small image under AsPhysicalProductInterface, with hand-written toString, equals and hashCode
   * that replace the data class's generated ones.
   */
  data class Small_image(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    /**
     * Anonymous marshaller writing __typename, url and label, qualified with `this@Small_image`.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Small_image.__typename, RESPONSE_FIELDS[0])
          writer.L(this@Small_image.url, RESPONSE_FIELDS[1])
          writer.L(this@Small_image.label, RESPONSE_FIELDS[2])
        }
      }
    }

    /**
     * Formats, for example, as Small_image(__typename=ProductImage, url=null, label=null).
     */
    override fun toString(): String = "Small_image(__typename=$__typename, url=$url, label=$label)"

    /**
     * Compares the three properties one by one.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Small_image) return false
      val rhs = other
      // String? equality treats two null urls as equal, so images without a url or label can still
      // compare equal.
      return this.__typename == rhs.__typename &&
          this.url == rhs.url &&
          this.label == rhs.label
    }

    /**
     * Combines the three hashes with the 31 multiplier, counting null as 0.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Example: with h as the type name's hash and both url and label null, the result is (h * 31
      // + 0) * 31 + 0 = 961 * h, wrapping on overflow.
      result = (result * 31) + (url?.hashCode() ?: 0)
      result = (result * 31) + (label?.hashCode() ?: 0)
      return result
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Small_image> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads the required type name and the two optional strings.
       */
      operator fun invoke(reader: ResponseReader): Small_image {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Small_image(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }
  }

  /**
   * Same layout and overrides as Small_image, used for AsConfigurableProduct's small_image.
   */
  data class Small_image1(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    /**
     * Writes the three fields in index order.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Small_image1.__typename, RESPONSE_FIELDS[0])
          writer.L(this@Small_image1.url, RESPONSE_FIELDS[1])
          writer.L(this@Small_image1.label, RESPONSE_FIELDS[2])
        }
      }
    }

    /**
     * Formats as Small_image1(__typename=..., url=..., label=...).
     */
    override fun toString(): String = "Small_image1(__typename=$__typename, url=$url, label=$label)"

    /**
     * Equal only when __typename, url and label all match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Small_image1) return false
      val rhs = other
      return this.__typename == rhs.__typename &&
          this.url == rhs.url &&
          this.label == rhs.label
    }

    /**
     * Example: with type-name hash h, url hash u and label null, the result is (h * 31 + u) * 31.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + (url?.hashCode() ?: 0)
      result = (result * 31) + (label?.hashCode() ?: 0)
      return result
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Small_image1> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads the three fields and constructs by name.
       */
      operator fun invoke(reader: ResponseReader): Small_image1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Small_image1(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }
  }

  /**
   * Same layout and overrides as Small_image, used for AsBundleProduct's small_image.
   */
  data class Small_image2(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    /**
     * Writes __typename, url and label.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Small_image2.__typename, RESPONSE_FIELDS[0])
          writer.L(this@Small_image2.url, RESPONSE_FIELDS[1])
          writer.L(this@Small_image2.label, RESPONSE_FIELDS[2])
        }
      }
    }

    /**
     * Formats as Small_image2(__typename=..., url=..., label=...).
     */
    override fun toString(): String = "Small_image2(__typename=$__typename, url=$url, label=$label)"

    /**
     * Property-by-property comparison after the identity and type checks.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Small_image2) return false
      val rhs = other
      return this.__typename == rhs.__typename &&
          this.url == rhs.url &&
          this.label == rhs.label
    }

    /**
     * Combines the hashes, with 0 for a null url or label.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + (url?.hashCode() ?: 0)
      result = (result * 31) + (label?.hashCode() ?: 0)
      return result
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Small_image2> = ResponseFieldMapper { invoke(it) }

      /**
       * A missing __typename throws; url and label may be null.
       */
      operator fun invoke(reader: ResponseReader): Small_image2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Small_image2(
          __typename = __typename,
          url = url,
          label = label
        )
      }
    }
  }

  /**
   * Swatch of a configurable option value; value is an optional string.
   */
  data class Swatch_data(
    val __typename: String = "SwatchDataInterface",
    val value: String?
  ) {
    /**
     * Writes __typename, then value.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        (writer as c_2).L(value, RESPONSE_FIELDS[1])
      }
    }

    /**
     * A raw string still interpolates, so this formats as Swatch_data(__typename=..., value=...).
     */
    override fun toString(): String = """Swatch_data(__typename=$__typename, value=$value)"""

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "value", "value", emptyMap(), true, emptyList())
      )

      /**
       * Reads __typename with `!!` and value as nullable.
       */
      operator fun invoke(reader: ResponseReader): Swatch_data {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readString(RESPONSE_FIELDS[1])
        return Swatch_data(
          __typename = __typename,
          value = value
        )
      }

      /**
       * Mapper form of invoke.
       */
      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Swatch_data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Image of a bundle option's Product1, with url only and no label, matching the small_image
   * selection under options in FRAGMENT_DEFINITION.
   */
  data class Small_image3(
    val __typename: String = "ProductImage",
    /**
     * The URL of the product image
     */
    val url: String?
  ) {
    /**
     * Writes __typename, then url.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        (writer as c_2).L(url, RESPONSE_FIELDS[1])
      }
    }

    /**
     * Formats as Small_image3(__typename=..., url=...).
     */
    override fun toString(): String = """Small_image3(__typename=$__typename, url=$url)"""

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList())
      )

      /**
       * Reads the required type name and the optional url.
       */
      operator fun invoke(reader: ResponseReader): Small_image3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Small_image3(
          __typename = __typename,
          url = url
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Small_image3> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Small image of Product2, with optional url and label.
   */
  data class Small_image4(
    val __typename: String = "ProductImage",
    /**
     * The URL of the product image
     */
    val url: String?,
    /**
     * The label of the product image
     */
    val label: String?
  ) {
    /**
     * Writes the three fields in index order.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        (writer as c_2).L(url, RESPONSE_FIELDS[1])
        (writer as c_2).L(label, RESPONSE_FIELDS[2])
      }
    }

    /**
     * Formats as Small_image4(__typename=..., url=..., label=...).
     */
    override fun toString(): String = """Small_image4(__typename=$__typename, url=$url, label=$label)"""

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * Reads __typename with `!!`, then url and label.
       */
      operator fun invoke(reader: ResponseReader): Small_image4 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Small_image4(
          __typename = __typename,
          url = url,
          label = label
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Small_image4> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Thumbnail under AsPhysicalProductInterface, with optional url and label.
   */
  data class Thumbnail(
    val __typename: String = "ProductImage",
    /**
     * The URL of the product image
     */
    val url: String?,
    /**
     * The label of the product image
     */
    val label: String?
  ) {
    /**
     * Writes __typename, url and label.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        (writer as c_2).L(url, RESPONSE_FIELDS[1])
        (writer as c_2).L(label, RESPONSE_FIELDS[2])
      }
    }

    /**
     * Formats as Thumbnail(__typename=..., url=..., label=...).
     */
    override fun toString(): String = """Thumbnail(__typename=$__typename, url=$url, label=$label)"""

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * Reads the three fields; only __typename is required.
       */
      operator fun invoke(reader: ResponseReader): Thumbnail {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Thumbnail(
          __typename = __typename,
          url = url,
          label = label
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Thumbnail> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Same layout as Thumbnail, used by AsConfigurableProduct.
   */
  data class Thumbnail1(
    val __typename: String = "ProductImage",
    /**
     * The URL of the product image
     */
    val url: String?,
    /**
     * The label of the product image
     */
    val label: String?
  ) {
    /**
     * Writes the three fields in index order.
     */
    fun marshaller(): Marshaller {
      return Marshaller { writer ->
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        (writer as c_2).L(url, RESPONSE_FIELDS[1])
        (writer as c_2).L(label, RESPONSE_FIELDS[2])
      }
    }

    /**
     * Formats as Thumbnail1(__typename=..., url=..., label=...).
     */
    override fun toString(): String = """Thumbnail1(__typename=$__typename, url=$url, label=$label)"""

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * A missing __typename throws; the rest may be null.
       */
      operator fun invoke(reader: ResponseReader): Thumbnail1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        val label = reader.readString(RESPONSE_FIELDS[2])
        return Thumbnail1(
          __typename = __typename,
          url = url,
          label = label
        )
      }

      @Suppress("UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Thumbnail1> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

    /**
     * Same layout as Thumbnail, used by AsBundleProduct.
     */
    data class Thumbnail2(
        val __typename: String = "ProductImage",
        val url: String?,
        val label: String?
    ) {
        /**
         * Writes __typename, url and label.
         */
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            writer.L(url, RESPONSE_FIELDS[1])
            writer.L(label, RESPONSE_FIELDS[2])
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
              ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
              ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )
            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Thumbnail2> = ResponseFieldMapper { invoke(it) }

            /**
             * Builds the thumbnail straight from three reads with named arguments.
             */
            operator fun invoke(reader: ResponseReader): Thumbnail2 =
                Thumbnail2(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  url = reader.readString(RESPONSE_FIELDS[1]),
                  label = reader.readString(RESPONSE_FIELDS[2])
                )
        }
    }

    /**
     * Same layout as Thumbnail, used by Product2.
     */
    data class Thumbnail3(
        val __typename: String = "ProductImage",
        val url: String?,
        val label: String?
    ) {
        /**
         * Writes the three fields in index order.
         */
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            writer.L(url, RESPONSE_FIELDS[1])
            writer.L(label, RESPONSE_FIELDS[2])
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
              ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
              ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )
            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Thumbnail3> = ResponseFieldMapper { invoke(it) }

            /**
             * Named construction from the three reads; only the type name uses `!!`.
             */
            operator fun invoke(reader: ResponseReader): Thumbnail3 =
                Thumbnail3(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  url = reader.readString(RESPONSE_FIELDS[1]),
                  label = reader.readString(RESPONSE_FIELDS[2])
                )
        }
    }

    /**
     * One value of a configurable option, with labels, a default flag, its value_index and an
     * optional swatch.
     */
    data class Value(
        val __typename: String = "ConfigurableProductOptionsValues",
        val default_label: String?,
        val label: String?,
        val store_label: String?,
        val use_default_value: Boolean?,
        val value_index: Int?,
        val swatch_data: Swatch_data?
    ) {
        /**
         * Writes the seven fields in index order 0 to 6.
         */
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            writer.L(default_label, RESPONSE_FIELDS[1])
            writer.L(label, RESPONSE_FIELDS[2])
            writer.L(store_label, RESPONSE_FIELDS[3])
            // use_default_value, a Boolean?, goes through the same member as the string fields.
            writer.L(use_default_value, RESPONSE_FIELDS[4])
            writer.I(RESPONSE_FIELDS[5], value_index)
            // A null swatch_data passes a null marshaller.
            writer.K(RESPONSE_FIELDS[6], swatch_data?.marshaller())
        }

        companion object {
            /**
             * Seven descriptors; only __typename gets a false flag.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseFieldFactory.forString("__typename", "__typename", false),
              ResponseFieldFactory.forString("default_label", "default_label", true),
              ResponseFieldFactory.forString("label", "label", true),
              ResponseFieldFactory.forString("store_label", "store_label", true),
              ResponseFieldFactory.forBoolean("use_default_value", "use_default_value", true),
              ResponseFieldFactory.forInt("value_index", "value_index", true),
              ResponseFieldFactory.forObject("swatch_data", "swatch_data", true)
            )
            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }

            /**
             * Named construction. swatch_data is read as an object and built by Swatch_data.invoke
             * only when present.
             */
            operator fun invoke(reader: ResponseReader): Value =
                Value(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  default_label = reader.readString(RESPONSE_FIELDS[1]),
                  label = reader.readString(RESPONSE_FIELDS[2]),
                  store_label = reader.readString(RESPONSE_FIELDS[3]),
                  use_default_value = reader.readBoolean(RESPONSE_FIELDS[4]),
                  value_index = reader.readInt(RESPONSE_FIELDS[5]),
                  swatch_data = reader.readObject(RESPONSE_FIELDS[6]) { reader ->
                      Swatch_data.invoke(reader)
                  }
                )
        }
    }

    /**
     * One variant of a configurable product: the variant's Product, which carries its
     * ProductShortFragment, and its list of Attribute.
     */
    data class Variant(
        val __typename: String = "ConfigurableVariant",
        val product: Product?,
        val attributes: List<Attribute?>?
    ) {
        /**
         * Writes __typename, the optional product and the attribute list.
         */
        fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            writer.K(RESPONSE_FIELDS[1], product?.marshaller())
            // A null attributes list writes no elements; each attribute writes its label, code and
            // value_index.
            writer.J(RESPONSE_FIELDS[2], attributes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Three descriptors: required __typename, an optional OBJECT and an optional LIST.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
              ResponseField(FieldType.OBJECT, "product", "product", emptyMap(), true, emptyList()),
              ResponseField(FieldType.LIST, "attributes", "attributes", emptyMap(), true, emptyList())
            )
            /**
             * Mapper form of invoke.
             */
            fun Mapper(): ResponseFieldMapper<Variant> = ResponseFieldMapper { invoke(it) }

            /**
             * Named construction. The product is read through Product.invoke, and each attribute
             * element is read as an object through Attribute.invoke.
             */
            operator fun invoke(reader: ResponseReader): Variant =
                Variant(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                  product = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                      Product.invoke(reader)
                  },
                  attributes = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
                      listItemReader.readObject { reader -> Attribute.invoke(reader) }
                  }
                )
        }
    }

}
