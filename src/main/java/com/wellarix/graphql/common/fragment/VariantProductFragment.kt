/*
 * Converts a GraphQL fragment about a configurable variant, with its product (id, name, sku,
 * thumbnail, price range) and its attribute options, into nested Kotlin data classes and back.
 * Each class pairs a private RESPONSE_FIELDS array with a companion invoke that reads from a
 * ResponseReader and a marshaller that writes the same fields. Both sides use the same array
 * indices, so reordering an array without updating both sides breaks the mapping. The top-level
 * invoke descends through Product, Price_range and Minimum_price to the Discount, Regular_price
 * and Final_price leaves, and reads attributes as a list of Attribute objects. Required fields are
 * read with !!, so a null from the reader throws an exception instead of producing an object.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.common.type.CurrencyEnum
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class VariantProductFragment(
  val __typename: String = "ConfigurableVariant",
  val product: Product?,
  val attributes: List<Attribute?>?
) {
  // Builds a marshaller that, when run, casts the writer to c_2 and hands it the typename, the
  // product's own marshaller and the attribute list, each paired with its RESPONSE_FIELDS entry. A
  // writer of any other type throws ClassCastException. A null product passes null rather than a
  // marshaller.
  fun marshaller(): Marshaller = Marshaller { writer ->
    (writer as c_2).L(this@VariantProductFragment.__typename, RESPONSE_FIELDS[0])
    writer.K(RESPONSE_FIELDS[1], this@VariantProductFragment.product?.marshaller())
    // The lambda receives the attribute list and an item writer. A null list skips the loop
    // entirely. Otherwise every element makes exactly one addItem call, with null for a null
    // element, so a three-element list with one null still makes three calls.
    writer.J(RESPONSE_FIELDS[2], this@VariantProductFragment.attributes) { list, listItemWriter ->
      list?.forEach { item ->
        (listItemWriter as ListItemWriterAdapter).addItem(item?.marshaller())
      }
    }
  }

  // The product node of the variant, mirroring the product selection in FRAGMENT_DEFINITION. Only
  // __typename and price_range are non-null.
  data class Product(
    val __typename: String = "SimpleProduct",
    val id: Int?,
    val name: String?,
    val sku: String?,
    val thumbnail: Thumbnail?,
    val price_range: Price_range
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(this@Product.__typename, RESPONSE_FIELDS[0])
      writer.I(RESPONSE_FIELDS[1], this@Product.id)
      writer.L(this@Product.name, RESPONSE_FIELDS[2])
      writer.L(this@Product.sku, RESPONSE_FIELDS[3])
      writer.K(RESPONSE_FIELDS[4], this@Product.thumbnail?.marshaller())
      // price_range is non-null, so its marshaller is always built, unlike thumbnail just above,
      // which uses a safe call and may pass null.
      writer.K(RESPONSE_FIELDS[5], this@Product.price_range.marshaller())
    }

    companion object {
      /**
       * The third factory argument is true exactly for the properties declared nullable (id, name,
       * sku, thumbnail) and false for __typename and price_range.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forInt("id", "id", true),
        ResponseFieldFactory.forString("name", "name", true),
        ResponseFieldFactory.forString("sku", "sku", true),
        ResponseFieldFactory.forObject("thumbnail", "thumbnail", true),
        ResponseFieldFactory.forObject("price_range", "price_range", false)
      )

      /**
       * Wraps invoke in a ResponseFieldMapper so Product can be handed to code that expects a
       * mapper. Each call creates a new anonymous object.
       */
      fun Mapper(): ResponseFieldMapper<Product> = object : ResponseFieldMapper<Product> {
        override fun map(responseReader: ResponseReader): Product = invoke(responseReader)
      }

      /**
       * Reads each field by its RESPONSE_FIELDS index, then builds the data class with named
       * arguments. The reader's values always replace the constructor default for __typename.
       */
      operator fun invoke(reader: ResponseReader): Product {
        // !! makes a missing or null __typename throw NullPointerException. The same pattern
        // starts every invoke in this file.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])
        val name = reader.readString(RESPONSE_FIELDS[2])
        val sku = reader.readString(RESPONSE_FIELDS[3])
        // thumbnail is optional, so no !! follows the read and the result may be null.
        val thumbnail = reader.readObject<Thumbnail>(RESPONSE_FIELDS[4]) { reader ->
          Thumbnail.invoke(reader)
        }
        // The !! after the read means a null price_range aborts the whole Product read with an
        // exception. Because the parent invoke does not catch it, the exception also escapes the
        // fragment read rather than turning into a null product.
        val price_range = reader.readObject<Price_range>(RESPONSE_FIELDS[5]) { reader ->
          Price_range.invoke(reader)
        }!!
        return Product(
          __typename = __typename,
          id = id,
          name = name,
          sku = sku,
          thumbnail = thumbnail,
          price_range = price_range
        )
      }
    }
  }

  data class Thumbnail(
    val __typename: String = "ProductImage",
    val url: String?,
    val label: String?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(this@Thumbnail.__typename, RESPONSE_FIELDS[0])
      writer.L(this@Thumbnail.url, RESPONSE_FIELDS[1])
      writer.L(this@Thumbnail.label, RESPONSE_FIELDS[2])
    }

    companion object {
      /**
       * These entries are built with the ResponseField constructor directly, each with no
       * arguments and no conditions. optional is true for the nullable url and label.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField(
          type = FieldType.STRING,
          responseName = "__typename",
          fieldName = "__typename",
          arguments = mapOf(),
          optional = false,
          conditions = listOf()
        ),
        ResponseField(
          type = FieldType.STRING,
          responseName = "url",
          fieldName = "url",
          arguments = mapOf(),
          optional = true,
          conditions = listOf()
        ),
        ResponseField(
          type = FieldType.STRING,
          responseName = "label",
          fieldName = "label",
          arguments = mapOf(),
          optional = true,
          conditions = listOf()
        )
      )

      fun Mapper(): ResponseFieldMapper<Thumbnail> = object : ResponseFieldMapper<Thumbnail> {
        override fun map(responseReader: ResponseReader): Thumbnail = invoke(responseReader)
      }

      /**
       * Reads the typename, url and label in index order. Only __typename is required.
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
    }
  }

  // Wraps the single required minimum_price object. Its marshaller and invoke both treat that
  // object as non-null.
  data class Price_range(
    val __typename: String = "PriceRange",
    val minimum_price: Minimum_price
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(this@Price_range.__typename, RESPONSE_FIELDS[0])
      writer.K(RESPONSE_FIELDS[1], this@Price_range.minimum_price.marshaller())
    }

    companion object {
      /**
       * minimum_price is declared as an OBJECT field with optional false, matching the non-null
       * property and the !! in invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField(
          type = FieldType.STRING,
          responseName = "__typename",
          fieldName = "__typename",
          arguments = mapOf(),
          optional = false,
          conditions = listOf()
        ),
        ResponseField(
          type = FieldType.OBJECT,
          responseName = "minimum_price",
          fieldName = "minimum_price",
          arguments = mapOf(),
          optional = false,
          conditions = listOf()
        )
      )

      fun Mapper(): ResponseFieldMapper<Price_range> = object : ResponseFieldMapper<Price_range> {
        override fun map(responseReader: ResponseReader): Price_range = invoke(responseReader)
      }

      /**
       * A null minimum_price throws here and propagates up through Product.invoke.
       */
      operator fun invoke(reader: ResponseReader): Price_range {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val minimum_price = reader.readObject<Minimum_price>(RESPONSE_FIELDS[1]) { reader ->
          Minimum_price.invoke(reader)
        }!!
        return Price_range(
          __typename = __typename,
          minimum_price = minimum_price
        )
      }
    }
  }

  // Holds the price figures. Discount may be absent, while the regular and final prices are
  // required by both the property types and the !! reads.
  data class Minimum_price(
    val __typename: String = "ProductPrice",
    val discount: Discount?,
    val regular_price: Regular_price,
    val final_price: Final_price
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(this@Minimum_price.__typename, RESPONSE_FIELDS[0])
      writer.K(RESPONSE_FIELDS[1], this@Minimum_price.discount?.marshaller())
      writer.K(RESPONSE_FIELDS[2], this@Minimum_price.regular_price.marshaller())
      writer.K(RESPONSE_FIELDS[3], this@Minimum_price.final_price.marshaller())
    }

    companion object {
      /**
       * Indices 2 and 3 are marked non-optional and line up with the two non-null Money-typed
       * properties.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forObject("discount", "discount", true),
        ResponseFieldFactory.forObject("regular_price", "regular_price", false),
        ResponseFieldFactory.forObject("final_price", "final_price", false)
      )

      fun Mapper(): ResponseFieldMapper<Minimum_price> = object : ResponseFieldMapper<Minimum_price> {
        override fun map(responseReader: ResponseReader): Minimum_price = invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Minimum_price {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // discount keeps a null result, so a product with no discount still maps successfully.
        val discount = reader.readObject<Discount>(RESPONSE_FIELDS[1]) { reader ->
          Discount.invoke(reader)
        }
        val regular_price = reader.readObject<Regular_price>(RESPONSE_FIELDS[2]) { reader ->
          Regular_price.invoke(reader)
        }!!
        val final_price = reader.readObject<Final_price>(RESPONSE_FIELDS[3]) { reader ->
          Final_price.invoke(reader)
        }!!
        return Minimum_price(
          __typename = __typename,
          discount = discount,
          regular_price = regular_price,
          final_price = final_price
        )
      }
    }
  }

  // The discount as two nullable doubles, read with readDouble and written back with G, using the
  // same field indices.
  data class Discount(
    val __typename: String = "ProductDiscount",
    val amount_off: Double?,
    val percent_off: Double?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(this@Discount.__typename, RESPONSE_FIELDS[0])
      // Both amounts are passed as-is, including null, with the field descriptor first.
      writer.G(RESPONSE_FIELDS[1], this@Discount.amount_off)
      writer.G(RESPONSE_FIELDS[2], this@Discount.percent_off)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField(
          type = FieldType.STRING,
          responseName = "__typename",
          fieldName = "__typename",
          arguments = mapOf(),
          optional = false,
          conditions = listOf()
        ),
        ResponseField(
          type = FieldType.DOUBLE,
          responseName = "amount_off",
          fieldName = "amount_off",
          arguments = mapOf(),
          optional = true,
          conditions = listOf()
        ),
        ResponseField(
          type = FieldType.DOUBLE,
          responseName = "percent_off",
          fieldName = "percent_off",
          arguments = mapOf(),
          optional = true,
          conditions = listOf()
        )
      )

      fun Mapper(): ResponseFieldMapper<Discount> = object : ResponseFieldMapper<Discount> {
        override fun map(responseReader: ResponseReader): Discount = invoke(responseReader)
      }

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
    }
  }

  // Money value for the regular price. The currency is held as CurrencyEnum but travels through
  // the reader and writer as a string.
  data class Regular_price(
    val __typename: String = "Money",
    val value: Double?,
    val currency: CurrencyEnum?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(this@Regular_price.__typename, RESPONSE_FIELDS[0])
      writer.G(RESPONSE_FIELDS[1], this@Regular_price.value)
      // The enum is written as its rawValue, or as null when currency is null. The read side below
      // turns the string back into an enum.
      writer.L(this@Regular_price.currency?.rawValue, RESPONSE_FIELDS[2])
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField(
          type = FieldType.STRING,
          responseName = "__typename",
          fieldName = "__typename",
          arguments = mapOf(),
          optional = false,
          conditions = listOf()
        ),
        ResponseField(
          type = FieldType.DOUBLE,
          responseName = "value",
          fieldName = "value",
          arguments = mapOf(),
          optional = true,
          conditions = listOf()
        ),
        ResponseField(
          type = FieldType.ENUM,
          responseName = "currency",
          fieldName = "currency",
          arguments = mapOf(),
          optional = true,
          conditions = listOf()
        )
      )

      fun Mapper(): ResponseFieldMapper<Regular_price> = object : ResponseFieldMapper<Regular_price> {
        override fun map(responseReader: ResponseReader): Regular_price = invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Regular_price {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readDouble(RESPONSE_FIELDS[1])
        // The currency field is declared with type ENUM but read as a string. The string is
        // converted with CurrencyEnum.safeValueOf only when it is non-null, so a null stays null
        // without calling that function.
        val currency = reader.readString(RESPONSE_FIELDS[2])
        return Regular_price(
          __typename = __typename,
          value = value,
          currency = currency?.let{ CurrencyEnum.safeValueOf(it) }
        )
      }
    }
  }

  // Same shape and field list as Regular_price, read and written the same way, but kept as a
  // separate class for the final price.
  data class Final_price(
    val __typename: String = "Money",
    val value: Double?,
    val currency: CurrencyEnum?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(this@Final_price.__typename, RESPONSE_FIELDS[0])
      writer.G(RESPONSE_FIELDS[1], this@Final_price.value)
      writer.L(this@Final_price.currency?.rawValue, RESPONSE_FIELDS[2])
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField(
          type = FieldType.STRING,
          responseName = "__typename",
          fieldName = "__typename",
          arguments = mapOf(),
          optional = false,
          conditions = listOf()
        ),
        ResponseField(
          type = FieldType.DOUBLE,
          responseName = "value",
          fieldName = "value",
          arguments = mapOf(),
          optional = true,
          conditions = listOf()
        ),
        ResponseField(
          type = FieldType.ENUM,
          responseName = "currency",
          fieldName = "currency",
          arguments = mapOf(),
          optional = true,
          conditions = listOf()
        )
      )

      fun Mapper(): ResponseFieldMapper<Final_price> = object : ResponseFieldMapper<Final_price> {
        override fun map(responseReader: ResponseReader): Final_price = invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Final_price {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readDouble(RESPONSE_FIELDS[1])
        // Qualifying the array with Final_price points to this class's own RESPONSE_FIELDS, the
        // same array the unqualified reads use.
        val currency = reader.readString(Final_price.RESPONSE_FIELDS[2])
        return Final_price(
          __typename = __typename,
          value = value,
          currency = currency?.let{ CurrencyEnum.safeValueOf(it) }
        )
      }
    }
  }

  // One configurable attribute option. Every field except __typename is nullable, matching the
  // true flags in its array.
  data class Attribute(
    val __typename: String = "ConfigurableAttributeOption",
    val label: String?,
    val code: String?,
    val value_index: Int?
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as c_2).L(this@Attribute.__typename, RESPONSE_FIELDS[0])
      writer.L(this@Attribute.label, RESPONSE_FIELDS[1])
      writer.L(this@Attribute.code, RESPONSE_FIELDS[2])
      writer.I(RESPONSE_FIELDS[3], this@Attribute.value_index)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseFieldFactory.forString("__typename", "__typename", false),
        ResponseFieldFactory.forString("label", "label", true),
        ResponseFieldFactory.forString("code", "code", true),
        ResponseFieldFactory.forInt("value_index", "value_index", true)
      )

      /**
       * Returns VariantProductFragment.Attribute, the same type as the generic parameter, written
       * with its qualified name.
       */
      fun Mapper(): ResponseFieldMapper<Attribute> = object : ResponseFieldMapper<Attribute> {
        override fun map(responseReader: ResponseReader): VariantProductFragment.Attribute =
            invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): VariantProductFragment.Attribute {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val label = reader.readString(RESPONSE_FIELDS[1])
        val code = reader.readString(RESPONSE_FIELDS[2])
        val value_index = reader.readInt(RESPONSE_FIELDS[3])
        return VariantProductFragment.Attribute(
          __typename = __typename,
          label = label,
          code = code,
          value_index = value_index
        )
      }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to and including its leading |, so the tab indentation is
     * dropped and the text starts with the fragment keyword. At every level, the selected names
     * match that class's RESPONSE_FIELDS entries in the same order.
     */
    val FRAGMENT_DEFINITION: String = """fragment VariantProductFragment on ConfigurableVariant {
				|  __typename
				|  product {
				|    __typename
				|    id
				|    name
				|    sku
				|    thumbnail {
				|      __typename
				|      url
				|      label
				|    }
				|    price_range {
				|      __typename
				|      minimum_price {
				|        __typename
				|        discount {
				|          __typename
				|          amount_off
				|          percent_off
				|        }
				|        regular_price {
				|          __typename
				|          value
				|          currency
				|        }
				|        final_price {
				|          __typename
				|          value
				|          currency
				|        }
				|      }
				|    }
				|  }
				|  attributes {
				|    __typename
				|    label
				|    code
				|    value_index
				|  }
				|}""".trimMargin()

    /**
     * The top-level fields: a required typename, an optional product object and an optional
     * attributes list, at the indices the marshaller and invoke use.
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField(
        type = FieldType.STRING,
        responseName = "__typename",
        fieldName = "__typename",
        arguments = mapOf(),
        optional = false,
        conditions = listOf()
      ),
      ResponseField(
        type = FieldType.OBJECT,
        responseName = "product",
        fieldName = "product",
        arguments = mapOf(),
        optional = true,
        conditions = listOf()
      ),
      ResponseField(
        type = FieldType.LIST,
        responseName = "attributes",
        fieldName = "attributes",
        arguments = mapOf(),
        optional = true,
        conditions = listOf()
      )
    )

    /**
     * Entry point for reading the whole fragment through a ResponseFieldMapper. It simply
     * delegates to invoke.
     */
    fun Mapper(): ResponseFieldMapper<VariantProductFragment> = object : ResponseFieldMapper<VariantProductFragment> {
      override fun map(responseReader: ResponseReader): VariantProductFragment =
          invoke(responseReader)
    }

    /**
     * A null product is allowed here. However, an exception thrown inside Product.invoke, such as
     * a missing price_range, is not caught and ends the whole read.
     */
    operator fun invoke(reader: ResponseReader): VariantProductFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val product = reader.readObject<VariantProductFragment.Product>(RESPONSE_FIELDS[1]) { reader ->
        VariantProductFragment.Product.invoke(reader)
      }
      // readList passes each list item to a reader, and readObject on that item calls
      // Attribute.invoke. The resulting list is stored in a property whose elements are typed
      // Attribute?.
      val attributes = reader.readList<VariantProductFragment.Attribute>(RESPONSE_FIELDS[2]) { reader ->
        reader.readObject<VariantProductFragment.Attribute> { reader ->
          VariantProductFragment.Attribute.invoke(reader)
        }
      }
      // __typename is always passed in here, so the default "ConfigurableVariant" applies only
      // when other code builds the class without giving a typename.
      return VariantProductFragment(
        __typename = __typename,
        product = product,
        attributes = attributes
      )
    }
  }
}
