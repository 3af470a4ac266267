package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as TypeCondition
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class CartItemFragment(
  val __typename: String = "CartItemInterface",
  val id: String,
  val prices: Prices?,
  val product: Product1,
  val quantity: Double,
  val asBundleCartItem: AsBundleCartItem?,
  val asConfigurableCartItem: AsConfigurableCartItem?
) {
  fun marshaller(): Marshaller = Marshaller { writer ->
    // The write methods live on the concrete response writer.
    val responseWriter = writer as c_2
    responseWriter.L(__typename, RESPONSE_FIELDS[0])
    responseWriter.L(id, RESPONSE_FIELDS[1])
    responseWriter.K(RESPONSE_FIELDS[2], prices?.marshaller())
    responseWriter.K(RESPONSE_FIELDS[3], product.marshaller())
    responseWriter.G(RESPONSE_FIELDS[4], quantity)
    // Each inline-fragment variant is written with no field argument, unlike the plain fields
    // above. Either variant may be null here.
    responseWriter.H(asBundleCartItem?.marshaller())
    responseWriter.H(asConfigurableCartItem?.marshaller())
  }

  data class AsBundleCartItem(
    val __typename: String = "BundleCartItem",
    val id: String,
    val prices: Prices1?,
    val product: Product3,
    val quantity: Double,
    val bundle_options: List<Bundle_option>
  ) : CartItemFragmentCartItemInterface {
    override fun marshaller(): Marshaller = Marshaller { writer ->
      // The write methods live on the concrete response writer.
      val responseWriter = writer as c_2
      responseWriter.L(__typename, RESPONSE_FIELDS[0])
      responseWriter.L(id, RESPONSE_FIELDS[1])
      responseWriter.K(RESPONSE_FIELDS[2], prices?.marshaller())
      responseWriter.K(RESPONSE_FIELDS[3], product.marshaller())
      responseWriter.G(RESPONSE_FIELDS[4], quantity)
      // A null list element still reaches writeObject, with a null marshaller.
      responseWriter.J(RESPONSE_FIELDS[5], bundle_options) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
      }
    }

    companion object {
      /**
       * Indices 0–4 mirror the outer fragment's plain fields; index 5 is the bundle-only list,
       * read and written at that same position.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("id", "id", false),
        ResponseFieldFactory.forObject("prices", "prices", true),
        ResponseFieldFactory.forObject("product", "product", false),
        ResponseFieldFactory.forDouble("quantity", "quantity", false),
        ResponseFieldFactory.forList("bundle_options", "bundle_options", false)
      )

      /**
       * Adapter that lets the reader API build an AsBundleCartItem through invoke.
       */
      fun Mapper(): ResponseFieldMapper<AsBundleCartItem> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Fields are read in RESPONSE_FIELDS order. Every field declared non-nullable is forced with
       * !!, so a response missing id, product, quantity or bundle_options throws
       * NullPointerException instead of yielding a partial item; only prices may come back null.
       */
      operator fun invoke(reader: ResponseReader): AsBundleCartItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val prices = reader.readObject<Prices1>(RESPONSE_FIELDS[2]) { objectReader -> Prices1(objectReader) }
        val product = reader.readObject<Product3>(RESPONSE_FIELDS[3]) { objectReader -> Product3(objectReader) }!!
        val quantity = reader.readDouble(RESPONSE_FIELDS[4])!!
        // The list itself is required, but each element is read as an object that may be null.
        val bundle_options = reader.readList<Bundle_option>(RESPONSE_FIELDS[5]) { listItemReader ->
          listItemReader.readObject<Bundle_option> { objectReader -> Bundle_option(objectReader) }
        }!!
        return AsBundleCartItem(__typename,  id,  prices,  product,  quantity,  bundle_options)
      }
    }
  }

  /**
   * Shared type of the inline-fragment variants, giving them one marshaller() entry point.
   */
  interface CartItemFragmentCartItemInterface {
    fun marshaller(): Marshaller
  }

  companion object {
    /**
     * Order is a contract: marshaller() writes entry n at the same index, so adding or reordering
     * a field means updating every RESPONSE_FIELDS[n] use together.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forString("id", "id", false),
      ResponseFieldFactory.forObject("prices", "prices", true),
      ResponseFieldFactory.forObject("product", "product", false),
      ResponseFieldFactory.forDouble("quantity", "quantity", false),
      // Inline fragments, selected by the concrete cart item type.
      ResponseFieldFactory.forInlineFragment(listOf(TypeCondition(listOf("BundleCartItem")))),
      ResponseFieldFactory.forInlineFragment(listOf(TypeCondition(listOf("ConfigurableCartItem"))))
    )

    /**
     * bundle_options and configurable_options sit under type conditions in this text, so they are
     * carried by the inline-fragment variants rather than by the fragment's top-level fields.
     */
    private const val FRAGMENT_DEFINITION: String =
      "fragment CartItemFragment on CartItemInterface {\n" +
          "  __typename\n" +
          "  id\n" +
          "  prices {\n" +
          "    __typename\n" +
          "    ...CartItemPricesFragment\n" +
          "  }\n" +
          "  ... on BundleCartItem {\n" +
          "    bundle_options {\n" +
          "      __typename\n" +
          "      id\n" +
          "      label\n" +
          "      type\n" +
          "      values {\n" +
          "        __typename\n" +
          "        id\n" +
          "        label\n" +
          "      }\n" +
          "    }\n" +
          "  }\n" +
          "  product {\n" +
          "    __typename\n" +
          "    id\n" +
          "    image {\n" +
          "      __typename\n" +
          "      url\n" +
          "      label\n" +
          "    }\n" +
          "    name\n" +
          "    sku\n" +
          "    small_image {\n" +
          "      __typename\n" +
          "      url\n" +
          "      label\n" +
          "    }\n" +
          "    is_in_wishlist\n" +
          "    ... on ConfigurableProduct {\n" +
          "      variants {\n" +
          "        __typename\n" +
          "        product {\n" +
          "          __typename\n" +
          "          id\n" +
          "          sku\n" +
          "          name\n" +
          "          small_image {\n" +
          "            __typename\n" +
          "            url\n" +
          "          }\n" +
          "        }\n" +
          "        attributes {\n" +
          "          __typename\n" +
          "          label\n" +
          "          code\n" +
          "          value_index\n" +
          "        }\n" +
          "      }\n" +
          "    }\n" +
          "  }\n" +
          "  quantity\n" +
          "  ... on ConfigurableCartItem {\n" +
          "    configurable_options {\n" +
          "      __typename\n" +
          "      id\n" +
          "      option_label\n" +
          "      value_id\n" +
          "      value_label\n" +
          "    }\n" +
          "  }\n" +
          "}"
  }
}
