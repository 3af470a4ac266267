/*
 * Models a cart item as the CartItemFragment GraphQL selection returns it, and converts it both
 * ways: a companion invoke builds each type from a ResponseReader, and a marshaller writes it back
 * through a ResponseWriter. Every type keeps a private RESPONSE_FIELDS array, and its reader and
 * writer both index that array by position, so the array is the contract shared by both
 * directions. The nested types form three parallel trees: one for the common CartItemInterface
 * fields, one under AsBundleCartItem and one under AsConfigurableCartItem, each with its own
 * numbered copies of the product, image, variant and attribute types. Inline fragments are read
 * from the same reader as their enclosing object and kept as nullable fields. Required values are
 * forced with !!, so a missing one throws NullPointerException while parsing.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as TypeCondition
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter as ViewAndDataUtils
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as CartPresentationModel
import com.wellarix.graphql.ResponseFieldFactory as i_2
import com.apollographql.apollo.api.ResponseField.TypeNameCondition as a0_2
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as k_2
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.apollographql.apollo.api.internal.ResponseWriter as p_2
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
  // Writes the fields in the index order the companion invoke reads them: the two strings, the
  // optional prices object, the required product object and the quantity, then the two inline
  // fragment marshallers. When prices is null, prices?.marshaller() passes a null marshaller. A
  // fragment that was not read also passes null, so how nulls are emitted is left to the writer
  // calls.
  fun marshaller(): Marshaller = Marshaller { writer ->
    // The write methods live on the concrete response writer.
    val responseWriter = writer as c_2
    // For this call the value comes before the field descriptor, while the object and double calls
    // below pass the descriptor first, so keep each call's argument order when editing.
    responseWriter.L(__typename, RESPONSE_FIELDS[0])
    responseWriter.L(id, RESPONSE_FIELDS[1])
    // RESPONSE_FIELDS[2] is flagged optional, matching the nullable prices property, so passing a
    // null marshaller here mirrors a null read at the same index.
    responseWriter.K(RESPONSE_FIELDS[2], prices?.marshaller())
    // product is non-null in the class, so its marshaller is always built. Its descriptor at index
    // 3 is flagged as not optional.
    responseWriter.K(RESPONSE_FIELDS[3], product.marshaller())
    responseWriter.G(RESPONSE_FIELDS[4], quantity)
    // Neither inline fragment call takes a field descriptor, only the nullable marshaller. The
    // bundle fragment is written before the configurable one, in the same order as
    // RESPONSE_FIELDS[5] and RESPONSE_FIELDS[6].
    responseWriter.H(asBundleCartItem?.marshaller())
    responseWriter.H(asConfigurableCartItem?.marshaller())
  }

  // Fields of a cart item read through the BundleCartItem inline fragment: the shared item fields
  // again, plus the required bundle_options list. Its nested types are the copies Prices1 and
  // Product3, so a change to the shared selection has to be repeated in this tree as well as in
  // the top-level one.
  data class AsBundleCartItem(
    val __typename: String = "BundleCartItem",
    val id: String,
    val prices: Prices1?,
    val product: Product3,
    val quantity: Double,
    val bundle_options: List<Bundle_option>
  ) : CartItemFragmentCartItemInterface {
    /**
     * Writes the six fields by RESPONSE_FIELDS index. The bundle_options list at index 5 is given
     * a lambda that walks the items and writes each one as an object through the list item writer.
     */
    override fun marshaller(): Marshaller = Marshaller { writer ->
      // The write methods live on the concrete response writer.
      val responseWriter = writer as c_2
      // Same value-then-descriptor order as the outer class for the string fields; keep that order
      // when adding fields here.
      responseWriter.L(__typename, RESPONSE_FIELDS[0])
      responseWriter.L(id, RESPONSE_FIELDS[1])
      responseWriter.K(RESPONSE_FIELDS[2], prices?.marshaller())
      responseWriter.K(RESPONSE_FIELDS[3], product.marshaller())
      responseWriter.G(RESPONSE_FIELDS[4], quantity)
      // value?.forEach skips the loop when the lambda receives a null list, and item?.marshaller()
      // tolerates a null element. The declared list type holds no nulls, because invoke rejects
      // them.
      responseWriter.J(RESPONSE_FIELDS[5], bundle_options) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
      }
    }

    companion object {
      /**
       * invoke and marshaller both index this array by position, so inserting an entry shifts
       * every later index in both. The last argument is false for each field that invoke forces
       * with !!. prices is the only entry flagged true.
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
       * Wraps invoke in a ResponseFieldMapper, so parsing through the mapper and through invoke
       * gives the same object.
       */
      fun Mapper(): ResponseFieldMapper<AsBundleCartItem> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Reads the fields in RESPONSE_FIELDS order. A null __typename, id, product or quantity
       * throws NullPointerException through !!, while a null prices object is kept as null.
       */
      operator fun invoke(reader: ResponseReader): AsBundleCartItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        // The lambda receives a reader for the nested prices object and builds it with Prices1's
        // companion invoke. A missing object leaves prices null without calling the lambda's
        // result into the item.
        val prices = reader.readObject<Prices1>(RESPONSE_FIELDS[2]) { objectReader -> Prices1(objectReader) }
        // The trailing !! makes a missing product fail the whole item, even though every field
        // inside Product3 except __typename is nullable.
        val product = reader.readObject<Product3>(RESPONSE_FIELDS[3]) { objectReader -> Product3(objectReader) }!!
        // quantity is a Double, so fractional quantities such as 1.5 pass through unchanged. A
        // null value throws.
        val quantity = reader.readDouble(RESPONSE_FIELDS[4])!!
        // The outer !! rejects a missing list, and map { it!! } rejects any null element. A
        // response list of [option, null] therefore throws instead of producing a one-item list.
        // Each element is parsed by Bundle_option's companion invoke.
        val bundle_options = reader.readList<Bundle_option>(RESPONSE_FIELDS[5]) { listItemReader ->
          listItemReader.readObject<Bundle_option> { objectReader -> Bundle_option(objectReader) }
        }!!.map { it!! }
        // The arguments are positional and must follow the constructor order __typename, id,
        // prices, product, quantity, bundle_options. Swapping two values of the same type would
        // still compile.
        return AsBundleCartItem(__typename,  id,  prices,  product,  quantity,  bundle_options)
      }
    }
  }

  // Shared by the two inline fragment classes, AsBundleCartItem and AsConfigurableCartItem, so
  // code that only needs to write a fragment can hold either one through this single marshaller
  // method.
  interface CartItemFragmentCartItemInterface {
    fun marshaller(): Marshaller
  }

  companion object {
    /**
     * Seven entries: five plain fields followed by two inline fragment entries that carry only a
     * type condition. Index 5 must stay the BundleCartItem condition and index 6 the
     * ConfigurableCartItem one, because invoke hands them to the matching fragment parsers by
     * position.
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
     * GraphQL text of the selection this class models. It spreads CartItemPricesFragment inside
     * prices, and under GraphQL rules that fragment must be defined in the same document this text
     * is sent with. The selections line up with the Kotlin types. For example, the variant product
     * selects small_image with only url, which is why Small_image1, Small_image4 and Small_image7
     * have no label field, while the other image types carry both url and label.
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


    /**
     * Wraps invoke in a ResponseFieldMapper for callers that take a mapper rather than a reader.
     */
    fun Mapper(): ResponseFieldMapper<CartItemFragment> = ResponseFieldMapper { reader -> invoke(reader) }


    /**
     * Runs inside reader.run so the read calls resolve on the given reader. Both fragment reads
     * are attempted on every call, and each result that comes back null stays null in the built
     * object. The outer fields are read first, so a missing required field throws before either
     * fragment is parsed.
     */
    operator fun invoke(reader: ResponseReader): CartItemFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      // The lambda parameter named reader shadows the outer one, so inside the lambda only the
      // nested prices object's reader is in scope.
      val prices = readObject<Prices>(RESPONSE_FIELDS[2]) { reader -> Prices(reader) }
      // product is required. A null product object throws here, before quantity or either fragment
      // is read.
      val product = readObject<Product1>(RESPONSE_FIELDS[3]) { reader -> Product1(reader) }!!
      // As in the fragment classes, quantity is read as a Double and forced, so a missing quantity
      // fails the whole item.
      val quantity = readDouble(RESPONSE_FIELDS[4])!!
      // Index 5 pairs with AsBundleCartItem. That parser reads its own __typename, id, prices,
      // product and quantity, building Prices1 and Product3 instead of the Prices and Product1
      // held by this outer object.
      val asBundleCartItem = readFragment<AsBundleCartItem>(RESPONSE_FIELDS[5]) { reader ->
        AsBundleCartItem(reader)
      }
      // Index 6 pairs with AsConfigurableCartItem, which likewise rereads the shared fields into
      // its own Prices2 and Product5 copies and adds configurable_options.
      val asConfigurableCartItem = readFragment<AsConfigurableCartItem>(RESPONSE_FIELDS[6]) { reader ->
        AsConfigurableCartItem(reader)
      }
      // Named arguments keep this call correct if the constructor parameters are ever reordered.
      // __typename is passed explicitly, so its default value is not used when parsing.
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


    // Implemented by AsConfigurableProduct, the inline fragment held by Product1. Its single
    // method returns k_2, which the imports alias to ResponseFieldMarshaller, the same type as
    // Marshaller.
    interface ProductProductInterface {
        fun marshaller(): k_2
    }


  // Fields of a cart item read through the ConfigurableCartItem inline fragment: the shared item
  // fields plus configurable_options, which is required and holds no null elements. Its nested
  // copies are Prices2 and Product5.
  data class AsConfigurableCartItem(
    val __typename: String = "ConfigurableCartItem",
    val id: String,
    val prices: Prices2?,
    val product: Product5,
    val quantity: Double,
    val configurable_options: List<Configurable_option>
  ) : CartItemFragmentCartItemInterface {
    /**
     * Writes the six fields by RESPONSE_FIELDS index, passing the descriptor before the value in
     * every call. Prices and product are written as objects through their own marshallers, and a
     * null prices passes a null marshaller.
     */
    override fun marshaller(): Marshaller = Marshaller { writer ->
      writer.bindValue(RESPONSE_FIELDS[0], __typename)
      writer.bindValue(RESPONSE_FIELDS[1], id)
      writer.applyObjectValue(RESPONSE_FIELDS[2], prices?.marshaller())
      writer.applyObjectValue(RESPONSE_FIELDS[3], product.marshaller())
      writer.setDoubleValue(RESPONSE_FIELDS[4], quantity)
      // it.marshaller() is called without a null check, which matches the list contents because
      // invoke maps each element with it!!.
      writer.applyListValue(RESPONSE_FIELDS[5], configurable_options) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * Wraps the companion invoke in a ResponseFieldMapper, so both entry points parse
       * identically.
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
          }!!.map { it!! }
        )

      /**
       * Declared after invoke and Mapper, but companion properties are initialised when the
       * companion is, before any of its functions can run, so the textual order has no effect.
       * Only prices is flagged optional.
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


  // Product1's inline fragment for ConfigurableProduct. It repeats the product fields and adds
  // variants. Every field except __typename is nullable, matching the true flags in its
  // RESPONSE_FIELDS.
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
    /**
     * Eight writes in index order. The nullable image and small_image pass a null marshaller when
     * absent, and variants goes through the list lambda, which writes one object per Variant.
     */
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
       * Only __typename is forced with !!. variants uses ?.map { it!! }, so a missing list stays
       * null but a present list containing a null element throws. image and small_image are parsed
       * through their Mapper() wrappers, which call the same invoke.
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
          }?.map { it!! }
        )

      /**
       * The id entry is built with forInt, so id is read as Int here, unlike the String ids of the
       * cart item types.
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

    // The ConfigurableProduct fragment under Product3, in the bundle tree. Unlike
    // AsConfigurableProduct, variants is typed List<Variant1?>?, so null elements are kept rather
    // than rejected.
    data class AsConfigurableProduct1(
            val __typename: String = "ConfigurableProduct",
            val id: Int?,
            val image: Image2?,
            val name: String?,
            val sku: String?,
            val small_image: Small_image3?,
            val is_in_wishlist: Boolean?,
            val variants: List<Variant1?>?
    ) : ProductProductInterface1 {
        companion object {
            /**
             * AsConfigurableProduct1(reader) resolves to the companion invoke operator. A single
             * ResponseReader argument cannot match the String first parameter of the
             * eight-parameter constructor.
             */
            fun Mapper(): ResponseFieldMapper<AsConfigurableProduct1> {
                return ResponseFieldMapper.invoke { reader -> AsConfigurableProduct1(reader) }
            }

            /**
             * Same layout as AsConfigurableProduct's array: __typename required, the seven other
             * fields optional, and variants last at index 7.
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

            /**
             * The arguments are positional in constructor order. The as casts give the nullable
             * image types. The variants list is passed on without any mapping, so neither a
             * missing list nor null elements cause an error here.
             */
            operator fun invoke(reader: ResponseReader): AsConfigurableProduct1 {
                return AsConfigurableProduct1(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readInt(RESPONSE_FIELDS[1]),
                        reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                            Image2(reader)
                        } as Image2?,
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                            Small_image3(reader)
                        } as Small_image3?,
                        reader.readBoolean(RESPONSE_FIELDS[6]),
                        reader.readList(RESPONSE_FIELDS[7]) { reader ->
                            reader.readObject { Variant1(it) }
                        }
                )
            }
        }

        /**
         * Writes the same eight fields. Because variant elements may be null, it?.marshaller()
         * passes null for those elements instead of failing.
         */
        override fun marshaller(): Marshaller {
            return Marshaller { writer ->
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.I(RESPONSE_FIELDS[1], id)
                responseWriter.K(RESPONSE_FIELDS[2], image?.marshaller())
                responseWriter.L(name, RESPONSE_FIELDS[3])
                responseWriter.L(sku, RESPONSE_FIELDS[4])
                responseWriter.K(RESPONSE_FIELDS[5], small_image?.marshaller())
                responseWriter.L(is_in_wishlist, RESPONSE_FIELDS[6])
                responseWriter.J(RESPONSE_FIELDS[7], variants) { item, listItemWriter ->
                    item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }
    }




    // Implemented by AsConfigurableProduct1, so the bundle tree's product fragment exposes its
    // marshaller through this type.
    interface ProductProductInterface1 {
        fun marshaller(): Marshaller
    }


    // The ConfigurableProduct fragment under Product5, in the configurable-item tree. Like
    // AsConfigurableProduct1, it keeps null variant elements, with Variant2 as the element type.
    data class AsConfigurableProduct2(
            val __typename: String = "ConfigurableProduct",
            val id: Int?,
            val image: Image4?,
            val name: String?,
            val sku: String?,
            val small_image: Small_image6?,
            val is_in_wishlist: Boolean?,
            val variants: List<Variant2?>?
    ) : ProductProductInterface2 {
        companion object {
            /**
             * AsConfigurableProduct2(reader) resolves to the companion invoke, because a lone
             * ResponseReader cannot fill the constructor's String first parameter.
             */
            fun Mapper(): ResponseFieldMapper<AsConfigurableProduct2> {
                return ResponseFieldMapper.invoke { reader -> AsConfigurableProduct2(reader) }
            }

            /**
             * Index order here must match both invoke and marshaller below: __typename, id, image,
             * name, sku, small_image, is_in_wishlist, variants.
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

            /**
             * Only __typename is forced. Image4 and Small_image6 are built through their companion
             * invoke operators, and variants is passed through unchecked.
             */
            operator fun invoke(reader: ResponseReader): AsConfigurableProduct2 {
                return AsConfigurableProduct2(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readInt(RESPONSE_FIELDS[1]),
                        reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                            Image4(reader)
                        } as Image4?,
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                            Small_image6(reader)
                        } as Small_image6?,
                        reader.readBoolean(RESPONSE_FIELDS[6]),
                        reader.readList(RESPONSE_FIELDS[7]) { reader ->
                            reader.readObject { Variant2(it) }
                        }
                )
            }
        }

        /**
         * Same writes as AsConfigurableProduct1's marshaller, with null variant elements passed as
         * null marshallers.
         */
        override fun marshaller(): Marshaller {
            return Marshaller { writer ->
                val responseWriter = writer as c_2
                responseWriter.L(__typename, RESPONSE_FIELDS[0])
                responseWriter.I(RESPONSE_FIELDS[1], id)
                responseWriter.K(RESPONSE_FIELDS[2], image?.marshaller())
                responseWriter.L(name, RESPONSE_FIELDS[3])
                responseWriter.L(sku, RESPONSE_FIELDS[4])
                responseWriter.K(RESPONSE_FIELDS[5], small_image?.marshaller())
                responseWriter.L(is_in_wishlist, RESPONSE_FIELDS[6])
                responseWriter.J(RESPONSE_FIELDS[7], variants) { item, listItemWriter ->
                    item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }
    }


    // Implemented by AsConfigurableProduct2 in the configurable-item tree.
    interface ProductProductInterface2 {
        fun marshaller(): Marshaller
    }

  // A variant attribute in the top-level tree, held in Variant's attributes list. label, code and
  // value_index are all nullable, so invoke forces only __typename.
  data class Attribute(
    val __typename: String = "ConfigurableAttributeOption",
    val label: String?,
    val code: String?,
    val value_index: Int?
  ) {
    /**
     * Writes the three strings with the value before the descriptor and value_index with the
     * descriptor first. A null label, code or value_index is handed to the writer as is.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      // The writer is always the concrete ViewAndDataUtils implementation.
      override fun marshal(writer: ResponseWriter) {
        (writer as ViewAndDataUtils).writeString(this@Attribute.__typename, RESPONSE_FIELDS[0])
        writer.writeString(this@Attribute.label, RESPONSE_FIELDS[1])
        writer.writeString(this@Attribute.code, RESPONSE_FIELDS[2])
        writer.writeInt(RESPONSE_FIELDS[3], this@Attribute.value_index)
      }
    }

    companion object {
      /**
       * Four entries. Only __typename is flagged not optional, matching the single !! in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("label", "label", true),
        ResponseFieldFactory.forString("code", "code", true),
        ResponseFieldFactory.forInt("value_index", "value_index", true)
      )

      /**
       * Wraps invoke in a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Attribute> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Reads the four fields in index order inside reader.run. A missing __typename throws, and
       * the other three may come back null.
       */
      operator fun invoke(reader: ResponseReader): Attribute = reader.run {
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


  // The bundle tree's copy of the variant attribute, held by Variant1, with the same fields and
  // nullability as Attribute.
  data class Attribute1(
    val __typename: String = "ConfigurableAttributeOption",
    val label: String?,
    val code: String?,
    val value_index: Int?
  ) {
    /**
     * Same write order and argument placement as Attribute's marshaller. Edit the two together if
     * the attribute selection changes.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as ViewAndDataUtils).writeString(this@Attribute1.__typename, RESPONSE_FIELDS[0])
        writer.writeString(this@Attribute1.label, RESPONSE_FIELDS[1])
        writer.writeString(this@Attribute1.code, RESPONSE_FIELDS[2])
        writer.writeInt(RESPONSE_FIELDS[3], this@Attribute1.value_index)
      }
    }

    companion object {
      /**
       * Identical to Attribute's array; index 3 is the integer value_index.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("label", "label", true),
        ResponseFieldFactory.forString("code", "code", true),
        ResponseFieldFactory.forInt("value_index", "value_index", true)
      )

      /**
       * Wraps invoke in a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Attribute1> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Forces only __typename. A response with no label or code still yields an Attribute1.
       */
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


  // The configurable-item tree's copy of the variant attribute, held by Variant2.
  data class Attribute2(
    val __typename: String = "ConfigurableAttributeOption",
    val label: String?,
    val code: String?,
    val value_index: Int?
  ) {
    /**
     * Writes __typename, label, code and value_index in index order. Null values are passed
     * through unchanged.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as ViewAndDataUtils).writeString(this@Attribute2.__typename, RESPONSE_FIELDS[0])
        writer.writeString(this@Attribute2.label, RESPONSE_FIELDS[1])
        writer.writeString(this@Attribute2.code, RESPONSE_FIELDS[2])
        writer.writeInt(RESPONSE_FIELDS[3], this@Attribute2.value_index)
      }
    }

    companion object {
      /**
       * Same four entries as Attribute and Attribute1.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("label", "label", true),
        ResponseFieldFactory.forString("code", "code", true),
        ResponseFieldFactory.forInt("value_index", "value_index", true)
      )

      /**
       * Wraps invoke in a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Attribute2> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Forces only __typename. The other three values may be null.
       */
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


  // One selected option of a bundle cart item, held in AsBundleCartItem's bundle_options. Unlike
  // the product types, every field is required, including the values list.
  data class Bundle_option(
    val __typename: String = "SelectedBundleOption",
    val id: Int,
    val label: String,
    val type: String,
    val values: List<Value>
  ) {
    /**
     * Writes __typename, id, label and type, then the values list, each element through Value's
     * marshaller.
     */
    fun marshaller(): Marshaller = object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        (writer as ViewAndDataUtils).writeString(this@Bundle_option.__typename, RESPONSE_FIELDS[0])
        writer.writeInt(RESPONSE_FIELDS[1], this@Bundle_option.id)
        writer.writeString(this@Bundle_option.label, RESPONSE_FIELDS[2])
        writer.writeString(this@Bundle_option.type, RESPONSE_FIELDS[3])
        // value.marshaller() is called without a null check. That matches the list contents, since
        // invoke rejects null elements.
        writer.writeList(RESPONSE_FIELDS[4], this@Bundle_option.values) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * Every entry is flagged not optional, so each of the five reads in invoke is forced.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", false),
        ResponseFieldFactory.forString("label", "label", false),
        ResponseFieldFactory.forString("type", "type", false),
        ResponseFieldFactory.forList("values", "values", false)
      )

      /**
       * Wraps invoke in a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Bundle_option> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Any missing field throws NullPointerException. id is read as Int through readInt, while
       * the option's label and type are strings.
       */
      operator fun invoke(reader: ResponseReader): Bundle_option = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readInt(RESPONSE_FIELDS[1])!!
        val label = readString(RESPONSE_FIELDS[2])!!
        val type = readString(RESPONSE_FIELDS[3])!!
        // Rejects a missing values list and null elements the same way bundle_options does one
        // level up. For example, an option with values [v1, null] fails the whole cart item.
        val values = readList<Value>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<Value> { reader -> Value(reader) }
        }!!.map { it!! }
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

    // An option chosen on a configurable cart item, held in AsConfigurableCartItem's
    // configurable_options. All five fields are required, and the ids are Int while the labels are
    // String.
    data class Configurable_option(
        val __typename: String = "SelectedConfigurableOption",
        val id: Int,
        /** Configurable option label */
        val option_label: String,
        /** Configurable option Value ID */
        val value_id: Int,
        /** Configurable option Value label */
        val value_label: String
    ) {

        /**
         * Writes the five fields in index order, passing the descriptor before the value in every
         * call.
         */
        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], option_label)
                writer.writeInt(RESPONSE_FIELDS[3], value_id)
                writer.writeString(RESPONSE_FIELDS[4], value_label)
            })
        }

        companion object {
            /**
             * Built with ResponseFieldFactory's stringField and intField rather than forString and
             * forInt. Every entry is flagged not optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseFieldFactory.stringField("__typename", "__typename", false),
                ResponseFieldFactory.intField("id", "id", false),
                ResponseFieldFactory.stringField("option_label", "option_label", false),
                ResponseFieldFactory.intField("value_id", "value_id", false),
                ResponseFieldFactory.stringField("value_label", "value_label", false)
            )

            /**
             * Each read is forced, so a missing id, label or value id throws instead of leaving a
             * partial option.
             */
            operator fun invoke(reader: ResponseReader): Configurable_option {
                return Configurable_option(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    id =  reader.readInt(RESPONSE_FIELDS[1])!!,
                    option_label =  reader.readString(RESPONSE_FIELDS[2])!!,
                    value_id =  reader.readInt(RESPONSE_FIELDS[3])!!,
                    value_label =  reader.readString(RESPONSE_FIELDS[4])!!
                )
            }

            /**
             * Configurable_option(reader) resolves to the companion invoke, because a single
             * ResponseReader cannot fill the constructor's String first parameter.
             */
            fun Mapper(): ResponseFieldMapper<Configurable_option> {
                return ResponseFieldMapper({ reader ->
                    Configurable_option(reader)
                })
            }
        }
    }


    // Product image for AsConfigurableProduct in the top-level tree. url and label are nullable,
    // and the type name defaults to ProductImage.
    data class Image(
        val __typename: String = "ProductImage",
        /** The URL of the product image */
        val url: String?,
        /** The label of the product image */
        val label: String?
    ) {

        /**
         * Writes __typename, url and label in index order, passing the descriptor first. A null
         * url or label is written as is.
         */
        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], label)
            })
        }

        companion object {
            /**
             * Built with the ResponseField constructor directly: field type, response name, field
             * name, arguments, optional flag and conditions. The optional flag is false only for
             * __typename.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Only __typename is forced. An image with no url still parses.
             */
            operator fun invoke(reader: ResponseReader): Image {
                return Image(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    url =  reader.readString(RESPONSE_FIELDS[1]),
                    label =  reader.readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Image(reader) resolves to the companion invoke, so the mapper and invoke build the
             * same object.
             */
            fun Mapper(): ResponseFieldMapper<Image> {
                return ResponseFieldMapper({ reader ->
                    Image(reader)
                })
            }
        }
    }


    // Product image for Product1, the cart item's own product in the top-level tree. Same fields
    // as Image.
    data class Image1(
        val __typename: String = "ProductImage",
        /** The URL of the product image */
        val url: String?,
        /** The label of the product image */
        val label: String?
    ) {

        /**
         * Same three writes as Image's marshaller, in index order.
         */
        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], label)
            })
        }

        companion object {
            /**
             * Three STRING entries. Only __typename is not optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Forces __typename and keeps url and label nullable.
             */
            operator fun invoke(reader: ResponseReader): Image1 {
                return Image1(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    url =  reader.readString(RESPONSE_FIELDS[1]),
                    label =  reader.readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Image1(reader) resolves to the companion invoke.
             */
            fun Mapper(): ResponseFieldMapper<Image1> {
                return ResponseFieldMapper({ reader ->
                    Image1(reader)
                })
            }
        }
    }


    // Product image for AsConfigurableProduct1 in the bundle tree.
    data class Image2(
        val __typename: String = "ProductImage",
        /** The URL of the product image */
        val url: String?,
        /** The label of the product image */
        val label: String?
    ) {

        /**
         * Writes the three string fields in index order.
         */
        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], label)
            })
        }

        companion object {
            /**
             * Same layout as Image's array.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Forces only __typename.
             */
            operator fun invoke(reader: ResponseReader): Image2 {
                return Image2(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    url =  reader.readString(RESPONSE_FIELDS[1]),
                    label =  reader.readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Image2(reader) resolves to the companion invoke.
             */
            fun Mapper(): ResponseFieldMapper<Image2> {
                return ResponseFieldMapper({ reader ->
                    Image2(reader)
                })
            }
        }
    }


    // Product image for Product3, the bundle item's product.
    data class Image3(
        val __typename: String = "ProductImage",
        /** The URL of the product image */
        val url: String?,
        /** The label of the product image */
        val label: String?
    ) {

        /**
         * Writes the three string fields in index order.
         */
        fun marshaller(): Marshaller {
            return Marshaller({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
                writer.writeString(RESPONSE_FIELDS[2], label)
            })
        }

        companion object {
            /**
             * Same layout as Image's array.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            /**
             * Forces only __typename.
             */
            operator fun invoke(reader: ResponseReader): Image3 {
                return Image3(
                    __typename =  reader.readString(RESPONSE_FIELDS[0])!!,
                    url =  reader.readString(RESPONSE_FIELDS[1]),
                    label =  reader.readString(RESPONSE_FIELDS[2])
                )
            }

            /**
             * Image3(reader) resolves to the companion invoke.
             */
            fun Mapper(): ResponseFieldMapper<Image3> {
                return ResponseFieldMapper({ reader ->
                    Image3(reader)
                })
            }
        }
    }

	// Product image for AsConfigurableProduct2 in the configurable-item tree. The marshaller
	// passes the value before the descriptor for each field.
	data class Image4(
		val __typename: String = "ProductImage",
		val url: String?,
		val label: String?
	) {
		/**
		 * Returns an anonymous Marshaller that writes __typename, url and label in index order.
		 */
		fun marshaller(): Marshaller {
			return object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
					(writer as c_2).L(url, RESPONSE_FIELDS[1])
					(writer as c_2).L(label, RESPONSE_FIELDS[2])
				}
			}
		}

		companion object {
			/**
			 * Same three-entry layout as the other image types.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
				ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
				ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
			)

			/**
			 * Reads into locals first, then passes them positionally as __typename, url, label.
			 */
			operator fun invoke(reader: ResponseReader): Image4 {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val url = reader.readString(RESPONSE_FIELDS[1])
				val label = reader.readString(RESPONSE_FIELDS[2])
				return Image4(__typename, url, label)
			}

			/**
			 * invoke(reader) here names the companion's own operator function, so the mapper
			 * parses exactly as invoke does.
			 */
			fun Mapper(): ResponseFieldMapper<Image4> {
				return ResponseFieldMapper.invoke { reader -> invoke(reader) }
			}
		}
	}


	// Product image for Product5, the configurable item's product.
	data class Image5(
		val __typename: String = "ProductImage",
		val url: String?,
		val label: String?
	) {
		/**
		 * Writes the three string fields in index order, value before descriptor.
		 */
		fun marshaller(): Marshaller {
			return object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
					(writer as c_2).L(url, RESPONSE_FIELDS[1])
					(writer as c_2).L(label, RESPONSE_FIELDS[2])
				}
			}
		}

		companion object {
			/**
			 * Same layout as Image4's array.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
				ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
				ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
			)

			/**
			 * Forces only __typename.
			 */
			operator fun invoke(reader: ResponseReader): Image5 {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val url = reader.readString(RESPONSE_FIELDS[1])
				val label = reader.readString(RESPONSE_FIELDS[2])
				return Image5(__typename, url, label)
			}

			/**
			 * Delegates to the companion invoke.
			 */
			fun Mapper(): ResponseFieldMapper<Image5> {
				return ResponseFieldMapper.invoke { reader -> invoke(reader) }
			}
		}
	}


	// The top-level item's prices: the __typename plus the CartItemPricesFragment spread. The
	// fragment's own fields are not declared here; they live in the nested Fragments holder.
	data class Prices(
		val __typename: String = "CartItemPrices",
		val fragments: Fragments
	) {
		/**
		 * Writes __typename, then runs the fragment marshaller on the same writer, so the
		 * fragment's fields are written into this prices object rather than into a nested one.
		 */
		fun marshaller(): Marshaller {
			return object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
					fragments.marshaller().marshal(writer)
				}
			}
		}

		/**
		 * Holds the one fragment spread used by prices. It is required, so a Prices always carries
		 * its CartItemPricesFragment.
		 */
		data class Fragments(
			val cartItemPricesFragment: CartItemPricesFragment
		) {
			/**
			 * Passes the fragment's marshaller without a field descriptor, the same way the item's
			 * inline fragments are written.
			 */
			fun marshaller(): Marshaller {
				return object : Marshaller {
					override fun marshal(writer: ResponseWriter) {
						(writer as c_2).H(cartItemPricesFragment.marshaller())
					}
				}
			}

			companion object {
				/**
				 * A single FRAGMENT entry named __typename, used only as the key for readFragment.
				 */
				private val RESPONSE_FIELDS = arrayOf(
					ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
				)

				operator fun invoke(reader: ResponseReader): Fragments {
					// The spread fragment is read from the same response object.
					val cartItemPricesFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
						CartItemPricesFragment.invoke(fragmentReader)
					}
					// readFragment returns a nullable result. The !! makes a missing fragment
					// throw, so Fragments cannot be built without it.
					return Fragments(cartItemPricesFragment!!)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper.invoke { reader -> invoke(reader) }
				}
			}
		}

		companion object {
			/**
			 * Two identical __typename entries. Only index 0 is read or written in this class.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
			)

			/**
			 * Reads __typename from index 0, then passes the same reader to Fragments.invoke. No
			 * nested object is opened, so the fragment is parsed from the prices object itself.
			 */
			operator fun invoke(reader: ResponseReader): Prices {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val fragments = Fragments.invoke(reader)
				return Prices(__typename, fragments)
			}

			/**
			 * Delegates to the companion invoke.
			 */
			fun Mapper(): ResponseFieldMapper<Prices> {
				return ResponseFieldMapper.invoke { reader -> invoke(reader) }
			}
		}
	}


	// Prices for AsBundleCartItem in the bundle tree, with the same structure as Prices and its
	// own nested Fragments.
	data class Prices1(
		val __typename: String = "CartItemPrices",
		val fragments: Fragments
	) {
		/**
		 * Writes __typename, then the fragment's fields through the same writer.
		 */
		fun marshaller(): Marshaller {
			return object : Marshaller {
				override fun marshal(writer: ResponseWriter) {
					(writer as c_2).L(__typename, RESPONSE_FIELDS[0])
					fragments.marshaller().marshal(writer)
				}
			}
		}

		/**
		 * Requires the CartItemPricesFragment spread, as in Prices.
		 */
		data class Fragments(
			val cartItemPricesFragment: CartItemPricesFragment
		) {
			/**
			 * Passes the fragment marshaller without a descriptor.
			 */
			fun marshaller(): Marshaller {
				return object : Marshaller {
					override fun marshal(writer: ResponseWriter) {
						(writer as c_2).H(cartItemPricesFragment.marshaller())
					}
				}
			}

			companion object {
				/**
				 * Single FRAGMENT entry keyed by __typename.
				 */
				private val RESPONSE_FIELDS = arrayOf(
					ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
				)

				operator fun invoke(reader: ResponseReader): Fragments {
					// The spread fragment is read from the same response object.
					val cartItemPricesFragment = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
						CartItemPricesFragment.invoke(fragmentReader)
					}
					// Throws if the fragment read returned null.
					return Fragments(cartItemPricesFragment!!)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper.invoke { reader -> invoke(reader) }
				}
			}
		}

		companion object {
			/**
			 * Only index 0 of these two entries is used.
			 */
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
				ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
			)

			/**
			 * Reads __typename, then the fragment from the same reader.
			 */
			operator fun invoke(reader: ResponseReader): Prices1 {
				val __typename = reader.readString(RESPONSE_FIELDS[0])!!
				val fragments = Fragments.invoke(reader)
				return Prices1(__typename, fragments)
			}

			/**
			 * Delegates to the companion invoke.
			 */
			fun Mapper(): ResponseFieldMapper<Prices1> {
				return ResponseFieldMapper.invoke { reader -> invoke(reader) }
			}
		}
	}

    // Prices for AsConfigurableCartItem in the configurable-item tree. Here the companion is
    // declared before the Fragments class, which does not change behaviour.
    public data class Prices2(
        val __typename: String = "CartItemPrices",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then delegates to the fragment marshaller with the same writer.
         */
        public fun marshaller(): Marshaller = Marshaller { writer ->
            (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
            fragments.marshaller().marshal(writer)
        }

        public companion object {
            /**
             * Only index 0 of these two entries is used.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            /**
             * Delegates to the companion invoke.
             */
            public fun Mapper(): ResponseFieldMapper<Prices2> = ResponseFieldMapper { reader -> invoke(reader) }

            /**
             * Fragments.invoke here resolves to Prices2.Fragments, the nested class, not the
             * holders inside Prices or Prices1.
             */
            public operator fun invoke(reader: ResponseReader): Prices2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Prices2(__typename, fragments)
            }
        }

        /**
         * Required holder for CartItemPricesFragment, as in Prices and Prices1.
         */
        public data class Fragments(
            public val cartItemPricesFragment: CartItemPricesFragment
        ) {
            /**
             * Passes the fragment marshaller without a descriptor.
             */
            public fun marshaller(): Marshaller = Marshaller { writer ->
                (writer as c_2).H(cartItemPricesFragment.marshaller())
            }

            public companion object {
                /**
                 * Single FRAGMENT entry keyed by __typename.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField(FieldType.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                /**
                 * Delegates to the companion invoke.
                 */
                public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }

                public operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! rejects a null fragment before the cast runs, so the cast only sees a
                    // non-null value.
                    val cartItemPricesFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        CartItemPricesFragment.invoke(reader)
                    }!! as CartItemPricesFragment
                    return Fragments(cartItemPricesFragment)
                }
            }
        }
    }


    // The variant product in the top-level tree, held by Variant. It carries only id, sku, name
    // and small_image, with small_image typed Small_image1, which has no label.
    public data class Product(
        val __typename: String = "SimpleProduct",
        val id: Int?,
        val sku: String?,
        val name: String?,
        val small_image: Small_image1?
    ) {
        /**
         * Writes the five fields in index order. A null small_image passes a null marshaller.
         */
        public fun marshaller(): Marshaller = Marshaller { writer ->
            val fieldWriter = writer as c_2
            fieldWriter.L(__typename, RESPONSE_FIELDS[0])
            fieldWriter.I(RESPONSE_FIELDS[1], id)
            fieldWriter.L(sku, RESPONSE_FIELDS[2])
            fieldWriter.L(name, RESPONSE_FIELDS[3])
            fieldWriter.K(RESPONSE_FIELDS[4], small_image?.marshaller())
        }

        public companion object {
            /**
             * Only __typename is flagged not optional; the other four are nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forInt("id", "id", true),
                ResponseFieldFactory.forString("sku", "sku", true),
                ResponseFieldFactory.forString("name", "name", true),
                ResponseFieldFactory.forObject("small_image", "small_image", true)
            )

            /**
             * Delegates to the companion invoke.
             */
            public fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { reader -> invoke(reader) }

            /**
             * Forces only __typename. A variant product without an id or sku still parses.
             */
            public operator fun invoke(reader: ResponseReader): Product {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val sku = reader.readString(RESPONSE_FIELDS[2])
                val name = reader.readString(RESPONSE_FIELDS[3])
                val small_image = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                    Small_image1.invoke(reader)
                } as Small_image1?
                return Product(__typename, id, sku, name, small_image)
            }
        }
    }


    // The cart item's product in the top-level tree, typed as ProductInterface by default. The
    // ConfigurableProduct fields are held in asConfigurableProduct, which is null whenever that
    // fragment read returns null.
    public data class Product1(
        val __typename: String = "ProductInterface",
        val id: Int?,
        val image: Image1?,
        val name: String?,
        val sku: String?,
        val small_image: Small_image2?,
        val is_in_wishlist: Boolean?,
        val asConfigurableProduct: AsConfigurableProduct?
    ) {
        /**
         * Writes seven fields in index order, then the fragment marshaller last, with no
         * descriptor.
         */
        public fun marshaller(): Marshaller = Marshaller { writer ->
            val fieldWriter = writer as c_2
            fieldWriter.L(__typename, RESPONSE_FIELDS[0])
            fieldWriter.I(RESPONSE_FIELDS[1], id)
            fieldWriter.K(RESPONSE_FIELDS[2], image?.marshaller())
            fieldWriter.L(name, RESPONSE_FIELDS[3])
            fieldWriter.L(sku, RESPONSE_FIELDS[4])
            fieldWriter.K(RESPONSE_FIELDS[5], small_image?.marshaller())
            fieldWriter.L(is_in_wishlist, RESPONSE_FIELDS[6])
            fieldWriter.H(asConfigurableProduct?.marshaller())
        }

        public companion object {
            /**
             * Seven plain entries followed by the fragment condition at index 7. invoke reads the
             * fragment at that index, so the condition must stay last.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.forString("__typename", "__typename", false),
                ResponseFieldFactory.forInt("id", "id", true),
                ResponseFieldFactory.forObject("image", "image", true),
                ResponseFieldFactory.forString("name", "name", true),
                ResponseFieldFactory.forString("sku", "sku", true),
                ResponseFieldFactory.forObject("small_image", "small_image", true),
                ResponseFieldFactory.forBoolean("is_in_wishlist", "is_in_wishlist", true),
                // Inline fragment read only when the type is ConfigurableProduct
                ResponseFieldFactory.forFragment(
                    listOf(CartPresentationModel(listOf("ConfigurableProduct")))
                )
            )

            /**
             * Delegates to the companion invoke.
             */
            public fun Mapper(): ResponseFieldMapper<Product1> = ResponseFieldMapper { reader -> invoke(reader) }

            /**
             * Reads fields 0 to 6 in order, then the fragment at index 7. Only __typename is
             * forced.
             */
            public operator fun invoke(reader: ResponseReader): Product1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val image = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Image1.invoke(reader)
                } as Image1?
                val name = reader.readString(RESPONSE_FIELDS[3])
                val sku = reader.readString(RESPONSE_FIELDS[4])
                val small_image = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                    Small_image2.invoke(reader)
                } as Small_image2?
                val is_in_wishlist = reader.readBoolean(RESPONSE_FIELDS[6])
                // The fragment's parser rereads the shared product fields into
                // AsConfigurableProduct and adds variants. A null result stays null.
                val asConfigurableProduct = reader.readFragment(RESPONSE_FIELDS[7]) { reader ->
                    AsConfigurableProduct.invoke(reader)
                } as AsConfigurableProduct?
                return Product1(__typename, id, image, name, sku, small_image, is_in_wishlist, asConfigurableProduct)
            }
        }
    }

    // The variant product in the bundle tree, held by Variant1, with the same fields as Product.
    data class Product2(val __typename: String = "SimpleProduct", val id: Int?, val sku: String?,
            val name: String?, val small_image: Small_image4?) {
        /**
         * Writes the five fields in index order.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.I(RESPONSE_FIELDS[1], id)
                writer.L(sku, RESPONSE_FIELDS[2])
                writer.L(name, RESPONSE_FIELDS[3])
                writer.K(RESPONSE_FIELDS[4], small_image?.marshaller())
            }
        }

        companion object {
            /**
             * Builds a Product2 inline instead of calling invoke. It reads and forces __typename
             * first, then reads the others as constructor arguments. Kotlin evaluates arguments
             * left to right, so the reads still follow RESPONSE_FIELDS order.
             */
            fun Mapper(): ResponseFieldMapper<Product2> {
                return ResponseFieldMapper {
                    it.readString(RESPONSE_FIELDS[0])!!.let { typeName ->
                        Product2(typeName, it.readInt(RESPONSE_FIELDS[1]), it.readString(RESPONSE_FIELDS[2]),
                                it.readString(RESPONSE_FIELDS[3]), it.readObject(RESPONSE_FIELDS[4]) { reader ->
                            Small_image4(reader)
                        })
                    }
                }
            }

            /**
             * Five entries. Only __typename is not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseFieldFactory.forString("__typename", "__typename", false),
                            ResponseFieldFactory.forInt("id", "id", true),
                            ResponseFieldFactory.forString("sku", "sku", true),
                            ResponseFieldFactory.forString("name", "name", true),
                            ResponseFieldFactory.forObject("small_image", "small_image", true))

            /**
             * Same parsing as Mapper, written as separate reads with named constructor arguments.
             */
            operator fun invoke(reader: ResponseReader): Product2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val sku = reader.readString(RESPONSE_FIELDS[2])
                val name = reader.readString(RESPONSE_FIELDS[3])
                val small_image = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                    Small_image4(reader)
                }

                return Product2(__typename = __typename, id = id, sku = sku,
                        name = name, small_image = small_image)
            }
        }
    }


    // The product of a bundle cart item, held by AsBundleCartItem. Its ConfigurableProduct
    // fragment is AsConfigurableProduct1.
    data class Product3(val __typename: String = "ProductInterface", val id: Int?,
            val image: Image3?, val name: String?, val sku: String?, val small_image: Small_image5?,
            val is_in_wishlist: Boolean?, val asConfigurableProduct1: AsConfigurableProduct1?) {
        /**
         * Writes seven fields by index, then the fragment marshaller last.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.I(RESPONSE_FIELDS[1], id)
                writer.K(RESPONSE_FIELDS[2], image?.marshaller())
                writer.L(name, RESPONSE_FIELDS[3])
                writer.L(sku, RESPONSE_FIELDS[4])
                writer.K(RESPONSE_FIELDS[5], small_image?.marshaller())
                writer.L(is_in_wishlist, RESPONSE_FIELDS[6])
                writer.H(asConfigurableProduct1?.marshaller())
            }
        }

        companion object {
            /**
             * Inline construction that reads in argument order from index 0 to 7. Only __typename
             * is forced.
             */
            fun Mapper(): ResponseFieldMapper<Product3> {
                return ResponseFieldMapper {
                    it.readString(RESPONSE_FIELDS[0])!!.let { typeName ->
                        Product3(typeName, it.readInt(RESPONSE_FIELDS[1]),
                                it.readObject(RESPONSE_FIELDS[2]) { reader ->
                                    Image3(reader)
                                }, it.readString(RESPONSE_FIELDS[3]),
                                it.readString(RESPONSE_FIELDS[4]),
                                it.readObject(RESPONSE_FIELDS[5]) { reader ->
                                    Small_image5(reader)
                                }, it.readBoolean(RESPONSE_FIELDS[6]),
                                it.readFragment(RESPONSE_FIELDS[7]) { reader ->
                                    AsConfigurableProduct1(reader)
                                })
                    }
                }
            }

            /**
             * The fragment condition at index 7 lists only ConfigurableProduct.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseFieldFactory.forString("__typename", "__typename", false),
                            ResponseFieldFactory.forInt("id", "id", true),
                            ResponseFieldFactory.forObject("image", "image", true),
                            ResponseFieldFactory.forString("name", "name", true),
                            ResponseFieldFactory.forString("sku", "sku", true),
                            ResponseFieldFactory.forObject("small_image", "small_image", true),
                            ResponseFieldFactory.forBoolean("is_in_wishlist", "is_in_wishlist", true),
                            ResponseFieldFactory.forFragment(listOf(CartPresentationModel(listOf("ConfigurableProduct")))))

            /**
             * Reads fields 0 to 6, then the fragment. A null image or small_image stays null.
             */
            operator fun invoke(reader: ResponseReader): Product3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val image = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Image3(reader)
                }

                val name = reader.readString(RESPONSE_FIELDS[3])
                val sku = reader.readString(RESPONSE_FIELDS[4])
                val small_image = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                    Small_image5(reader)
                }

                val is_in_wishlist = reader.readBoolean(RESPONSE_FIELDS[6])
                // The type argument fixes the fragment result as AsConfigurableProduct1, which
                // stays null when the read returns null.
                val asConfigurableProduct1 = reader.readFragment<AsConfigurableProduct1>(RESPONSE_FIELDS[7]) { reader ->
                    AsConfigurableProduct1(reader)
                }

                return Product3(__typename = __typename, id = id, image = image, name = name,
                        sku = sku, small_image = small_image, is_in_wishlist = is_in_wishlist,
                        asConfigurableProduct1 = asConfigurableProduct1)
            }
        }
    }


    // The variant product in the configurable-item tree, held by Variant2, with the same fields as
    // Product.
    data class Product4(val __typename: String = "SimpleProduct", val id: Int?, val sku: String?,
            val name: String?, val small_image: Small_image7?) {
        /**
         * Writes the five fields in index order.
         */
        fun marshaller(): Marshaller {
            return Marshaller { writer ->
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.I(RESPONSE_FIELDS[1], id)
                writer.L(sku, RESPONSE_FIELDS[2])
                writer.L(name, RESPONSE_FIELDS[3])
                writer.K(RESPONSE_FIELDS[4], small_image?.marshaller())
            }
        }

        companion object {
            /**
             * Inline construction that reads __typename first and forces it, then reads the
             * remaining fields in argument order.
             */
            fun Mapper(): ResponseFieldMapper<Product4> {
                return ResponseFieldMapper {
                    it.readString(RESPONSE_FIELDS[0])!!.let { typeName ->
                        Product4(typeName, it.readInt(RESPONSE_FIELDS[1]), it.readString(RESPONSE_FIELDS[2]),
                                it.readString(RESPONSE_FIELDS[3]), it.readObject(RESPONSE_FIELDS[4]) { reader ->
                            Small_image7(reader)
                        })
                    }
                }
            }

            /**
             * Five entries. Only __typename is not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseFieldFactory.forString("__typename", "__typename", false),
                            ResponseFieldFactory.forInt("id", "id", true),
                            ResponseFieldFactory.forString("sku", "sku", true),
                            ResponseFieldFactory.forString("name", "name", true),
                            ResponseFieldFactory.forObject("small_image", "small_image", true))

            /**
             * Same reads as Mapper, with named constructor arguments.
             */
            operator fun invoke(reader: ResponseReader): Product4 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readInt(RESPONSE_FIELDS[1])
                val sku = reader.readString(RESPONSE_FIELDS[2])
                val name = reader.readString(RESPONSE_FIELDS[3])
                val small_image = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                    Small_image7(reader)
                }

                return Product4(__typename = __typename, id = id, sku = sku, name = name,
                        small_image = small_image)
            }
        }
    }


    // The product of a configurable cart item, held by AsConfigurableCartItem. Its
    // ConfigurableProduct fragment is AsConfigurableProduct2.
    data class Product5(
        val __typename: String = "ProductInterface",
        val id: Int?,
        val image: Image5?,
        val name: String?,
        val sku: String?,
        val small_image: Small_image8?,
        val is_in_wishlist: Boolean?,
        val asConfigurableProduct2: AsConfigurableProduct2?
    ) {

        /**
         * Uses the k_2 and p_2 import aliases, which name ResponseFieldMarshaller and
         * ResponseWriter. It writes the seven fields by index, then the fragment.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.I(RESPONSE_FIELDS[1], id)
                writer.K(RESPONSE_FIELDS[2], image?.marshaller())
                writer.L(name, RESPONSE_FIELDS[3])
                writer.L(sku, RESPONSE_FIELDS[4])
                writer.K(RESPONSE_FIELDS[5], small_image?.marshaller())
                writer.L(is_in_wishlist, RESPONSE_FIELDS[6])
                // Copying the property into a local first means the null check and the marshaller
                // call act on one read of the value.
                val `$asConfigurableProduct2` = asConfigurableProduct2
                writer.H(`$asConfigurableProduct2`?.marshaller())
            }
        }

        companion object {
            /**
             * j_2 is the import alias of ResponseFieldMapper. The lambda delegates to the
             * companion invoke.
             */
            fun Mapper(): j_2<Product5> = j_2 { reader ->
                invoke(reader)
            }

            /**
             * Reads through the reader with its members c, f, g, a and e, passing RESPONSE_FIELDS
             * in index order from 0 to 7. Only the index 0 result is forced with !!. All results
             * go to the constructor by name.
             */
            operator fun invoke(reader: n): Product5 = reader.run {
                val __typename = c(RESPONSE_FIELDS[0])!!
                val id = f(RESPONSE_FIELDS[1])
                val image = g<Image5>(RESPONSE_FIELDS[2]) { reader ->
                    Image5.invoke(reader)
                }
                val name = c(RESPONSE_FIELDS[3])
                val sku = c(RESPONSE_FIELDS[4])
                val small_image = g<Small_image8>(RESPONSE_FIELDS[5]) { reader ->
                    Small_image8.invoke(reader)
                }
                val is_in_wishlist = a(RESPONSE_FIELDS[6])
                val asConfigurableProduct2 = e<AsConfigurableProduct2>(RESPONSE_FIELDS[7]) { reader ->
                    AsConfigurableProduct2.invoke(reader)
                }

                Product5(
                    __typename = __typename,
                    id = id,
                    image = image,
                    name = name,
                    sku = sku,
                    small_image = small_image,
                    is_in_wishlist = is_in_wishlist,
                    asConfigurableProduct2 = asConfigurableProduct2
                )
            }

            /**
             * i_2 is the import alias of ResponseFieldFactory. The flags follow Product1 and
             * Product3: __typename not optional, the next six optional, and the fragment condition
             * last.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                i_2.n("__typename", "__typename", false),
                i_2.k("id", "id", true),
                i_2.m("image", "image", true),
                i_2.n("name", "name", true),
                i_2.n("sku", "sku", true),
                i_2.m("small_image", "small_image", true),
                i_2.f("is_in_wishlist", "is_in_wishlist", true),
                // Fragment spread read only when the type is ConfigurableProduct
                i_2.j(listOf(a0_2(listOf("ConfigurableProduct"))))
            )
        }
    }


    // Small image for AsConfigurableProduct in the top-level tree, with nullable url and label.
    data class Small_image(
        val __typename: String = "ProductImage",
        val url: String?,
        val label: String?
    ) {

        /**
         * Writes __typename, url and label in index order, value before descriptor.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.L(url, RESPONSE_FIELDS[1])
                writer.L(label, RESPONSE_FIELDS[2])
            }
        }

        companion object {
            /**
             * Delegates to the companion invoke.
             */
            fun Mapper(): j_2<Small_image> = j_2 { reader ->
                invoke(reader)
            }

            /**
             * Forces only __typename.
             */
            operator fun invoke(reader: n): Small_image = reader.run {
                val __typename = c(RESPONSE_FIELDS[0])!!
                val url = c(RESPONSE_FIELDS[1])
                val label = c(RESPONSE_FIELDS[2])

                Small_image(
                    __typename = __typename,
                    url = url,
                    label = label
                )
            }

            /**
             * Built with the ResponseField constructor through the b0_2 and z_2 aliases. Only
             * __typename is not optional.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "url", "url", emptyMap(), true, emptyList()),
                b0_2(z_2.STRING, "label", "label", emptyMap(), true, emptyList())
            )
        }
    }


    // Small image for Product, the top-level variant product. It has only url, matching the
    // url-only selection under variants.
    data class Small_image1(
        val __typename: String = "ProductImage",
        val url: String?
    ) {

        /**
         * Writes __typename and url in index order.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.L(url, RESPONSE_FIELDS[1])
            }
        }

        companion object {
            /**
             * Delegates to the companion invoke.
             */
            fun Mapper(): j_2<Small_image1> = j_2 { reader ->
                invoke(reader)
            }

            /**
             * Forces __typename. url may be null.
             */
            operator fun invoke(reader: n): Small_image1 = reader.run {
                val __typename = c(RESPONSE_FIELDS[0])!!
                val url = c(RESPONSE_FIELDS[1])

                Small_image1(
                    __typename = __typename,
                    url = url
                )
            }

            /**
             * Two entries. Only __typename is not optional.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "url", "url", emptyMap(), true, emptyList())
            )
        }
    }


    // Small image for Product1, the top-level cart item product, with url and label.
    data class Small_image2(
        val __typename: String = "ProductImage",
        val url: String?,
        val label: String?
    ) {

        /**
         * Writes the three string fields in index order.
         */
        fun marshaller(): k_2 = object : k_2 {
            override fun marshal(writer: p_2) {
                (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                writer.L(url, RESPONSE_FIELDS[1])
                writer.L(label, RESPONSE_FIELDS[2])
            }
        }

        companion object {
            /**
             * Delegates to the companion invoke.
             */
            fun Mapper(): j_2<Small_image2> = j_2 { reader ->
                invoke(reader)
            }

            /**
             * Forces only __typename.
             */
            operator fun invoke(reader: n): Small_image2 = reader.run {
                val __typename = c(RESPONSE_FIELDS[0])!!
                val url = c(RESPONSE_FIELDS[1])
                val label = c(RESPONSE_FIELDS[2])

                Small_image2(
                    __typename = __typename,
                    url = url,
                    label = label
                )
            }

            /**
             * Same layout as Small_image's array.
             */
            private val RESPONSE_FIELDS: Array<b0_2> = arrayOf(
                b0_2(z_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                b0_2(z_2.STRING, "url", "url", emptyMap(), true, emptyList()),
                b0_2(z_2.STRING, "label", "label", emptyMap(), true, emptyList())
            )
        }
    }


    // Small image for AsConfigurableProduct1 in the bundle tree.
    data class Small_image3(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?,
        val label: String?
    ) {
        /**
         * Returns an anonymous Marshaller writing the three fields in index order.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                    (writer as c_2).L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            /**
             * Three STRING entries. Only __typename is not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Small_image3> {
                // Small_image3(it) resolves to the companion invoke, not the three-parameter
                // constructor.
                return ResponseFieldMapper.invoke { Small_image3(it) }
            }

            /**
             * Forces __typename, and url and label stay nullable.
             */
            operator fun invoke(reader: ResponseReader): Small_image3 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                val label: String? = reader.readString(RESPONSE_FIELDS[2])
                return Small_image3(__typename, url, label)
            }
        }
    }


    // Small image for Product2, the bundle tree's variant product. It has url only.
    data class Small_image4(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?
    ) {
        /**
         * Writes __typename and url in index order.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                }
            }
        }

        companion object {
            /**
             * Two entries. Only __typename is not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Small_image4> {
                // Small_image4(it) resolves to the companion invoke.
                return ResponseFieldMapper.invoke { Small_image4(it) }
            }

            /**
             * Forces __typename and leaves url nullable.
             */
            operator fun invoke(reader: ResponseReader): Small_image4 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                return Small_image4(__typename, url)
            }
        }
    }


    // Small image for Product3, the bundle item's product.
    data class Small_image5(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?,
        val label: String?
    ) {
        /**
         * Writes the three fields in index order.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                    (writer as c_2).L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            /**
             * Same three-entry layout as Small_image3.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Small_image5> {
                // Small_image5(it) resolves to the companion invoke.
                return ResponseFieldMapper.invoke { Small_image5(it) }
            }

            /**
             * Forces only __typename.
             */
            operator fun invoke(reader: ResponseReader): Small_image5 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                val label: String? = reader.readString(RESPONSE_FIELDS[2])
                return Small_image5(__typename, url, label)
            }
        }
    }


    // Small image for AsConfigurableProduct2 in the configurable-item tree.
    data class Small_image6(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?,
        val label: String?
    ) {
        /**
         * Writes the three fields in index order.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                    (writer as c_2).L(label, RESPONSE_FIELDS[2])
                }
            }
        }

        companion object {
            /**
             * Same three-entry layout as Small_image3.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
                ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Small_image6> {
                // Small_image6(it) resolves to the companion invoke.
                return ResponseFieldMapper.invoke { Small_image6(it) }
            }

            /**
             * Forces only __typename.
             */
            operator fun invoke(reader: ResponseReader): Small_image6 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                val label: String? = reader.readString(RESPONSE_FIELDS[2])
                return Small_image6(__typename, url, label)
            }
        }
    }


    // Small image for Product4, the configurable-item tree's variant product. It has url only.
    data class Small_image7(
        val __typename: String = "ProductImage",
        /**
         * The URL of the small image
         */
        val url: String?
    ) {
        /**
         * Writes __typename and url in index order.
         */
        fun marshaller(): Marshaller {
            return object : Marshaller {
                override fun marshal(writer: ResponseWriter) {
                    // String fields are written through the concrete writer implementation
                    (writer as c_2).L(__typename, RESPONSE_FIELDS[0])
                    (writer as c_2).L(url, RESPONSE_FIELDS[1])
                }
            }
        }

        companion object {
            /**
             * Two entries. Only __typename is not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<Small_image7> {
                // Small_image7(it) resolves to the companion invoke.
                return ResponseFieldMapper.invoke { Small_image7(it) }
            }

            /**
             * Forces __typename and leaves url nullable.
             */
            operator fun invoke(reader: ResponseReader): Small_image7 {
                val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
                val url: String? = reader.readString(RESPONSE_FIELDS[1])
                return Small_image7(__typename, url)
            }
        }
    }

  // Small image for Product5, the configurable item's product, with url and label.
  data class Small_image8(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {

    /**
     * Writes the three fields in index order, using this@Small_image8 to name the outer instance
     * inside the anonymous object.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Small_image8.__typename, RESPONSE_FIELDS[0])
          writer.L(this@Small_image8.url, RESPONSE_FIELDS[1])
          writer.L(this@Small_image8.label, RESPONSE_FIELDS[2])
        }
      }
    }

    companion object {
      /**
       * Three STRING entries. Only __typename is not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.STRING, "url", "url", emptyMap(), true, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), true, emptyList())
      )

      /**
       * Delegates to the companion invoke.
       */
      fun Mapper(): ResponseFieldMapper<Small_image8> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * The named arguments match the three constructor parameters, so this call reaches the
       * constructor rather than recursing into invoke.
       */
      operator fun invoke(reader: ResponseReader): Small_image8 = CartItemFragment.Small_image8(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            url = reader.readString(RESPONSE_FIELDS[1]),
            label = reader.readString(RESPONSE_FIELDS[2])
        )
    }
  }


  // One chosen value of a bundle option, held in Bundle_option's values list. id and label are
  // both required.
  data class Value(
    val __typename: String = "SelectedBundleOptionValue",
    val id: Int,
    val label: String
  ) {

    /**
     * Writes __typename, the Int id and the label in index order.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Value.__typename, RESPONSE_FIELDS[0])
          writer.I(RESPONSE_FIELDS[1], this@Value.id)
          writer.L(this@Value.label, RESPONSE_FIELDS[2])
        }
      }
    }

    companion object {
      /**
       * Three entries, all flagged not optional, matching the three forced reads in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.INT, "id", "id", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "label", "label", emptyMap(), false, emptyList())
      )

      /**
       * Delegates to the companion invoke.
       */
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Named arguments select the constructor. A missing id or label throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Value = CartItemFragment.Value(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readInt(RESPONSE_FIELDS[1])!!,
            label = reader.readString(RESPONSE_FIELDS[2])!!
        )
    }
  }


  // A configurable product variant in the top-level tree, held by AsConfigurableProduct. It pairs
  // a variant product with its attribute list, and both may be null.
  data class Variant(
    val __typename: String = "ConfigurableVariant",
    val product: Product?,
    val attributes: List<Attribute>?
  ) {

    /**
     * Writes __typename, then the product object and the attributes list in index order.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Variant.__typename, RESPONSE_FIELDS[0])
          // A null product passes a null marshaller.
          writer.K(RESPONSE_FIELDS[1], this@Variant.product?.marshaller())
          // Each attribute is written as an object through Attribute's marshaller. The null check
          // covers only the list itself, which matches invoke rejecting null elements.
          writer.J(RESPONSE_FIELDS[2], this@Variant.attributes) { value, listItemWriter ->
            value?.forEach { attribute -> listItemWriter.writeObject(attribute.marshaller()) }
          }
        }
      }
    }

    companion object {
      /**
       * The product entry is OBJECT and the attributes entry is LIST, both flagged optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.OBJECT, "product", "product", emptyMap(), true, emptyList()),
        ResponseField(FieldType.LIST, "attributes", "attributes", emptyMap(), true,
            emptyList())
      )

      /**
       * Delegates to the companion invoke.
       */
      fun Mapper(): ResponseFieldMapper<Variant> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * product and attributes are optional. A missing attributes list stays null, but a null
       * element inside a present list throws. For example, [attr, null] fails the variant.
       */
      operator fun invoke(reader: ResponseReader): Variant = CartItemFragment.Variant(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            product = reader.readObject(RESPONSE_FIELDS[1]) { productReader -> Product(productReader) },
            attributes = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
              listItemReader.readObject { attributeReader -> Attribute(attributeReader) }
            }?.map { it!! }
        )
    }
  }


  // The bundle tree's variant, held by AsConfigurableProduct1, pairing a Product2 with Attribute1
  // items.
  data class Variant1(
    val __typename: String = "ConfigurableVariant",
    val product: Product2?,
    val attributes: List<Attribute1>?
  ) {

    /**
     * Writes __typename, product and attributes in index order.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Variant1.__typename, RESPONSE_FIELDS[0])
          // A null product passes a null marshaller.
          writer.K(RESPONSE_FIELDS[1], this@Variant1.product?.marshaller())
          // Writes each Attribute1 as an object. Only the list is null-checked.
          writer.J(RESPONSE_FIELDS[2], this@Variant1.attributes) { value, listItemWriter ->
            value?.forEach { attribute -> listItemWriter.writeObject(attribute.marshaller()) }
          }
        }
      }
    }

    companion object {
      /**
       * Same layout as Variant's array: STRING, OBJECT, LIST, with only __typename not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.OBJECT, "product", "product", emptyMap(), true, emptyList()),
        ResponseField(FieldType.LIST, "attributes", "attributes", emptyMap(), true,
            emptyList())
      )

      /**
       * Delegates to the companion invoke.
       */
      fun Mapper(): ResponseFieldMapper<Variant1> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Builds through the constructor by name. A present attributes list with a null element
       * throws, while a missing list stays null.
       */
      operator fun invoke(reader: ResponseReader): Variant1 = CartItemFragment.Variant1(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            product = reader.readObject(RESPONSE_FIELDS[1]) { productReader -> Product2(productReader) },
            attributes = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
              listItemReader.readObject { attributeReader -> Attribute1(attributeReader) }
            }?.map { it!! }
        )
    }
  }


  // The configurable-item tree's variant, held by AsConfigurableProduct2, pairing a Product4 with
  // Attribute2 items.
  data class Variant2(
    val __typename: String = "ConfigurableVariant",
    val product: Product4?,
    val attributes: List<Attribute2>?
  ) {

    /**
     * Writes __typename, product and attributes in index order.
     */
    fun marshaller(): Marshaller {
      return object : Marshaller {
        override fun marshal(writer: ResponseWriter) {
          (writer as c_2).L(this@Variant2.__typename, RESPONSE_FIELDS[0])
          // A null product passes a null marshaller.
          writer.K(RESPONSE_FIELDS[1], this@Variant2.product?.marshaller())
          // Writes each Attribute2 as an object. Only the list is null-checked.
          writer.J(RESPONSE_FIELDS[2], this@Variant2.attributes) { value, listItemWriter ->
            value?.forEach { attribute -> listItemWriter.writeObject(attribute.marshaller()) }
          }
        }
      }
    }

    companion object {
      /**
       * Same layout as Variant's array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField(FieldType.OBJECT, "product", "product", emptyMap(), true, emptyList()),
        ResponseField(FieldType.LIST, "attributes", "attributes", emptyMap(), true,
            emptyList())
      )

      /**
       * Delegates to the companion invoke.
       */
      fun Mapper(): ResponseFieldMapper<Variant2> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Same null handling as Variant. The product is parsed by Product4's companion invoke and
       * each attribute by Attribute2's.
       */
      operator fun invoke(reader: ResponseReader): Variant2 = CartItemFragment.Variant2(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            product = reader.readObject(RESPONSE_FIELDS[1]) { productReader -> Product4(productReader) },
            attributes = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
              listItemReader.readObject { attributeReader -> Attribute2(attributeReader) }
            }?.map { it!! }
        )
    }
  }
}
