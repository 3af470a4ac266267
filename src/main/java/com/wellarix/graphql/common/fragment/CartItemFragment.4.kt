package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as ViewAndDataUtils
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

/**
 * Cart line parsed from a GraphQL response. At most one of asBundleCartItem and
 * asConfigurableCartItem is set, according to the item's __typename.
 */
data class CartItemFragment(
  val __typename: String,
  val id: String,
  val prices: Prices?,
  val product: Product1,
  val quantity: Double,
  val asBundleCartItem: AsBundleCartItem?,
  val asConfigurableCartItem: AsConfigurableCartItem?
) {
  /**
   * Attribute, Attribute1 and Attribute2 share one shape but are separate types, so values do not
   * convert between them without copying the fields.
   */
  data class Attribute(
    val __typename: String = "ConfigurableAttributeOption",
    val label: String?,
    val code: String?,
    val value_index: Int?
  ) {
    fun marshaller(): Marshaller = object : Marshaller {
      // The writer is always the concrete ViewAndDataUtils implementation.
      override fun marshal(writer: ResponseWriter) {
        (writer as ViewAndDataUtils).writeString(this@Attribute.__typename, RESPONSE_FIELDS[0])
        // The cast on the previous line smart-casts writer for the rest of this method, so any
        // other ResponseWriter fails with ClassCastException on the first write.
        writer.writeString(this@Attribute.label, RESPONSE_FIELDS[1])
        writer.writeString(this@Attribute.code, RESPONSE_FIELDS[2])
        // writeInt takes the field first and the value second, the reverse of writeString.
        writer.writeInt(RESPONSE_FIELDS[3], this@Attribute.value_index)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("label", "label", true),
        ResponseFieldFactory.forString("code", "code", true),
        ResponseFieldFactory.forInt("value_index", "value_index", true)
      )

      /**
       * Adapter that lets the library call invoke through the ResponseFieldMapper interface.
       */
      fun Mapper(): ResponseFieldMapper<Attribute> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Attribute = reader.run {
        // __typename is non-null in RESPONSE_FIELDS, so a missing value throws here; label, code
        // and value_index stay nullable.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val label = readString(RESPONSE_FIELDS[1])
        val code = readString(RESPONSE_FIELDS[2])
        val value_index = readInt(RESPONSE_FIELDS[3])
        Attribute(
          __typename = __typename,
          label = label,
          code = code,
          value_index = value_index
        )
      }
    }
  }

  data class Attribute1(
    val __typename: String = "ConfigurableAttributeOption",
    val label: String?,
    val code: String?,
    val value_index: Int?
  ) {
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as ViewAndDataUtils).writeString(this@Attribute1.__typename, RESPONSE_FIELDS[0])
        writer.writeString(this@Attribute1.label, RESPONSE_FIELDS[1])
        writer.writeString(this@Attribute1.code, RESPONSE_FIELDS[2])
        writer.writeInt(RESPONSE_FIELDS[3], this@Attribute1.value_index)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("label", "label", true),
        ResponseFieldFactory.forString("code", "code", true),
        ResponseFieldFactory.forInt("value_index", "value_index", true)
      )

      fun Mapper(): ResponseFieldMapper<Attribute1> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Attribute1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val label = readString(RESPONSE_FIELDS[1])
        val code = readString(RESPONSE_FIELDS[2])
        val value_index = readInt(RESPONSE_FIELDS[3])
        Attribute1(
          __typename = __typename,
          label = label,
          code = code,
          value_index = value_index
        )
      }
    }
  }

  data class Attribute2(
    val __typename: String = "ConfigurableAttributeOption",
    val label: String?,
    val code: String?,
    val value_index: Int?
  ) {
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as ViewAndDataUtils).writeString(this@Attribute2.__typename, RESPONSE_FIELDS[0])
        writer.writeString(this@Attribute2.label, RESPONSE_FIELDS[1])
        writer.writeString(this@Attribute2.code, RESPONSE_FIELDS[2])
        writer.writeInt(RESPONSE_FIELDS[3], this@Attribute2.value_index)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("label", "label", true),
        ResponseFieldFactory.forString("code", "code", true),
        ResponseFieldFactory.forInt("value_index", "value_index", true)
      )

      fun Mapper(): ResponseFieldMapper<Attribute2> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Attribute2 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val label = readString(RESPONSE_FIELDS[1])
        val code = readString(RESPONSE_FIELDS[2])
        val value_index = readInt(RESPONSE_FIELDS[3])
        Attribute2(
          __typename = __typename,
          label = label,
          code = code,
          value_index = value_index
        )
      }
    }
  }

  data class Bundle_option(
    val __typename: String = "SelectedBundleOption",
    val id: Int,
    val label: String,
    val type: String,
    val values: List<Value>
  ) {
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as ViewAndDataUtils).writeString(this@Bundle_option.__typename, RESPONSE_FIELDS[0])
        writer.writeInt(RESPONSE_FIELDS[1], this@Bundle_option.id)
        writer.writeString(this@Bundle_option.label, RESPONSE_FIELDS[2])
        writer.writeString(this@Bundle_option.type, RESPONSE_FIELDS[3])
        // The list callback receives a nullable list, so it is null-checked even though values is
        // non-null; each element is written with its own marshaller.
        writer.writeList(RESPONSE_FIELDS[4], this@Bundle_option.values) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", false),
        ResponseFieldFactory.forString("label", "label", false),
        ResponseFieldFactory.forString("type", "type", false),
        ResponseFieldFactory.forList("values", "values", false)
      )

      fun Mapper(): ResponseFieldMapper<Bundle_option> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): Bundle_option = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readInt(RESPONSE_FIELDS[1])!!
        val label = readString(RESPONSE_FIELDS[2])!!
        val type = readString(RESPONSE_FIELDS[3])!!
        // The list itself must be present (!!), and each element is parsed as a Value object.
        val values = readList<Value>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<Value> { reader -> Value(reader) }
        }!!
        Bundle_option(
          __typename = __typename,
          id = id,
          label = label,
          type = type,
          values = values
        )
      }
    }
  }

  /**
   * Shared by the type-conditioned parts so they can be written through one marshaller call.
   */
  interface CartItemFragmentCartItemInterface {
    fun marshaller(): Marshaller
  }

  companion object {
    /**
     * Index order is the contract: every read and write below addresses fields by position, so
     * inserting or reordering an entry shifts all later indices. The third argument marks whether
     * the field may be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forString("id", "id", false),
      ResponseFieldFactory.forObject("prices", "prices", true),
      ResponseFieldFactory.forObject("product", "product", false),
      ResponseFieldFactory.forDouble("quantity", "quantity", false),
      ResponseFieldFactory.forFragment("__typename", arrayOf("BundleCartItem")),
      ResponseFieldFactory.forFragment("__typename", arrayOf("ConfigurableCartItem"))
    )

    /**
     * Query text sent to the server. Every field read by the mappers in this class must be
     * selected here, or its read yields null and a !! read throws.
     */
    val FRAGMENT_DEFINITION: String = "fragment CartItemFragment on CartItemInterface {\n  __typename\n  id\n  prices {\n    __typename\n    price {\n      value\n      currency\n    }\n    total_item_discount {\n      value\n      currency\n    }\n    row_total {\n      value\n      currency\n    }\n    row_total_including_tax {\n      value\n      currency\n    }\n  }\n  product {\n    __typename\n    ...Product.CrossSellItemProductInterface\n    ...Product.SimpleProduct\n    ...on BundleProduct {\n      dynamic_price\n    }\n    ...on ConfigurableProduct {\n      sku\n      configurable_options {\n        __typename\n        attribute_uid\n        label\n        values {\n          __typename\n          uid\n          label\n          image {\n            __typename\n            label\n            disabled\n            url\n          }\n          is_available\n        }\n      }\n      variants {\n        __typename\n        attributes {\n          __typename\n          label\n          code\n          value_index\n        }\n        product {\n          __typename\n        }\n      }\n    }\n    ...on DownloadableProduct {\n      links {\n        __typename\n        uid\n        title\n      }\n    }\n    ...on CustomizableProductInterface {\n      options {\n        __typename\n        title\n        required\n        value {\n          __typename\n          uid\n          label\n          value\n          price\n        }\n      }\n    }\n    ...on GiftCardProduct {\n      image {\n        __typename\n        label\n        disabled\n        url\n      }\n    }\n  }\n  ... on BundleCartItem {\n    ...BundleCartItemFragment\n  }\n  ... on ConfigurableCartItem {\n    ...ConfigurableCartItemFragment\n  }\n  quantity\n}"

    fun Mapper(): ResponseFieldMapper<CartItemFragment> = ResponseFieldMapper { reader -> invoke(reader) }

    operator fun invoke(reader: ResponseReader): CartItemFragment = reader.run {
      // The !! reads throw NullPointerException when a field declared non-null here is absent or
      // null in the response; only prices and the two fragments may be missing.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      // No !! here, because prices is declared nullable in both RESPONSE_FIELDS and the
      // constructor.
      val prices = readObject<Prices>(RESPONSE_FIELDS[2]) { reader -> Prices(reader) }
      val product = readObject<Product1>(RESPONSE_FIELDS[3]) { reader -> Product1(reader) }!!
      val quantity = readDouble(RESPONSE_FIELDS[4])!!
      // Entries 5 and 6 are type conditions on __typename, so at most one of these fragment reads
      // matches a given item; a non-matching type leaves the property null rather than failing.
      val asBundleCartItem = readFragment<AsBundleCartItem>(RESPONSE_FIELDS[5]) { reader ->
        AsBundleCartItem(reader)
      }
      val asConfigurableCartItem = readFragment<AsConfigurableCartItem>(RESPONSE_FIELDS[6]) { reader ->
        AsConfigurableCartItem(reader)
      }
      CartItemFragment(
        __typename = __typename,
        id = id,
        prices = prices,
        product = product,
        quantity = quantity,
        asBundleCartItem = asBundleCartItem,
        asConfigurableCartItem = asConfigurableCartItem
      )
    }
  }
}
