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

/**
 * __typename defaults to "Wishlist", the type condition of the fragment. Every selected field is
 * nullable, and items_v2 may be null as a whole or hold null elements.
 */
data class WishlistFragment (
	val __typename: String = "Wishlist",
	val id: String?,
	val items_v2: List<Items_v2?>?,
	val items_count: Int?,
	val sharing_code: String?,
	val updated_at: String?
) {
	companion object {
	    /**
	     * The marshaller reads these by position (index 0 is __typename, index 1 is the
	     * custom-typed ID), so reordering or inserting entries changes which field each write
	     * uses. The order mirrors the top-level selection in FRAGMENT_DEFINITION and the
	     * constructor.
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
		 * This text spreads ProductShortFragment in two places, and GraphQL requires every spread
		 * fragment to be defined in the same document. Any operation that includes this fragment
		 * must therefore also carry ProductShortFragment. Inside product, "similar" is an alias
		 * for upsell_products, so responses return that list under the key "similar".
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
	}

	/**
	 * Returns a marshaller bound to this instance that writes fields in RESPONSE_FIELDS order,
	 * starting with __typename.
	 */
	fun marshaller(): ResponseFieldMarshaller {
		return object : ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter) {
				// The writer passed in must be a c_2, or this cast throws ClassCastException
				// before anything is written.
				val responseWriter = writer as c_2
				responseWriter.L(this@WishlistFragment.__typename, RESPONSE_FIELDS[0])
				// Writing the custom-typed id field never completes.
				RESPONSE_FIELDS[1] as CustomTypeField
				throw NullPointerException()
			}
		}
	}

	/**
	 * Common type for the product shapes selected through inline fragments. AsBundleProduct is the
	 * one that extends it.
	 */
	interface ProductProductInterface {
		fun marshaller(): ResponseFieldMarshaller
	}

    /**
     * Holds the fields selected under "... on BundleProduct": the common product fields plus the
     * bundle-only dynamic_*, price_view, ship_bundle_items and items. machine_range is declared
     * once even though the selection lists it twice. price_range is the only non-nullable object
     * here, so building an instance needs a price_range value even when other fields are absent.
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
        companion object {
            /**
             * Each entry's first name is the response key and the second the schema field, so
             * "similar" is the key under which upsell_products arrives, as the query alias sets.
             * The order follows the constructor parameters. Only __typename and price_range are
             * created non-nullable, which matches the non-null price_range property.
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
        }
    }

}
