/*
 * Builds GraphQL queries for categories, products and most-viewed groups, and runs them through
 * executeGraphqlQuery with an optional token. Each public suspend function assembles one or two
 * query(...) selections with the field DSL and puts them in a list. It then maps the decoded
 * Result into the shape its callers need. The product filter and the product selection vary by
 * Country, usually Config.country, so the ids' encoding and the set of requested fields change per
 * market. The productFragment, priceRangeField and imageField builders are shared pieces reused
 * inside several queries, with value-taking twins for builders that hold the field as a value.
 */
package com.wellarix.magentographql.module

import com.wellarix.data.analytics.pairOfArray
import com.wellarix.data.analytics.pairOfString
import com.wellarix.magentographql.core.Arg
import com.wellarix.magentographql.core.Config
import com.wellarix.magentographql.core.Country
import com.wellarix.magentographql.core.Field
import com.wellarix.magentographql.core.OperationType
import com.wellarix.magentographql.core.QueryField
import com.wellarix.magentographql.core.Result
import com.wellarix.magentographql.core.SdkError
import com.wellarix.magentographql.core.dictionaryOf
import com.wellarix.magentographql.core.executeGraphqlQuery
import com.wellarix.magentographql.core.query
import com.wellarix.magentographql.entity.AmMostViewedGroup
import com.wellarix.magentographql.entity.AmMostViewedGroups
import com.wellarix.magentographql.entity.Product
import com.wellarix.magentographql.entity.ProductsContainer
import okio.ByteString.Companion.encodeUtf8

/**
 * Holds no state of its own; every call rebuilds its queries from the arguments and reads
 * Config.country at call time.
 */
object CatalogModule {

    /**
     * Builds the filter dictionary of a products query, putting category ids and SKUs under "in"
     * lists. Kw and Ma build only a category condition, so any SKUs passed for those countries are
     * not sent. For Ae and the remaining countries an empty skus list still adds a sku condition,
     * with an empty "in" array.
     */
    private fun productsFilter(
        categoryIds: List<Int> = emptyList(),
        skus: List<String> = emptyList(),
        country: Country = Config.country,
    ): Arg.Dictionary {
        // Ae and Kw filter by encoded category uid, the other countries by plain category id
        return when (country) {
            // Ae base64-encodes the SKUs the same way as the category ids.
            Country.Ae -> {
                // Each id is turned into its decimal text, then base64 of that text's UTF-8 bytes:
                // id 12 becomes "12" and then "MTI=".
                val categoryArg = "category_uid" to dictionaryOf(
                    pairOfArray("in", categoryIds.map { Arg.String(it.toString().encodeUtf8().base64()) })
                )
                // SKUs are already text, so they are base64-encoded straight from their UTF-8
                // bytes, with no toString step.
                val skuArg = "sku" to dictionaryOf(
                    pairOfArray("in", skus.map { Arg.String(it.encodeUtf8().base64()) })
                )
                // Both conditions go into one dictionary, under the keys category_uid and sku.
                dictionaryOf(categoryArg, skuArg)
            }
            Country.Kw -> {
                // Same uid encoding as Ae, but only the category condition is built; the skus
                // argument is not used for Kw.
                dictionaryOf("category_uid" to dictionaryOf(pairOfArray("in", categoryIds.map { Arg.String(it.toString().encodeUtf8().base64()) })))
            }
            Country.Ma -> {
                // Ma sends the ids as GraphQL Int values under category_id, with no SKU condition,
                // so skus is not used here either.
                dictionaryOf("category_id" to dictionaryOf(pairOfArray("in", categoryIds.map { Arg.Int(it) })))
            }
            else -> {
                // Other countries send plain category ids, but their SKUs go through
                // base64 encoding, as Ae's do.
                val categoryArg = "category_id" to dictionaryOf(
                    pairOfArray("in", categoryIds.map { Arg.Int(it) })
                )
                val skuArg = "sku" to dictionaryOf(
                    pairOfArray("in", skus.map { Arg.String(it.encodeUtf8().base64()) })
                )
                dictionaryOf(categoryArg, skuArg)
            }
        }
    }

