/*
 * Models a wishlist GraphQL fragment and, for a ConfigurableProduct entry, writes that entry's
 * data back out through an Apollo ResponseWriter. AsConfigurableProduct holds scalar catalog
 * attributes, nested objects and lists, nearly all of them nullable. Its marshaller walks these
 * properties in a fixed sequence and looks up each property's ResponseField by position in a
 * private RESPONSE_FIELDS array, so the order in marshal and the order of that array must stay in
 * step. Nested objects and list elements are handed to their own marshaller() calls. The outer
 * companion builds the fragment's own field descriptors through the project's
 * ResponseFieldFactory.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class WishlistFragment(
    public val __typename: String,
    public val id: String
) {
  // Common contract for the fragment's product types: an implementer supplies a Marshaller, so a
  // caller can serialize it without knowing its concrete type. AsConfigurableProduct below
  // implements it.
  public interface ProductProductInterface {
    public fun marshaller(): Marshaller
  }

  // A wishlist product of the ConfigurableProduct type with all of its catalog attributes.
  public data class AsConfigurableProduct(
    public val __typename: String = "ConfigurableProduct",
    public val name: String?,
    public val stock_status: ProductStockStatus?,
    public val sku: String?,
    public val acidity: String?,
    public val body: String?,
    public val bitterness: String?,
    public val roasting: String?,
    public val roasting_label: String?,
    public val origin: String?,
    public val add_ten_capsules: Int?,
    public val attribute_set_id: Int?,
    public val short_description: Short_description1?,
    public val description: Description1?,
    public val categories: List<Category1>?,
    public val image: Image1?,
    public val small_image: Small_image1?,
    public val thumbnail: Thumbnail1?,
    public val media_gallery: List<Media_gallery1>?,
    public val cup_size: Int?,
    public val aromatic_filter: String?,
    public val intensity: Int?,
    public val machine_range: Int?,
    public val aromatic_profile: Int?,
    public val coffee_origin: String?,
    public val color: Int?,
    public val country_of_manufacture: String?,
    public val country_orgin: String?,
    public val created_at: String?,
    public val id: Int?,
    public val mac_capsule_container_capacity: String?,
    public val machine_dimensions: String?,
    public val machine_coffee_cups: String?,
    public val price_range: Price_range1,
    public val price_tiers: List<Price_tier1>?,
    public val special_from_date: String?,
    public val special_price: Double?,
    public val special_to_date: String?,
    public val product_label: String?,
    public val new_from_date: String?,
    public val is_milk: Int?,
    public val similar: List<Similar1>?,
    public val configurable_options: List<Configurable_option>?,
    public val variants: List<Variant>?
  ) : ProductProductInterface {
    // Writes every field in the order of RESPONSE_FIELDS.
    override fun marshaller(): Marshaller = object : Marshaller {
      // Each marshaller() call returns a new object that reaches the enclosing instance through
      // the qualified this. Because every property is a val, marshal writes the values fixed at
      // construction.
      override fun marshal(writer: ResponseWriter) {
        // c_2 is an import alias for the same ResponseWriter interface, so this cast always
        // succeeds and only gives the writer another name.
        val responseWriter = writer as c_2
        // Calls to L pass the value first and the ResponseField second, whereas calls to I, K, J
        // and G pass the ResponseField first; keep that argument order when adding a field.
        // __typename is a non-null String, which matches its false optional flag at
        // RESPONSE_FIELDS[0].
        responseWriter.L(this@AsConfigurableProduct.__typename, AsConfigurableProduct.RESPONSE_FIELDS[0])
        responseWriter.L(this@AsConfigurableProduct.name, AsConfigurableProduct.RESPONSE_FIELDS[1])
        // The enum is written through its rawValue, so a null stock_status passes null rather than
        // an enum constant; its entry at index 2 is built with forEnum.
        responseWriter.L(this@AsConfigurableProduct.stock_status?.rawValue, AsConfigurableProduct.RESPONSE_FIELDS[2])
        responseWriter.L(this@AsConfigurableProduct.sku, AsConfigurableProduct.RESPONSE_FIELDS[3])
        responseWriter.L(this@AsConfigurableProduct.acidity, AsConfigurableProduct.RESPONSE_FIELDS[4])
        responseWriter.L(this@AsConfigurableProduct.body, AsConfigurableProduct.RESPONSE_FIELDS[5])
        responseWriter.L(this@AsConfigurableProduct.bitterness, AsConfigurableProduct.RESPONSE_FIELDS[6])
        responseWriter.L(this@AsConfigurableProduct.roasting, AsConfigurableProduct.RESPONSE_FIELDS[7])
        responseWriter.L(this@AsConfigurableProduct.roasting_label, AsConfigurableProduct.RESPONSE_FIELDS[8])
        responseWriter.L(this@AsConfigurableProduct.origin, AsConfigurableProduct.RESPONSE_FIELDS[9])
        responseWriter.I(AsConfigurableProduct.RESPONSE_FIELDS[10], this@AsConfigurableProduct.add_ten_capsules)
        responseWriter.I(AsConfigurableProduct.RESPONSE_FIELDS[11], this@AsConfigurableProduct.attribute_set_id)
        // Nested objects use a safe call, so a null short_description passes null instead of a
        // Marshaller. Only price_range at index 33 is called without one.
        responseWriter.K(AsConfigurableProduct.RESPONSE_FIELDS[12],
            this@AsConfigurableProduct.short_description?.marshaller())
        responseWriter.K(AsConfigurableProduct.RESPONSE_FIELDS[13], this@AsConfigurableProduct.description?.marshaller())
        // For a list field the lambda receives the list and an Apollo list item writer.
        // value?.forEach writes each Category1 through its own marshaller in list order. When the
        // list is null or empty, the lambda writes no items.
        responseWriter.J(AsConfigurableProduct.RESPONSE_FIELDS[14], this@AsConfigurableProduct.categories) {
            value: List<Category1>?, listItemWriter ->
          value?.forEach { value_: Category1 -> listItemWriter.writeObject(value_.marshaller()) }
        }
        // image, small_image and thumbnail sit at indexes 15 to 17, between the categories list at
        // 14 and the media_gallery list at 18, so objects and lists are interleaved in the array
        // rather than grouped.
        responseWriter.K(AsConfigurableProduct.RESPONSE_FIELDS[15], this@AsConfigurableProduct.image?.marshaller())
        responseWriter.K(AsConfigurableProduct.RESPONSE_FIELDS[16], this@AsConfigurableProduct.small_image?.marshaller())
        responseWriter.K(AsConfigurableProduct.RESPONSE_FIELDS[17], this@AsConfigurableProduct.thumbnail?.marshaller())
        responseWriter.J(AsConfigurableProduct.RESPONSE_FIELDS[18], this@AsConfigurableProduct.media_gallery) {
            value: List<Media_gallery1>?, listItemWriter ->
          value?.forEach { value_: Media_gallery1 -> listItemWriter.writeObject(value_.marshaller()) }
        }
        // The indexes keep following constructor order: cup_size is the twentieth property, so it
        // uses index 19, and aromatic_filter uses 20.
        responseWriter.I(AsConfigurableProduct.RESPONSE_FIELDS[19], this@AsConfigurableProduct.cup_size)
        responseWriter.L(this@AsConfigurableProduct.aromatic_filter, AsConfigurableProduct.RESPONSE_FIELDS[20])
        responseWriter.I(AsConfigurableProduct.RESPONSE_FIELDS[21], this@AsConfigurableProduct.intensity)
        responseWriter.I(AsConfigurableProduct.RESPONSE_FIELDS[22], this@AsConfigurableProduct.machine_range)
        responseWriter.I(AsConfigurableProduct.RESPONSE_FIELDS[23], this@AsConfigurableProduct.aromatic_profile)
        responseWriter.L(this@AsConfigurableProduct.coffee_origin, AsConfigurableProduct.RESPONSE_FIELDS[24])
        responseWriter.I(AsConfigurableProduct.RESPONSE_FIELDS[25], this@AsConfigurableProduct.color)
        responseWriter.L(this@AsConfigurableProduct.country_of_manufacture, AsConfigurableProduct.RESPONSE_FIELDS[26])
        responseWriter.L(this@AsConfigurableProduct.country_orgin, AsConfigurableProduct.RESPONSE_FIELDS[27])
        responseWriter.L(this@AsConfigurableProduct.created_at, AsConfigurableProduct.RESPONSE_FIELDS[28])
        // This id is the product's nullable Int at index 29. It is separate from
        // WishlistFragment's own non-null String id.
        responseWriter.I(AsConfigurableProduct.RESPONSE_FIELDS[29], this@AsConfigurableProduct.id)
        responseWriter.L(this@AsConfigurableProduct.mac_capsule_container_capacity,
            AsConfigurableProduct.RESPONSE_FIELDS[30])
        responseWriter.L(this@AsConfigurableProduct.machine_dimensions, AsConfigurableProduct.RESPONSE_FIELDS[31])
        responseWriter.L(this@AsConfigurableProduct.machine_coffee_cups, AsConfigurableProduct.RESPONSE_FIELDS[32])
        // price_range is declared non-null in the constructor and has a false optional flag at
        // index 33, so it is called without a safe call and its marshaller is always passed.
        responseWriter.K(AsConfigurableProduct.RESPONSE_FIELDS[33], this@AsConfigurableProduct.price_range.marshaller())
        // price_tiers takes index 34, directly after price_range, so the string fields that follow
        // begin at 35 with special_from_date.
        responseWriter.J(AsConfigurableProduct.RESPONSE_FIELDS[34], this@AsConfigurableProduct.price_tiers) {
            value: List<Price_tier1>?, listItemWriter ->
          value?.forEach { value_: Price_tier1 -> listItemWriter.writeObject(value_.marshaller()) }
        }
        responseWriter.L(this@AsConfigurableProduct.special_from_date, AsConfigurableProduct.RESPONSE_FIELDS[35])
        // special_price is the only Double property, and it pairs with the forDouble entry at
        // index 36.
        responseWriter.G(AsConfigurableProduct.RESPONSE_FIELDS[36], this@AsConfigurableProduct.special_price)
        responseWriter.L(this@AsConfigurableProduct.special_to_date, AsConfigurableProduct.RESPONSE_FIELDS[37])
        responseWriter.L(this@AsConfigurableProduct.product_label, AsConfigurableProduct.RESPONSE_FIELDS[38])
        responseWriter.L(this@AsConfigurableProduct.new_from_date, AsConfigurableProduct.RESPONSE_FIELDS[39])
        responseWriter.I(AsConfigurableProduct.RESPONSE_FIELDS[40], this@AsConfigurableProduct.is_milk)
        responseWriter.J(AsConfigurableProduct.RESPONSE_FIELDS[41], this@AsConfigurableProduct.similar) {
            value: List<Similar1>?, listItemWriter ->
          value?.forEach { value_: Similar1 -> listItemWriter.writeObject(value_.marshaller()) }
        }
        responseWriter.J(AsConfigurableProduct.RESPONSE_FIELDS[42], this@AsConfigurableProduct.configurable_options) {
            value: List<Configurable_option>?, listItemWriter ->
          value?.forEach { value_: Configurable_option -> listItemWriter.writeObject(value_.marshaller()) }
        }
        // variants closes the sequence at index 43, the last of the 44 entries. A property added
        // after it needs index 44 and a matching array entry; otherwise the lookup throws
        // ArrayIndexOutOfBoundsException.
        responseWriter.J(AsConfigurableProduct.RESPONSE_FIELDS[43], this@AsConfigurableProduct.variants) {
            value: List<Variant>?, listItemWriter ->
          value?.forEach { value_: Variant -> listItemWriter.writeObject(value_.marshaller()) }
        }
      }
    }

    // RESPONSE_FIELDS is private, and marshal reads it only by position. Each entry uses the same
    // string as response name and field name, with no arguments and no conditions. The fourth
    // argument is the optional flag, which is false only for __typename and price_range, matching
    // the two non-null properties. Inserting an entry, for example before price_tiers at 34,
    // shifts every later index by one, so each later RESPONSE_FIELDS[n] in marshal must be raised
    // as well.
    companion object {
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
    }
  }

  // Field descriptors for the fragment itself, built through the project's ResponseFieldFactory
  // rather than ResponseField directly. The array holds six entries: __typename passed with false,
  // an entry for CustomType.ID, the items_v2 object, the items_count int, and the sharing_code and
  // updated_at strings, the last five passed with true. Of these, the data class declares
  // properties only for __typename and id.
  companion object {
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
