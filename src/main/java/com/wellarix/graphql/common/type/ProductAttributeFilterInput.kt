/*
 * Defines a product attribute filter object that an Apollo GraphQL request can carry as an
 * argument. Each attribute holds an Input wrapping one of three nested filter types: equal, match
 * or range. On serialization, marshaller() returns an anonymous marshaller that walks the
 * properties in declaration order, which is alphabetical. For each property whose b flag is true,
 * it hands writer.l the field's key together with that nested filter's own marshaller, so nested
 * filters serialize themselves.
 */
package com.wellarix.graphql.common.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.wellarix.graphql.*

/**
 * Every filter defaults to Input(null, false), so a plain constructor call builds an instance where
 * each field can be given independently. Being a data class, equality and copy() cover all
 * twenty-six fields.
 */
data class ProductAttributeFilterInput(
  val aromatic_filter: Input<FilterEqualTypeInput> = Input(null, false),
  val aromatic_profile: Input<FilterEqualTypeInput> = Input(null, false),
  val assortment_coffee_products: Input<FilterMatchTypeInput> = Input(null, false),
  val category_id: Input<FilterEqualTypeInput> = Input(null, false),
  val coffee_aromatic_profile: Input<FilterMatchTypeInput> = Input(null, false),
  val coffee_origin: Input<FilterMatchTypeInput> = Input(null, false),
  val coffee_roasting: Input<FilterMatchTypeInput> = Input(null, false),
  val color: Input<FilterEqualTypeInput> = Input(null, false),
  val cup_size_dup: Input<FilterEqualTypeInput> = Input(null, false),
  val description: Input<FilterMatchTypeInput> = Input(null, false),
  val featured_coffee: Input<FilterEqualTypeInput> = Input(null, false),
  val gift_dropdown: Input<FilterMatchTypeInput> = Input(null, false),
  val gift_from: Input<FilterRangeTypeInput> = Input(null, false),
  val gift_price: Input<FilterMatchTypeInput> = Input(null, false),
  val gift_to: Input<FilterRangeTypeInput> = Input(null, false),
  val gift_value: Input<FilterRangeTypeInput> = Input(null, false),
  val intensity: Input<FilterEqualTypeInput> = Input(null, false),
  val is_milk: Input<FilterEqualTypeInput> = Input(null, false),
  val machine_coffee_cups: Input<FilterEqualTypeInput> = Input(null, false),
  val milk_system: Input<FilterEqualTypeInput> = Input(null, false),
  val name: Input<FilterMatchTypeInput> = Input(null, false),
  val price: Input<FilterRangeTypeInput> = Input(null, false),
  val product_video: Input<FilterMatchTypeInput> = Input(null, false),
  val sku: Input<FilterEqualTypeInput> = Input(null, false),
  val url_key: Input<FilterEqualTypeInput> = Input(null, false),
  val vertuo_cup_size: Input<FilterEqualTypeInput> = Input(null, false)
) : InputType {
  // Writes only the fields that were explicitly set.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // Every block repeats one pattern: test the property's b flag, then pass a literal key and the
    // nested marshaller. Because the keys are string literals, renaming a Kotlin property leaves
    // the key unchanged, so keys must be kept in step with the schema by hand.
    override fun marshal(writer: InputFieldWriter) {
      if (aromatic_filter.b) {
        // The safe call gives null when a_2 is null, so a set-but-null filter reaches writer.l
        // with a null marshaller instead of throwing.
        writer.l("aromatic_filter", aromatic_filter.a_2?.marshaller())
      }
      if (aromatic_profile.b) {
        writer.l("aromatic_profile", aromatic_profile.a_2?.marshaller())
      }
      if (assortment_coffee_products.b) {
        // Same pattern as the others; the call is wrapped over two lines only because the key is
        // long.
        writer.l("assortment_coffee_products",
            assortment_coffee_products.a_2?.marshaller())
      }
      if (category_id.b) {
        writer.l("category_id", category_id.a_2?.marshaller())
      }
      if (coffee_aromatic_profile.b) {
        writer.l("coffee_aromatic_profile", coffee_aromatic_profile.a_2?.marshaller())
      }
      if (coffee_origin.b) {
        writer.l("coffee_origin", coffee_origin.a_2?.marshaller())
      }
      if (coffee_roasting.b) {
        writer.l("coffee_roasting", coffee_roasting.a_2?.marshaller())
      }
      if (color.b) {
        writer.l("color", color.a_2?.marshaller())
      }
      // The key keeps the property's exact spelling, including its suffix.
      if (cup_size_dup.b) {
        writer.l("cup_size_dup", cup_size_dup.a_2?.marshaller())
      }
      if (description.b) {
        writer.l("description", description.a_2?.marshaller())
      }
      if (featured_coffee.b) {
        writer.l("featured_coffee", featured_coffee.a_2?.marshaller())
      }
      if (gift_dropdown.b) {
        writer.l("gift_dropdown", gift_dropdown.a_2?.marshaller())
      }
      // gift_from, gift_to, gift_value and price use FilterRangeTypeInput, so here the range
      // filter's marshaller is passed in place of an equal or match one.
      if (gift_from.b) {
        writer.l("gift_from", gift_from.a_2?.marshaller())
      }
      if (gift_price.b) {
        writer.l("gift_price", gift_price.a_2?.marshaller())
      }
      if (gift_to.b) {
        writer.l("gift_to", gift_to.a_2?.marshaller())
      }
      if (gift_value.b) {
        writer.l("gift_value", gift_value.a_2?.marshaller())
      }
      if (intensity.b) {
        writer.l("intensity", intensity.a_2?.marshaller())
      }
      if (is_milk.b) {
        writer.l("is_milk", is_milk.a_2?.marshaller())
      }
      if (machine_coffee_cups.b) {
        writer.l("machine_coffee_cups", machine_coffee_cups.a_2?.marshaller())
      }
      if (milk_system.b) {
        writer.l("milk_system", milk_system.a_2?.marshaller())
      }
      // name uses FilterMatchTypeInput, while sku and url_key below use FilterEqualTypeInput; the
      // nested type decides which marshaller writer.l receives.
      if (name.b) {
        writer.l("name", name.a_2?.marshaller())
      }
      if (price.b) {
        writer.l("price", price.a_2?.marshaller())
      }
      if (product_video.b) {
        writer.l("product_video", product_video.a_2?.marshaller())
      }
      if (sku.b) {
        writer.l("sku", sku.a_2?.marshaller())
      }
      if (url_key.b) {
        writer.l("url_key", url_key.a_2?.marshaller())
      }
      if (vertuo_cup_size.b) {
        // This is the last block. Any property added to the constructor also needs its own block
        // here, or it is never written, whatever its flag is.
        writer.l("vertuo_cup_size", vertuo_cup_size.a_2?.marshaller())
      }
    }
  }
}