    // MARK: - Categories

    /// Fetches Magento categories for the given IDs
    suspend fun categoryListQuery(ids: List<Int>, token: String? = null) : Result<List<SdkError>, Any?> {
        // The first selection asks for each category's basic fields and one level of children with
        // their product_count. It uses the same ids filter as categoryListMulti below.
        val categoryListSingle = query("categoryList", dictionaryOf(
            "filters" to dictionaryOf(
                "ids" to dictionaryOf(pairOfArray("in ", ids.map { Arg.Int(it) }))
            )
        )) {
            field("items") {
                field("id")
                field("name")
                field("url_key")
                field("url_path")
                field("children") {
                    field("id")
                    field("name")
                    field("url_key")
                    field("url_path")
                    field("product_count")
                }
                field("image_path")
                field("image_banner")
                field("banner_mobile_image")
                field("mobile_title")
                field("mobile_description")
            }
        }

        // Repeats the categoryList call with the same ids, but asks for the full category field
        // set. Children are nested three levels below items, and the deepest level has neither
        // children_count nor children.
        val categoryListMulti = query("categoryList", dictionaryOf(
            "filters" to dictionaryOf(
                "ids" to dictionaryOf(pairOfArray("in ", ids.map { Arg.Int(it) }))
            )
        )) {
            field("items") {
                field("id")
                field("image_path")
                field("image_path_ar")
                field("image_banner")
                field("banner_mobile_image")
                field("banner_mobile_text")
                field("name_ar")
                field("isProductListingPage")
                field("image_bucket")
                field("image_push_banner")
                field("mobile_title")
                field("url_path")
                field("url_path_ar")
                field("banner_mobile_image_ar")
                field("display_price")
                field("virtual_preferences") { field("name") }
                field("html_text")
                field("product_count")
                field("logo_image")
                field("is_wellarix_team")
                field("virtual_addons")
                field("backgroundImage") {
                    field("url")
                    field("size")
                }
                field("override_url_key")
                field("size_guide")
                field("push_notifications") { field("automatic") }
                field("meta_title")
                field("sub_text")
                field("mobile_description_ar")
                field("sortPrice")
                field("url_key")
                field("image_path_preset")
                field("description")
                field("meta_description")
                field("name")
                field("val_instruction")
                field("logo_image_ar")
                field("mobile_description")
                field("image_push_banner")
                field("image")
                field("colour")
                field("level")
                field("mobile_title_ar")
                field("position")
                field("parent_id")
                field("image_path_ar_preset")
                field("children_count")
                field("children") {
                    field("availableSortBy") { field("store_id") }
                    field("description")
                    field("id")
                    field("image")
                    field("image_ar")
                    field("isProductListingPage")
                    field("level")
                    field("mobile_description")
                    field("mobile_title")
                    field("name")
                    field("name_ar")
                    field("parent_id")
                    field("position")
                    field("url_key")
                    field("url_path")
                    field("children_count")
                    field("children") {
                        field("description")
                        field("id")
                        field("image")
                        field("image_ar")
                        field("isProductListingPage")
                        field("level")
                        field("mobile_description")
                        field("mobile_title")
                        field("name")
                        field("name_ar")
                        field("parent_id")
                        field("position")
                        field("url_key")
                        field("url_path")
                        field("children_count")
                        field("children") {
                            field("description")
                            field("id")
                            field("image")
                            field("image_ar")
                            field("isProductListingPage")
                            field("level")
                            field("mobile_description")
                            field("mobile_title")
                            field("name")
                            field("name_ar")
                            field("parent_id")
                            field("position")
                            field("url_key")
                            field("url_path")
                        }
                    }
                }
            }
        }

        // The two selections are passed together in one list, single first and multi second.
        val queriesList = listOf(categoryListSingle, categoryListMulti)

        // Decoded as Any rather than as a category entity, so the Result is returned unchanged,
        // failures included.
        return queriesList.executeGraphqlQuery<Any>(OperationType.Query, token)
    }

    // MARK: - Products

