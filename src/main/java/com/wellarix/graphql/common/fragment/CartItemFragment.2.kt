package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.ResponseField
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class CartItemFragment(
  val __typename: String,
  val id: String,
  val quantity: Double
) {
  interface CartItemFragmentCartItemInterface {
    fun marshaller(): Marshaller
  }

  interface ProductProductInterface {
    fun marshaller(): Marshaller
  }

  /**
   * __typename defaults to "ConfigurableCartItem", and marshaller() writes that value back when no
   * other is given.
   */
  data class AsConfigurableCartItem(
    val __typename: String = "ConfigurableCartItem",
    val id: String,
    val prices: Prices2?,
    val product: Product5,
    val quantity: Double,
    val configurable_options: List<Configurable_option>
  ) : CartItemFragmentCartItemInterface {
    override fun marshaller(): Marshaller = Marshaller { writer ->
      writer.bindValue(RESPONSE_FIELDS[0], __typename)
      writer.bindValue(RESPONSE_FIELDS[1], id)
      // prices is nullable, so its marshaller is built only when a value is present.
      writer.applyObjectValue(RESPONSE_FIELDS[2], prices?.marshaller())
      writer.applyObjectValue(RESPONSE_FIELDS[3], product.marshaller())
      writer.setDoubleValue(RESPONSE_FIELDS[4], quantity)
      // The callback's list parameter is nullable, hence ?.; elements are written through their
      // own marshallers in list order.
      writer.applyListValue(RESPONSE_FIELDS[5], configurable_options) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * Each call returns a new mapper that delegates to invoke().
       */
      fun Mapper(): ResponseFieldMapper<AsConfigurableCartItem> = ResponseFieldMapper { invoke(it) }

      // Reads the fields in the order of RESPONSE_FIELDS; required ones must be present.
      operator fun invoke(reader: ResponseReader): AsConfigurableCartItem =
        AsConfigurableCartItem(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!,
          prices = reader.readObject<Prices2>(RESPONSE_FIELDS[2]) { reader -> Prices2.Mapper().map(reader)},
          product = reader.readObject<Product5>(RESPONSE_FIELDS[3]) { reader -> Product5.Mapper().map(reader)}!!,
          quantity = reader.readDouble(RESPONSE_FIELDS[4])!!,
          configurable_options = reader.readList<Configurable_option>(RESPONSE_FIELDS[5]) { listReader ->
            listReader.readObject { reader -> Configurable_option.Mapper().map(reader)}
          }!!
        )

      /**
       * Index positions here are shared by marshaller() and invoke(), so reordering entries
       * without updating both swaps fields. The last argument is false exactly for the non-null
       * properties, which invoke() reads with !!, so a missing required value throws a
       * NullPointerException.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("id", "id", false),
        ResponseFieldFactory.forObject("prices", "prices", true),
        ResponseFieldFactory.forObject("product", "product", false),
        ResponseFieldFactory.forDouble("quantity", "quantity", false),
        ResponseFieldFactory.forList("configurable_options", "configurable_options", false)
      )
    }
  }

  /**
   * __typename defaults to "ConfigurableProduct", and marshaller() writes that value back when no
   * other is given.
   */
  data class AsConfigurableProduct(
    val __typename: String = "ConfigurableProduct",
    val id: Int?,
    val image: Image?,
    val name: String?,
    val sku: String?,
    val small_image: Small_image?,
    val is_in_wishlist: Boolean?,
    val variants: List<Variant>?
  ) : ProductProductInterface {
    override fun marshaller(): Marshaller = Marshaller { writer ->
      writer.bindValue(RESPONSE_FIELDS[0], __typename)
      writer.setIntegerValue(RESPONSE_FIELDS[1], id)
      writer.applyObjectValue(RESPONSE_FIELDS[2], image?.marshaller())
      writer.bindValue(RESPONSE_FIELDS[3], name)
      writer.bindValue(RESPONSE_FIELDS[4], sku)
      writer.applyObjectValue(RESPONSE_FIELDS[5], small_image?.marshaller())
      writer.bindValue(RESPONSE_FIELDS[6], is_in_wishlist)
      writer.applyListValue(RESPONSE_FIELDS[7], variants) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      fun Mapper(): ResponseFieldMapper<AsConfigurableProduct> = ResponseFieldMapper { invoke(it) }

      /**
       * Only __typename uses !!, so any other absent field becomes null, and variants may be null
       * rather than an empty list.
       */
      operator fun invoke(reader: ResponseReader): AsConfigurableProduct =
        AsConfigurableProduct(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readInt(RESPONSE_FIELDS[1]),
          image = reader.readObject<Image>(RESPONSE_FIELDS[2]) { reader -> Image.Mapper().map(reader)},
          name = reader.readString(RESPONSE_FIELDS[3]),
          sku = reader.readString(RESPONSE_FIELDS[4]),
          small_image = reader.readObject<Small_image>(RESPONSE_FIELDS[5]) { reader -> Small_image.Mapper().map(reader)},
          is_in_wishlist = reader.readBoolean(RESPONSE_FIELDS[6]),
          variants = reader.readList<Variant>(RESPONSE_FIELDS[7]) { listReader ->
            listReader.readObject { reader -> Variant.Mapper().map(reader)}
          }
        )

      /**
       * Every entry except __typename is flagged true, matching the nullable properties; invoke()
       * asserts only __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forObject("image", "image", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forString("sku", "sku", true),
        ResponseFieldFactory.forObject("small_image", "small_image", true),
        ResponseFieldFactory.forBoolean("is_in_wishlist", "is_in_wishlist", true),
        ResponseFieldFactory.forList("variants", "variants", true)
      )
    }
  }
}
