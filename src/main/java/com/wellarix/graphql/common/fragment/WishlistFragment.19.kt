/*
 * Turns a GraphQL wish list response into immutable Kotlin data classes, and writes some of those
 * classes back out. Each class pairs a RESPONSE_FIELDS array of field descriptors with a companion
 * invoke(reader) that reads fields by array index, so the array order and the read order must stay
 * in step. Nested objects are built by handing a reader object or a constructor lambda to
 * readObject or readList, which walks from WishlistFragment to Items_v2, Item and Product, and
 * then into prices, categories, attributes, keys and sources. Option and the three top-level
 * Price_range classes also offer Mapper() and marshaller(), which use the same indices as their
 * readers. Non-null properties are forced with !!, so a missing required value throws
 * NullPointerException from invoke.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as ViewAndDataUtils
import com.wellarix.graphql.common.type.CurrencyEnum
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.PriceTypeEnum
import com.wellarix.graphql.common.type.StockStatusEnum
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class WishlistFragment(
  val __typename: String = "Wishlist",
  val id: String?,
  /**
   *  An array of wish list items 
   */
  val items_v2: Items_v2?,
  /**
   *  The number of items in the wish list 
   */
  val items_count: Int?,
  /**
   *  Sharable wish list token 
   */
  val sharing_code: String?,
  /**
   *  The time of the most recent modification to the wish list 
   */
  val updated_at: String?
) {
  // Holds the descriptors that invoke reads from. Each entry's position is the index used below;
  // for example RESPONSE_FIELDS[3] is items_count. Inserting or removing an entry shifts every
  // later index, so invoke and marshaller must change with it.
  companion object {
    /**
     * The boolean argument follows each property's nullability. It is false only for __typename,
     * whose read is forced with !!, and true for the nullable fields. The id entry is built from
     * CustomType.ID, while invoke reads it back with readString.
     */
    val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseFieldFactory.stringField("__typename", "__typename", false),
        ResponseFieldFactory.customTypeField(true, CustomType.ID),
        ResponseFieldFactory.itemsObjectField("items_v2", "items_v2", true),
        ResponseFieldFactory.intField("items_count", "items_count", true),
        ResponseFieldFactory.stringField("sharing_code", "sharing_code", true),
        ResponseFieldFactory.stringField("updated_at", "updated_at", true)
    )

    /**
     * Builds a fragment from one response object by reading the six descriptors in order. A
     * response without __typename throws NullPointerException because of !!, while every other
     * field simply stays null when absent. items_v2 is built by Items_v2Reader.
     */
    operator fun invoke(reader: ResponseReader) = WishlistFragment(
         __typename = reader.readString(RESPONSE_FIELDS[0])!!,
         id = reader.readString(RESPONSE_FIELDS[1]),
         items_v2 =  reader.readObject<Items_v2>(RESPONSE_FIELDS[2], Items_v2Reader),

         items_count = reader.readInt(RESPONSE_FIELDS[3]),
         sharing_code = reader.readString(RESPONSE_FIELDS[4]),
         updated_at = reader.readString(RESPONSE_FIELDS[5])
    )
  }

  // Wraps the wish list entries. __typename defaults to WishlistItems only when the class is
  // constructed directly; invoke always takes it from the response.
  data class Items_v2(
    val __typename: String = "WishlistItems",
    val items: List<Item?>?
  ) {
    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseFieldFactory.stringField("__typename", "__typename", false),
          ResponseFieldFactory.listField("items", "items", true)
      )

      /**
       * A null list stays null. Otherwise each element is read through Item_v2Reader and may
       * itself be null, which matches List<Item?>?.
       */
      operator fun invoke(reader: ResponseReader) = Items_v2(
           __typename = reader.readString(RESPONSE_FIELDS[0])!!,
           items =  reader.readList<Item>(RESPONSE_FIELDS[1]){ it.readObject(Item_v2Reader) }
      )
    }

    /**
     * One wish list entry: an integer id, a fractional quantity and the product it refers to.
     */
    data class Item(
      val __typename: String = "WishlistItem",
      /**
       *  The ID of a `wishlistItem` object 
       */
      val id: Int?,
      /**
       *  The number of this product in the wishlist 
       */
      val quantity: Double?,
      /**
       *  Details about the wish list item 
       */
      val product: Product?
    ) {
      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.stringField("__typename", "__typename", false),
            ResponseFieldFactory.intField("id", "id", true),
            ResponseFieldFactory.doubleField("quantity", "quantity", true),
            ResponseFieldFactory.objectField("product", "product", true)
        )

        /**
         * Reads the four fields by index. quantity uses readDouble, so a count of 2 arrives as
         * 2.0. product is built by ProductReader and is null when the response has none.
         */
        operator fun invoke(reader: ResponseReader) = Item(
             __typename = reader.readString(RESPONSE_FIELDS[0])!!,
             id = reader.readInt(RESPONSE_FIELDS[1]),
             quantity = reader.readDouble(RESPONSE_FIELDS[2]),
             product =  reader.readObject<Product>(RESPONSE_FIELDS[3], ProductReader)

        )
      }

      /**
       * Product data for one entry. Inside this class the names Price_range, Price_tiers and File
       * resolve to the nested types below, not to the same-named top-level classes of
       * WishlistFragment. As a result, this price range has a non-null final_price and currency.
       */
      data class Product(
        val __typename: String = "ProductInterface",
        /**
         *   The category ID the product belongs to 
         */
        val categories: List<Categories?>?,
        /**
         *  A value of 1 indicates this product is disabled 
         */
        val disabled: Boolean?,
        /**
         *  The part number for the product 
         */
        val part_number: String?,
        /**
         *   Product custom attributes 
         */
        val custom_attributes: List<Custom_attribute>?,
        /**
         *   A stock status of IN_STOCK indicates the product is available for sale 
         */
        val stock_status: StockStatusEnum?,
        /**
         *  The initial price of the product. See PriceRange Object for details. 
         */
        val price_range: Price_range?,
        /**
         *  Price information for the object 
         */
        val price_tiers: List<Price_tiers?>?,
        /**
         *  The promo information shown on the PDP page 
         */
        val promo_info: String?,
        /**
         *  All advantages messages that can be associated with the product 
         */
        val advantages: List<String?>?,
        /**
         *  Information about the internal and external item keys (ID). See WishlistItemKeys object for details. 
         */
        val item_keys: Item_keys?,
        /**
         *  Product sources where the streaming and recycling services are offered 
         */
        val product_sources: File?
      ) {
        companion object {
          /**
           * Twelve descriptors indexed by invoke. stock_status is declared with enumField but is
           * read as a string, and product_sources is declared as an object even though its content
           * is later decoded from a string.
           */
          val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseFieldFactory.stringField("__typename", "__typename", false),
              ResponseFieldFactory.listField("categories", "categories", true),
              ResponseFieldFactory.booleanField("disabled", "disabled", true),
              ResponseFieldFactory.stringField("part_number", "part_number", true),
              ResponseFieldFactory.listField("custom_attributes", "custom_attributes", true),
              ResponseFieldFactory.enumField("stock_status", "stock_status", true),
              ResponseFieldFactory.objectField("price_range", "price_range", true),
              ResponseFieldFactory.listField("price_tiers", "price_tiers", true),
              ResponseFieldFactory.stringField("promo_info", "promo_info", true),
              ResponseFieldFactory.listField("advantages", "advantages", true),
              ResponseFieldFactory.objectField("item_keys", "item_keys", true),
              ResponseFieldFactory.objectField("product_sources", "product_sources", true)
          )

          /**
           * Each list is read with a lambda applied per element. categories elements come from
           * CategoryReader2 and may be null. custom_attributes and price_tiers elements are cast
           * to non-null types, so a null element or one of another type throws. stock_status is
           * mapped through StockStatusEnum.safeValueOf only when the string is present; otherwise
           * it stays null. Nested objects from readObject are cast to their nullable types.
           */
          operator fun invoke(reader: ResponseReader) = Product(
               __typename = reader.readString(RESPONSE_FIELDS[0])!!,
               categories =  reader.readList<Categories>(RESPONSE_FIELDS[1]){ it.readObject(CategoryReader2) },
               disabled = reader.readBoolean(RESPONSE_FIELDS[2]),
               part_number = reader.readString(RESPONSE_FIELDS[3]),
               custom_attributes =  reader.readList<Custom_attribute>(RESPONSE_FIELDS[4]){ it.readObject(ProductAttributeReader) as Custom_attribute },
               stock_status = reader.readString(RESPONSE_FIELDS[5])?.let{  StockStatusEnum.safeValueOf(it) },
               price_range =  reader.readObject<Price_range>(RESPONSE_FIELDS[6], ProductPriceRangeReader) as Price_range?,
               price_tiers =  reader.readList<Price_tiers>(RESPONSE_FIELDS[7]){ it.readObject(ProductPriceTiersReader) as Price_tiers },
               promo_info = reader.readString(RESPONSE_FIELDS[8]),
               advantages =  reader.readList<String>(RESPONSE_FIELDS[9]){ it.readString() },
               item_keys =  reader.readObject<Item_keys>(RESPONSE_FIELDS[10], ProductItemKeysReader) as Item_keys?,
               product_sources =  reader.readObject<File>(RESPONSE_FIELDS[11], ProductProductSourcesReader) as File?
          )
        }

        /**
         * Category addressing data: the URL path and URL key, both optional.
         */
        data class Categories(
          val __typename: String = "CategoryInterface",
          /**
           *  The URL path for the category 
           */
          val url_path: String?,
          /**
           *  The URL key of the category 
           */
          val url_key: String?
        ) {
          companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.stringField("__typename", "__typename", false),
                ResponseFieldFactory.stringField("url_path", "url_path", true),
                ResponseFieldFactory.stringField("url_key", "url_key", true)
            )

            operator fun invoke(reader: ResponseReader) = Categories(
                 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                 url_path = reader.readString(RESPONSE_FIELDS[1]),
                 url_key = reader.readString(RESPONSE_FIELDS[2])
            )
          }
        }

        /**
         * One label and value pair from the product's custom attributes; __typename defaults to
         * ProductAttributeImage.
         */
        data class Custom_attribute(
          val __typename: String = "ProductAttributeImage",
          /**
           *  Attribute label 
           */
          val label: String?,
          /**
           *  Attribute value 
           */
          val value: String?
        ) {
          companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.stringField("__typename", "__typename", false),
                ResponseFieldFactory.stringField("label", "label", true),
                ResponseFieldFactory.stringField("value", "value", true)
            )

            operator fun invoke(reader: ResponseReader) = Custom_attribute(
                 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                 label = reader.readString(RESPONSE_FIELDS[1]),
                 value = reader.readString(RESPONSE_FIELDS[2])
            )
          }
        }

        /**
         * The product's price range. Unlike the top-level Price_range, this chain makes
         * minimum_price, its final_price and that price's currency all non-null.
         */
        data class Price_range(
          val __typename: String = "PriceRange",
          val minimum_price: Minimum_price
        ) {
          companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.stringField("__typename", "__typename", false),
                ResponseFieldFactory.objectField("minimum_price", "minimum_price", false)
            )

            /**
             * minimum_price is declared non-optional and forced with !!. A null from the response
             * or from ProductPriceRangeMinimumPriceReader throws NullPointerException instead of
             * producing a partial price.
             */
            operator fun invoke(reader: ResponseReader) = Price_range(
                 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                 minimum_price =  reader.readObject<Minimum_price>(RESPONSE_FIELDS[1], ProductPriceRangeMinimumPriceReader)!!

            )
          }

          data class Minimum_price(
            val __typename: String = "ProductPrice",
            val final_price: Final_price
          ) {
            companion object {
              val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseFieldFactory.stringField("__typename", "__typename", false),
                  ResponseFieldFactory.objectField("final_price", "final_price", false)
              )

              /**
               * Applies the same required-object rule one level down: a missing final_price throws
               * through !!.
               */
              operator fun invoke(reader: ResponseReader) = Minimum_price(
                   __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                   final_price =  reader.readObject<Final_price>(RESPONSE_FIELDS[1], ProductPriceRangeMinimumPriceFinalPriceReader)!!

              )
            }

            data class Final_price(
              val __typename: String = "Money",
              val value: Double?,
              val currency: CurrencyEnum
            ) {
              companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseFieldFactory.stringField("__typename", "__typename", false),
                    ResponseFieldFactory.doubleField("value", "value", true),
                    ResponseFieldFactory.enumField("currency", "currency", false)
                )

                /**
                 * The currency string is mapped by CurrencyEnum.safeValueOf and then forced with
                 * !!, so a missing currency throws. A missing value is allowed: a response with
                 * value null and a currency present yields value = null plus the mapped currency.
                 */
                operator fun invoke(reader: ResponseReader) = Final_price(
                     __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                     value = reader.readDouble(RESPONSE_FIELDS[1]),
                     currency = reader.readString(RESPONSE_FIELDS[2])?.let{  CurrencyEnum.safeValueOf(it) }!!
                )
              }
            }
          }
        }

        /**
         * One quantity break: the quantity at which the discount applies and the final price at
         * that tier.
         */
        data class Price_tiers(
          val __typename: String = "ProductTierPrice",
          /**
           *  The quantity of the product for the discount to apply 
           */
          val quantity: Double?,
          val final_price: Final_price1
        ) {
          companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.stringField("__typename", "__typename", false),
                ResponseFieldFactory.doubleField("quantity", "quantity", true),
                ResponseFieldFactory.objectField("final_price", "final_price", false)
            )

            /**
             * final_price is required and forced with !!, while quantity may be null.
             */
            operator fun invoke(reader: ResponseReader) = Price_tiers(
                 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                 quantity = reader.readDouble(RESPONSE_FIELDS[1]),
                 final_price =  reader.readObject<Final_price1>(RESPONSE_FIELDS[2], ProductPriceTiersFinalPriceReader)!!

            )
          }

          /**
           * Tier price money that carries only a value; unlike Final_price in the price range it
           * has no currency.
           */
          data class Final_price1(
            val __typename: String = "Money",
            val value: Double?
          ) {
            companion object {
              val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                  ResponseFieldFactory.stringField("__typename", "__typename", false),
                  ResponseFieldFactory.doubleField("value", "value", true)
              )

              operator fun invoke(reader: ResponseReader) = Final_price1(
                   __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                   value = reader.readDouble(RESPONSE_FIELDS[1])
              )
            }
          }
        }

        /**
         * The key triple for an entry: external id, item id and product id, each an optional
         * integer read with readInt.
         */
        data class Item_keys(
          val __typename: String = "GiftWishlistItemKeys",
          /**
           *  The item external id 
           */
          val id: Int?,
          /**
           *  The item id 
           */
          val item_id: Int?,
          /**
           *  The ID of the product in the wish list 
           */
          val product_id: Int?
        ) {
          companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.stringField("__typename", "__typename", false),
                ResponseFieldFactory.intField("id", "id", true),
                ResponseFieldFactory.intField("item_id", "item_id", true),
                ResponseFieldFactory.intField("product_id", "product_id", true)
            )

            operator fun invoke(reader: ResponseReader) = Item_keys(
                 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                 id = reader.readInt(RESPONSE_FIELDS[1]),
                 item_id = reader.readInt(RESPONSE_FIELDS[2]),
                 product_id = reader.readInt(RESPONSE_FIELDS[3])
            )
          }
        }

        /**
         * Holds product sources as raw bytes. Because content is a ByteArray, the data class
         * equals and hashCode compare the array by reference. Two File values with the same bytes
         * in different arrays are therefore not equal.
         */
        data class File(
          val __typename: String = "File",
          /**
           *  The product sources for streaming and recycling services 
           */
          val content: ByteArray?
        ) {
          companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseFieldFactory.stringField("__typename", "__typename", false),
                ResponseFieldFactory.stringField("content", "content", true)
            )

            /**
             * content is read as a string and turned into bytes by base64Decode. A null string
             * skips decoding and leaves content null.
             */
            operator fun invoke(reader: ResponseReader) = File(
                 __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                 content = reader.readString(RESPONSE_FIELDS[1])?.base64Decode()
            )
          }
        }
      }
    }
  }

  // A bundle option with its pricing and product. It can be both read (invoke and Mapper) and
  // written (marshaller) through one private descriptor array.
  data class Option(
    val __typename: String = "BundleItemOption",
    val id: Int?,
    val quantity: Double?,
    val position: Int?,
    val is_default: Boolean?,
    val price: Double?,
    val price_type: PriceTypeEnum?,
    val can_change_quantity: Boolean?,
    val label: String?,
    val product: Product1?
  ) {
    /**
     * Writes each property against the descriptor at the same index invoke reads it from, 0
     * through 9, so reading and writing stay symmetric. The writer is cast to ResponseWriter,
     * imported here as ViewAndDataUtils, and a writer of any other type throws ClassCastException.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      val output = writer as ViewAndDataUtils
      // __typename, the booleans, price_type and label go through writeValue with the value first.
      // The numeric fields use writeInt and writeDouble with the descriptor first.
      output.writeValue(this@Option.__typename, RESPONSE_FIELDS[0])
      output.writeInt(RESPONSE_FIELDS[1], this@Option.id)
      output.writeDouble(RESPONSE_FIELDS[2], this@Option.quantity)
      output.writeInt(RESPONSE_FIELDS[3], this@Option.position)
      output.writeValue(this@Option.is_default, RESPONSE_FIELDS[4])
      output.writeDouble(RESPONSE_FIELDS[5], this@Option.price)
      // the enum is written as its raw GraphQL value
      output.writeValue(this@Option.price_type?.rawValue, RESPONSE_FIELDS[6])
      output.writeValue(this@Option.can_change_quantity, RESPONSE_FIELDS[7])
      output.writeValue(this@Option.label, RESPONSE_FIELDS[8])
      // A null product passes a null marshaller to writeObject through ?., so the field is still
      // written at index 9.
      output.writeObject(RESPONSE_FIELDS[9], this@Option.product?.marshaller())
    }

    companion object {
      /**
       * Private, so only marshaller and invoke index into it, and both rely on the same order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseFieldFactory.stringField("__typename", "__typename", false),
          ResponseFieldFactory.intField("id", "id", true),
          ResponseFieldFactory.doubleField("quantity", "quantity", true),
          ResponseFieldFactory.intField("position", "position", true),
          ResponseFieldFactory.booleanField("is_default", "is_default", true),
          ResponseFieldFactory.doubleField("price", "price", true),
          ResponseFieldFactory.enumField("price_type", "price_type", true),
          ResponseFieldFactory.booleanField("can_change_quantity", "can_change_quantity", true),
          ResponseFieldFactory.stringField("label", "label", true),
          ResponseFieldFactory.objectField("product", "product", true)
      )

      /**
       * Adapts invoke to Apollo's ResponseFieldMapper so that code expecting a mapper can parse an
       * Option.
       */
      fun Mapper(): ResponseFieldMapper<Option> = ResponseFieldMapper { invoke(it) }

      /**
       * Reads the ten fields into locals in descriptor order, then passes them positionally to the
       * constructor. The argument order must therefore match the property order exactly.
       */
      operator fun invoke(reader: ResponseReader): Option {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readInt(RESPONSE_FIELDS[1])
        val quantity = reader.readDouble(RESPONSE_FIELDS[2])
        val position = reader.readInt(RESPONSE_FIELDS[3])
        val is_default = reader.readBoolean(RESPONSE_FIELDS[4])
        val price = reader.readDouble(RESPONSE_FIELDS[5])
        // price_type is converted only when the string is present; a null string leaves it null
        // without calling safeValueOf. marshaller writes it back as rawValue.
        val price_type = reader.readString(RESPONSE_FIELDS[6])?.let { PriceTypeEnum.safeValueOf(it) }
        val can_change_quantity = reader.readBoolean(RESPONSE_FIELDS[7])
        val label = reader.readString(RESPONSE_FIELDS[8])
        // The nested product is built through Product1's own invoke, passed as a lambda rather
        // than a shared reader object.
        val product = reader.readObject<Product1>(RESPONSE_FIELDS[9]) { Product1(it) }
        return Option(__typename, id, quantity, position, is_default, price, price_type, can_change_quantity,
            label, product)
      }
    }
  }

  // Top-level price range. Here Minimum_price resolves to WishlistFragment.Minimum_price, not
  // Product's nested one, so final_price and currency may be null.
  data class Price_range(
    val __typename: String = "PriceRange",
    val minimum_price: Minimum_price
  ) {
    /**
     * Writes __typename first, then delegates minimum_price to that object's marshaller, following
     * the index order invoke reads.
     */
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ViewAndDataUtils).writeValue(this@Price_range.__typename, RESPONSE_FIELDS[0])
      (writer as ViewAndDataUtils).writeObject(RESPONSE_FIELDS[1], this@Price_range.minimum_price.marshaller())
    }

    companion object {
      /**
       * Descriptors are built directly with the ResponseField constructor: type, response name,
       * field name, no arguments, optional set to false and no conditions. Both fields are
       * therefore required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.OBJECT, "minimum_price", "minimum_price", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Price_range> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Price_range {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Builds the minimum price through Minimum_price's invoke and forces it non-null, so a
        // missing minimum_price throws NullPointerException.
        val minimum_price = reader.readObject<Minimum_price>(RESPONSE_FIELDS[1]) { Minimum_price(it) }!!
        return Price_range(__typename, minimum_price)
      }
    }
  }

  // Same shape as Price_range but bound to Minimum_price1, whose final price is read by its own
  // reader.
  data class Price_range1(
    val __typename: String = "PriceRange",
    val minimum_price: Minimum_price1
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ViewAndDataUtils).writeValue(this@Price_range1.__typename, RESPONSE_FIELDS[0])
      (writer as ViewAndDataUtils).writeObject(RESPONSE_FIELDS[1], this@Price_range1.minimum_price.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.OBJECT, "minimum_price", "minimum_price", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Price_range1> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Price_range1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val minimum_price = reader.readObject<Minimum_price1>(RESPONSE_FIELDS[1]) { Minimum_price1(it) }!!
        return Price_range1(__typename, minimum_price)
      }
    }
  }

  // Third variant of the same shape, bound to Minimum_price2.
  data class Price_range2(
    val __typename: String = "PriceRange",
    val minimum_price: Minimum_price2
  ) {
    fun marshaller(): Marshaller = Marshaller { writer ->
      (writer as ViewAndDataUtils).writeValue(this@Price_range2.__typename, RESPONSE_FIELDS[0])
      (writer as ViewAndDataUtils).writeObject(RESPONSE_FIELDS[1], this@Price_range2.minimum_price.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(FieldType.OBJECT, "minimum_price", "minimum_price", emptyMap(), false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<Price_range2> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Price_range2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val minimum_price = reader.readObject<Minimum_price2>(RESPONSE_FIELDS[1]) { Minimum_price2(it) }!!
        return Price_range2(__typename, minimum_price)
      }
    }
  }

  // Minimum price for the top-level Price_range, where final_price is optional.
  data class Minimum_price(
    val __typename: String = "ProductPrice",
    /**
     *  The price when tax and discounts are considered 
     */
    val final_price: Final_price?
  ) {
    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseFieldFactory.stringField("__typename", "__typename", false),
          ResponseFieldFactory.objectField("final_price", "final_price", true)
      )

      /**
       * final_price is read by PriceRangeMinimumPriceFinalPriceReader without !!, so an absent
       * price yields null rather than an exception.
       */
      operator fun invoke(reader: ResponseReader) = Minimum_price(
           __typename = reader.readString(RESPONSE_FIELDS[0])!!,
           final_price =  reader.readObject<Final_price>(RESPONSE_FIELDS[1], PriceRangeMinimumPriceFinalPriceReader)

      )
    }

    /**
     * Money in which both value and currency are optional, in contrast to Product's nested
     * Final_price.
     */
    data class Final_price(
      val __typename: String = "Money",
      /**
       *  A monetary value 
       */
      val value: Double?,
      /**
       *  The three-letter currency code, such as USD or EUR 
       */
      val currency: CurrencyEnum?
    ) {
      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.stringField("__typename", "__typename", false),
            ResponseFieldFactory.doubleField("value", "value", true),
            ResponseFieldFactory.enumField("currency", "currency", true)
        )

        /**
         * A missing currency stays null; a present one is mapped by CurrencyEnum.safeValueOf.
         */
        operator fun invoke(reader: ResponseReader) = Final_price(
             __typename = reader.readString(RESPONSE_FIELDS[0])!!,
             value = reader.readDouble(RESPONSE_FIELDS[1]),
             currency = reader.readString(RESPONSE_FIELDS[2])?.let{  CurrencyEnum.safeValueOf(it) }

        )
      }
    }
  }

  // Minimum price for Price_range1. It matches Minimum_price except that final_price comes from
  // PriceRange1MinimumPriceFinalPriceReader.
  data class Minimum_price1(
    val __typename: String = "ProductPrice",
    /**
     *  The price when tax and discounts are considered 
     */
    val final_price: Final_price1?
  ) {
    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseFieldFactory.stringField("__typename", "__typename", false),
          ResponseFieldFactory.objectField("final_price", "final_price", true)
      )

      operator fun invoke(reader: ResponseReader) = Minimum_price1(
           __typename = reader.readString(RESPONSE_FIELDS[0])!!,
           final_price =  reader.readObject<Final_price1>(RESPONSE_FIELDS[1], PriceRange1MinimumPriceFinalPriceReader)

      )
    }

    data class Final_price1(
      val __typename: String = "Money",
      /**
       *  A monetary value 
       */
      val value: Double?,
      /**
       *  The three-letter currency code, such as USD or EUR 
       */
      val currency: CurrencyEnum?
    ) {
      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.stringField("__typename", "__typename", false),
            ResponseFieldFactory.doubleField("value", "value", true),
            ResponseFieldFactory.enumField("currency", "currency", true)
        )

        operator fun invoke(reader: ResponseReader) = Final_price1(
             __typename = reader.readString(RESPONSE_FIELDS[0])!!,
             value = reader.readDouble(RESPONSE_FIELDS[1]),
             currency = reader.readString(RESPONSE_FIELDS[2])?.let{  CurrencyEnum.safeValueOf(it) }

        )
      }
    }
  }

  // Minimum price for Price_range2, with final_price read by
  // PriceRange2MinimumPriceFinalPriceReader.
  data class Minimum_price2(
    val __typename: String = "ProductPrice",
    /**
     *  The price when tax and discounts are considered 
     */
    val final_price: Final_price2?
  ) {
    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseFieldFactory.stringField("__typename", "__typename", false),
          ResponseFieldFactory.objectField("final_price", "final_price", true)
      )

      operator fun invoke(reader: ResponseReader) = Minimum_price2(
           __typename = reader.readString(RESPONSE_FIELDS[0])!!,
           final_price =  reader.readObject<Final_price2>(RESPONSE_FIELDS[1], PriceRange2MinimumPriceFinalPriceReader)

      )
    }

    data class Final_price2(
      val __typename: String = "Money",
      /**
       *  A monetary value 
       */
      val value: Double?,
      /**
       *  The three-letter currency code, such as USD or EUR 
       */
      val currency: CurrencyEnum?
    ) {
      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseFieldFactory.stringField("__typename", "__typename", false),
            ResponseFieldFactory.doubleField("value", "value", true),
            ResponseFieldFactory.enumField("currency", "currency", true)
        )

        operator fun invoke(reader: ResponseReader) = Final_price2(
             __typename = reader.readString(RESPONSE_FIELDS[0])!!,
             value = reader.readDouble(RESPONSE_FIELDS[1]),
             currency = reader.readString(RESPONSE_FIELDS[2])?.let{  CurrencyEnum.safeValueOf(it) }

        )
      }
    }
  }

  // Writes the fragment's six fields using the same descriptor indices invoke reads from; for
  // example, index 3 is items_count. Reordering RESPONSE_FIELDS requires changing both functions.
  fun marshaller(): Marshaller = Marshaller { writer ->
    writer.bindValue(RESPONSE_FIELDS[0], __typename)
    writer.bindValue(RESPONSE_FIELDS[1],id)
    // items_v2 is written through its own marshaller. When items_v2 is null the call is skipped by
    // ?. and null is passed instead.
    writer.applyObjectValue(RESPONSE_FIELDS[2], items_v2?.marshaller())

    // items_count is the only integer field and goes through setIntegerValue, while the string
    // fields use bindValue.
    writer.setIntegerValue(RESPONSE_FIELDS[3],items_count)
    writer.bindValue(RESPONSE_FIELDS[4], sharing_code)
    writer.bindValue(RESPONSE_FIELDS[5], updated_at)
  }
}