    /// Fetches the products of the given categories and SKUs, together with the metadata of the given attribute codes
    suspend fun productItemsQuery(
        categoryIds: List<Int>,
        skus: List<String>,
        attributeCodes: List<String>,
        token: String? = null
    ): Result<List<SdkError>, List<Product>?> {
        // pageSize asks for up to 1,000,000 items in one page; no further pages are requested by
        // this function.
        val productSearch = query("products", dictionaryOf(
            "filter" to productsFilter(categoryIds, skus),
            "pageSize" to Arg.Int(1_000_000),
        )) {
            // The listing leaves upsellProducts out of each item; product(...) asks for them.
            productFragment("items", Config.country, addUpsellProducts = false)
        }

        // Asks for the option labels and values of each attribute code. Each code becomes one
        // entry of the attributes array, paired with the attribute_code key and the fixed string
        // "10" under entity_type. An empty attributeCodes list gives an empty attributes array.
        val custom = query("customAttributeMetadata", dictionaryOf(
            pairOfArray("attributes", attributeCodes.map {
                dictionaryOf(
                    pairOfString(it, "attribute_code"),
                    pairOfString("10", "entity_type")
                )
            })
        )) {
            field("items") {
                field("attribute_code")
                field("attribute_options") {
                    field("label")
                    field("value")
                }
            }
        }

        // The product search and the attribute metadata run in a single executeGraphqlQuery call.
        val queries = listOf(productSearch, custom)
        // Only products.items reaches the caller, so the attribute metadata is not part of the
        // returned value. A null value or missing products gives Success(null). The Failure is
        // rebuilt because its success type differs from this function's return type.
        return when(val result = queries.executeGraphqlQuery<ProductsContainer>(OperationType.Query, token)) {
            is Result.Failure -> Result.Failure(result.error)
            is Result.Success -> Result.Success(result.value?.products?.items)
        }
    }

    // MARK: - Product details

    /// Runs the product search query; its result is not returned
    suspend fun product(search: String, categoryIds: List<Int>, token: String? = null) {
        // The free-text search goes in as the search argument next to the category filter.
        // productsFilter gets no SKUs here, so the defaults apply.
        val productsQuery = query("products", dictionaryOf(
            pairOfString(search, "search"),
            "filter" to productsFilter(categoryIds),
            "pageSize" to Arg.Int(1_000_000)
        )) {
            // Unlike the listing query, this asks for the upsellProducts selection inside each
            // item.
            productFragment("items", Config.country, addUpsellProducts = true)
        }
        listOf(productsQuery).executeGraphqlQuery<Any>(OperationType.Query, token)
    }

    // MARK: - Most viewed groups

    /// Fetches the items of the most viewed group with the given uid
    suspend fun amMostViewedGroupQuery(
        uid: String,
        token: String? = null,
    ): Result<List<SdkError>, List<AmMostViewedGroup>> {
        // Selects the group by its uid, with the fixed position value "product_into_related".
        val amMostviewedGroupsQuery = query("amMostviewedGroups", dictionaryOf(
            pairOfString(uid, "uid"),
            pairOfString("product_into_related", "position"),
        )) {
            field("items") {
                field("uid")
                field("name")
                // productFragment runs inside items, so each group's products come under a nested
                // items field. That field holds the full product selection, without upsells.
                field("block_title"); productFragment("items", Config.country, addUpsellProducts = false)
            }
        }

        val queries = listOf(amMostviewedGroupsQuery)
        val result = queries.executeGraphqlQuery<AmMostViewedGroups>(OperationType.Query, token)
        // A Success with a null value, no groups or no items becomes Success(emptyList()), so
        // callers never get null here. A Failure keeps its error list.
        return when (result) {
            is Result.Success -> {
                val items = result.value?.amMostviewedGroups?.items ?: emptyList()
                Result.Success(items)
            }
            is Result.Failure -> Result.Failure(result.error)
        }
    }


