/*
 * Holds the data of a wishlist fragment and of a product inside it, along with the ResponseField
 * descriptors that describe each property in the response. Product2's marshaller walks its
 * properties and pairs each one with the descriptor at the matching index of Product2's own
 * RESPONSE_FIELDS array, so the two lists must stay in step. Nested objects and the elements of
 * list fields are written through their own marshaller() methods. Three trailing fragment
 * descriptors carry the type conditions for the product variant data held in the as* properties.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as PossibleTypesCondition
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class WishlistFragment(
  val __typename: String,
  val id: String?,
  val items_v2: Items_v2?,
  val items_count: Int?,
  val sharing_code: String?,
  val updated_at: String?
) {

  // The third argument is false only for __typename, the one non-nullable property, which matches
  // the Kotlin types of the fields below.
  companion object {
    /**
     * The id entry is built with forCustomType and the CustomType.ID scalar instead of a name
     * pair, unlike every other entry in this array.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forCustomType(true, CustomType.ID),
      ResponseFieldFactory.forList("items_v2", "items_v2", true),
      ResponseFieldFactory.forInt("items_count", "items_count", true),
      ResponseFieldFactory.forString("sharing_code", "sharing_code", true),
      ResponseFieldFactory.forString("updated_at", "updated_at", true)
    )
  }

  // Every property is nullable except __typename and price_range, and the descriptors for those
  // two are the only ones created with false as the third argument. The last three properties line
  // up with the three fragment descriptors at the end of RESPONSE_FIELDS.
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
    // Each call builds a new anonymous Marshaller that reads this instance's current property
    // values when marshal runs. Inside Product2, RESPONSE_FIELDS refers to Product2's own
    // companion array, not the outer wishlist array of six fields.
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        // Fields are written in the order of RESPONSE_FIELDS.
        (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
        writer.L(name, RESPONSE_FIELDS[1])
        // The enum is passed as its rawValue, so a null stock_status passes null instead of
        // failing.
        writer.L(stock_status?.rawValue, RESPONSE_FIELDS[2])
        writer.L(sku, RESPONSE_FIELDS[3])
        writer.L(acidity, RESPONSE_FIELDS[4])
        writer.L(body, RESPONSE_FIELDS[5])
        writer.L(bitterness, RESPONSE_FIELDS[6])
        writer.L(roasting, RESPONSE_FIELDS[7])
        writer.L(roasting_label, RESPONSE_FIELDS[8])
        writer.L(origin, RESPONSE_FIELDS[9])
        // The integer properties use a call that takes the descriptor first and the value second,
        // the reverse of the string calls above.
        writer.I(RESPONSE_FIELDS[10], add_ten_capsules)
        writer.I(RESPONSE_FIELDS[11], attribute_set_id)
        // A null nested object passes null instead of a marshaller, because of the safe call.
        writer.K(RESPONSE_FIELDS[12], short_description?.marshaller())
        writer.K(RESPONSE_FIELDS[13], description?.marshaller())
        // If categories is null, the lambda writes nothing. Otherwise each element gives its own
        // marshaller, or null for a null element, so element positions are kept.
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
        // price_range is non-nullable, so its marshaller is called directly. This matches the
        // false flag on descriptor 33.
        writer.K(RESPONSE_FIELDS[33], price_range.marshaller())
        // price_tiers uses index 34, and the scalar fields after it continue from 35. Inserting a
        // field here means shifting every later index.
        writer.J(RESPONSE_FIELDS[34], price_tiers) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        writer.L(special_from_date, RESPONSE_FIELDS[35])
        // special_price is the only Double property, paired with descriptor 36, which is built
        // with forDouble.
        writer.G(RESPONSE_FIELDS[36], special_price)
        writer.L(special_to_date, RESPONSE_FIELDS[37])
        writer.L(product_label, RESPONSE_FIELDS[38])
        writer.L(new_from_date, RESPONSE_FIELDS[39])
        writer.I(RESPONSE_FIELDS[40], is_milk)
        // Index 41 is the last indexed descriptor. Its response name is similar, while the schema
        // field it reads is upsell_products.
        writer.J(RESPONSE_FIELDS[41], similar) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        // These three calls take no descriptor. The fragment descriptors at indexes 42 to 44 are
        // not referenced here, and the calls follow the same physical, configurable, bundle order.
        writer.H(asPhysicalProductInterface?.marshaller())
        writer.H(asConfigurableProduct?.marshaller())
        writer.H(asBundleProduct?.marshaller())
      }
    }

    companion object {
      /**
       * The array holds 45 descriptors: 42 named fields at indexes 0 to 41, then three fragment
       * conditions. A ConfigurableProduct or BundleProduct typename appears both in the first
       * condition and in its own, so such a product matches two fragment descriptors.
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
    }
  }
}