    /**
     * The requested fields depend on country. Every country gets the price_range object (the only
     * price the product mapper reads); all but Ae and Sa also get the scalar price. Kw adds
     * finalPrice and promoted, and Sa adds
     * amastyGiftCardTypes and metafield.
     */
    fun QueryField.productFragment(name: String, country: Country, addUpsellProducts: Boolean): Field = field(name) {
        // __typename lets the response tell which product type each item is. The two inline
        // fragments below only fill for ConfigurableProduct and BundleProduct items.
        field("__typename")
        field("id")
        field("uid")
        field("sku")
        field("name")
        field("mobile_name")
        field("url_key")
        field("apiKey")
        field("wishlist_item_id")
        field("type_id")
        field("attribute_set_id")
        // The attributes the catalogue's filters and the capsule/machine mappers read (entity Product).
        field("intensity"); field("cup_size"); field("cup_size_dup"); field("vertuo_cup_size"); field("is_milk"); field("new_from_date")
        field("aromatic_profile"); field("aromatic_filter") // a capsule row's aromatic profile, the capsule screen's taste
        field("acidity"); field("bitterness"); field("body"); field("roasting_label"); field("country_origin")
        field("roasting"); field("origin_description"); field("coffee_aromatic_profile") // the capsule screen's Roasting, Origin and Aromatic profile sections
        field("subscription_available") // read by mapToRawProduct: the products an Easy Order's product step lists
        field("machine_dimensions"); field("mac_capsule_container_capacity"); field("machine_coffee_cups"); field("coffee_volume_control"); field("machine_preheating_time"); field("machine_water_tank"); field("pressure_pump")
        // inlineFragmentPartially adds fields that apply only when the item is a
        // ConfigurableProduct: its configurable options with swatch values, and its variants.
        inlineFragmentPartially("ConfigurableProduct") {
            field("configurable_options") { field("attribute_code"); field("values") { field("value_index"); field("label"); field("swatch_data") { field("value") } } }
            // Each variant links a child product (id, sku, name, gallery) to the value_index it
            // takes for each configurable attribute code.
            field("variants") { field("product") { field("id"); field("sku"); field("name"); field("media_gallery") { field("url"); field("position"); field("disabled") } }; field("attributes") { field("code"); field("value_index") } }
        }
        inlineFragmentPartially("BundleProduct") { // a bundle's options (entity Product.items), which its catalogue row offers
            field("items") { field("option_id"); field("title"); field("type"); field("options") { field("id"); field("is_default"); field("quantity"); field("position"); field("label"); field("product") { field("name"); field("thumbnail") { field("url") } } } }
        }
        field("short_description") { field("html") }
        field("description") { field("html") }
        field("mobile_description") { field("html") }
        field("thumbnail") { field("url") }
        field("media_gallery") { field("url"); field("position"); field("disabled") } // the product screens' gallery
        field("use_configurable_thumbnail")
        field("categoryIds")
        field("categories") {
            field("id")
            field("url_path")
            field("name")
            field("level")
            field("position") // read by mapToRawProduct: the order of a category page's sections
        }
        // imageField is called without resizedId, so no extra sized-url child is added to image.
        imageField("image")
        field("ipManual") { field("url") }
        field("upstreamProducts") { field("uid") }
        field("productColor")
        field("gift_item")
        field("image_ar") { field("url") }
        field("href_lang_code")
        field("in_stock")
        field("stock_status") // read by mapToRawProduct as isOutOfStock
        field("modifications")
        when (country) {
            Country.Ae, Country.Sa -> {
                priceRangeField()
            }
            else -> {
                field("price")
                priceRangeField()
            }
        }
        if (country == Country.Kw) {
            field("finalPrice") { field("value") }
        }
        field("add_to_cart")
        field("region")
        field("credentials")
        if (country == Country.Sa) {
            field("amastyGiftCardTypes")
        }
        // The quantity limits and step are requested for every country, outside the country
        // branches.
        field("min_quantity")
        field("max_quantity")
        field(("qty_increment"))
        field(("rewardPoints")) { field("points") }
        // productOptions always has exactly three numbered children, whatever the product.
        field("productOptions") {
            // repeat(3) passes idx 0, 1 and 2, so the children are named "1", "2" and "3", each
            // with value and quantity.
            repeat(3) { idx ->
                field((idx + 1).toString()) {
                    field("value")
                    field("quantity")
                }
            }
        }
        if (country == Country.Sa) field ("metafield") {
            field("value")
        }
        if (country == Country.Kw) {
            field("promoted") { field("ruleId") }
        }
        // Upsell items get a shorter selection than the main item. It has no configurable or
        // bundle fragments, no stock_status and no quantity fields, and categories come without
        // position. The only price field is price_range, requested for Ae.
        if (addUpsellProducts) field("upsellProducts") {
            field("__typename")
            field("id")
            field("uid")
            field("sku")
            field("name")
            field("mobile_name")
            field("url_key")
            field("type_id")
            field("short_description") { field("html") }
            field("description") { field("html") }
            field("mobile_description") { field("html") }
            field("thumbnail") { field("url") }
            field("use_configurable_thumbnail")
            field("categoryIds")
            field("categories") {
                field("id")
                field("url_path")
                field("name")
                field("level")
            }
            imageField("image")
            field("ipManual") { field("url") }
            field("upstreamProducts") { field("uid") }
            field("productColor")
            field("gift_item")
            field("image_ar") { field("url") }
            field("href_lang_code")
            field("in_stock")
            field("modifications")
            if (country == Country.Ae) {
                field("price_range")
            }
            if (country == Country.Kw) {
                field("promoted") {
                    field("label") {
                        field("ruleId")
                    }
                }
            }
        }
    }

    /**
     * The product selection for builders that hold the field as a value rather than as receiver.
     */
    @JvmName("productFragmentOf")
    fun productFragment(field: QueryField, name: String, country: Country, addUpsellProducts: Boolean): Field =
        field.productFragment(name, country, addUpsellProducts)

    /**
     * The price range selection for builders that hold the field as a value.
     */
    @JvmName("priceRangeFieldOf")
    fun priceRangeField(field: QueryField): Field = field.priceRangeField()

    /**
     * The image selection for builders that hold the field as a value.
     */
    @JvmName("imageFieldOf")
    fun imageField(field: QueryField, name: String, resizedId: String? = null): Field = field.imageField(name, resizedId)

    /**
     * Selects minimum_price and maximum_price, each with regular_price, final_price and discount,
     * each of those with value and currency. That makes 2 × 3 = 6 price objects and 12 leaf
     * fields. Being private, it is reached from outside through priceRangeField(field).
     */
    private fun QueryField.priceRangeField(): Field = field("price_range") {
        field("minimum_price") {
            // The same three keys are used for both ends of the range, so the two halves always
            // have identical shapes.
            listOf("regular_price", "final_price", "discount").forEach { priceKey ->
                priceField(priceKey)
            }
        }
        field("maximum_price") {
            listOf("regular_price", "final_price", "discount").forEach { priceKey ->
                priceField(priceKey)
            }
        }
    }

    /**
     * Shared image selection. The listed fields are fixed, and resizedId only chooses one extra
     * sized child with a url. For example, "image_mobile" adds image_mobile { url }. Null or any
     * other string adds nothing, since the when has no else branch.
     */
    fun QueryField.imageField(name: String, resizedId: String? = null): Field =
        field(name) {
            field("__typename")
            field("mobile_image_uncropped")
            field("title")
            field("file")
            field("image_preset")
            field("bucket")
            field("region")
            field("creativeId")
            field("description")
            field("disabled")
            field("position")
            // video_content is requested for every image entry, whether or not the entry is a
            // video.
            field("video_content") {
                field("video_id")
                field("video_title")
                field("video_description")
                field("video_metadata")
                field("video_url")
                field("media_type")
            }
            field("link")
            field("crop")
            // Used as a statement, this when needs no else; an unmatched resizedId leaves the
            // selection as built above.
            when (resizedId) {
                "small_image_ar" -> field("small_image_ar") { field("url") }
                "image_mobile" -> field("image_mobile") { field("url") }
                "image_thumbnail" -> field("image_thumbnail") { field("url") }
                "image_ar" -> field("image_ar") { field("url") }
            }
        }
}

/**
 * Top-level extension on Field, used by priceRangeField for each price key. For example, the key
 * "discount" selects discount { value currency }.
 */
fun Field.priceField(priceKey: String) = field(priceKey) {
    field("value")
    field("currency")
}
