/*
 * Converts wishlist product data between Apollo GraphQL response readers and writers, for two
 * product shapes that both implement ProductProductInterface. Each shape is a data class whose
 * companion holds an ordered RESPONSE_FIELDS array. Its invoke operator walks a ResponseReader
 * through that array to build an instance, and its marshaller walks a writer through the same
 * array to write the instance back out. Nested objects and lists hand off to their own reader
 * constructors and marshaller() methods, so reading and writing recurse down the tree. The array
 * index is the only link between a descriptor, the read call and the write call, so a field's
 * position must match in all three places.
 */
package com.wellarix.graphql.common.fragment

import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.ProductStockStatus
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.wellarix.graphql.*

data class WishlistFragment(
  val __typename: String,
  val id: String
) {
  // Common type for both product shapes, so a caller can serialize either one without knowing
  // which concrete class it holds.
  interface ProductProductInterface {
    /**
     * Returns a marshaller that writes this object's fields to a response writer, in the order of
     * the implementing class's RESPONSE_FIELDS array.
     */
    fun marshaller(): ResponseFieldMarshaller
  }

  // Holds one product read from a response, carrying configurable_options and variants lists where
  // the physical shape has weight instead. Only __typename and price_range are non-nullable here.
  // A response that omits either one makes invoke throw rather than build a partial object.
  data class AsConfigurableProduct(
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
    val short_description: Short_description1?,
    val description: Description1?,
    val categories: List<Category1?>?,
    val image: Image1?,
    val small_image: Small_image1?,
    val thumbnail: Thumbnail1?,
    val media_gallery: List<Media_gallery1?>?,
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
    val price_range: Price_range1,
    val price_tiers: List<Price_tier1?>?,
    val special_from_date: String?,
    val special_price: Double?,
    val special_to_date: String?,
    val product_label: String?,
    val new_from_date: String?,
    val is_milk: Int?,
    val similar: List<Similar1?>?,
    val configurable_options: List<Configurable_option?>?,
    val variants: List<Variant?>?
  ) : ProductProductInterface {
    /**
     * Each write pairs a descriptor taken by index with the matching property. Moving a property
     * means moving both its descriptor and its invoke line as well, or values land under the wrong
     * response name.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // The descriptor is built with forEnum, but the value is written as its rawValue string, and
      // invoke reads it back through readString. A null status writes null.
      writer.writeString(RESPONSE_FIELDS[2], stock_status?.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], sku)
      writer.writeString(RESPONSE_FIELDS[4], acidity)
      writer.writeString(RESPONSE_FIELDS[5], body)
      writer.writeString(RESPONSE_FIELDS[6], bitterness)
      writer.writeString(RESPONSE_FIELDS[7], roasting)
      writer.writeString(RESPONSE_FIELDS[8], roasting_label)
      writer.writeString(RESPONSE_FIELDS[9], origin)
      writer.writeInt(RESPONSE_FIELDS[10], add_ten_capsules)
      writer.writeInt(RESPONSE_FIELDS[11], attribute_set_id)
      // Nested objects are written through their own marshaller(). The ?. passes null to
      // writeObject when the property is absent, so no nested marshaller is ever called on null.
      writer.writeObject(RESPONSE_FIELDS[12], short_description?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], description?.marshaller())
      // The lambda gets the list (null if categories is null, which skips the loop) and writes
      // each element through its own marshaller. A null element is written as a null object, so
      // list length and element positions are kept.
      writer.writeList(RESPONSE_FIELDS[14], categories) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[15], image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[16], small_image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[17], thumbnail?.marshaller())
      writer.writeList(RESPONSE_FIELDS[18], media_gallery) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[19], cup_size)
      writer.writeString(RESPONSE_FIELDS[20], aromatic_filter)
      writer.writeInt(RESPONSE_FIELDS[21], intensity)
      writer.writeInt(RESPONSE_FIELDS[22], machine_range)
      writer.writeInt(RESPONSE_FIELDS[23], aromatic_profile)
      writer.writeString(RESPONSE_FIELDS[24], coffee_origin)
      writer.writeInt(RESPONSE_FIELDS[25], color)
      writer.writeString(RESPONSE_FIELDS[26], country_of_manufacture)
      writer.writeString(RESPONSE_FIELDS[27], country_orgin)
      writer.writeString(RESPONSE_FIELDS[28], created_at)
      writer.writeInt(RESPONSE_FIELDS[29], id)
      writer.writeString(RESPONSE_FIELDS[30], mac_capsule_container_capacity)
      writer.writeString(RESPONSE_FIELDS[31], machine_dimensions)
      writer.writeString(RESPONSE_FIELDS[32], machine_coffee_cups)
      // Called without ?. because price_range is non-nullable in this class, matching its
      // descriptor at index 33, the one entry besides __typename built with optional set to false.
      writer.writeObject(RESPONSE_FIELDS[33], price_range.marshaller())
      writer.writeList(RESPONSE_FIELDS[34], price_tiers) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[35], special_from_date)
      // Uses writeDouble to match the forDouble descriptor at index 36. Writer, descriptor and
      // reader must all use the same scalar kind for a field.
      writer.writeDouble(RESPONSE_FIELDS[36], special_price)
      writer.writeString(RESPONSE_FIELDS[37], special_to_date)
      writer.writeString(RESPONSE_FIELDS[38], product_label)
      writer.writeString(RESPONSE_FIELDS[39], new_from_date)
      writer.writeInt(RESPONSE_FIELDS[40], is_milk)
      // The similar, configurable_options and variants lists below follow the same pattern: a null
      // list writes null, and each element, null or not, is written as one object entry.
      writer.writeList(RESPONSE_FIELDS[41], similar) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[42], configurable_options) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      // Index 43 is the last entry of this class's 44-element array (indices 0 to 43). A new field
      // added at index 44 needs a descriptor, a write here and a read in invoke.
      writer.writeList(RESPONSE_FIELDS[43], variants) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
    }

    /**
     * Holds the descriptor table and the factory functions that turn a reader into an instance.
     * Both invoke and marshaller depend on this table.
     */
    companion object {
      /**
       * In each ResponseField.forX call, the first two arguments are the response name and the
       * schema field name, both the same here. The fourth argument marks whether the field may be
       * null: false only for __typename (index 0) and price_range (index 33).
       */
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

      /**
       * Builds an instance by reading each field with the descriptor at the same index marshaller
       * writes to. Scalars are read directly. Objects go through readObject with a nested reader
       * passed to the child type's constructor. Lists go through readList, where each item reader
       * in turn calls readObject.
       */
      operator fun invoke(reader: ResponseReader): AsConfigurableProduct = reader.run {
        // Two reads are forced with !!: __typename at index 0 and price_range at index 33. If
        // either is missing or null, construction fails with a NullPointerException rather than
        // returning an object. stock_status is read as a string and converted only when present,
        // through ProductStockStatus.safeValueOf. Any other field absent from the response becomes
        // null in the instance.
        AsConfigurableProduct(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          name = this.readString(RESPONSE_FIELDS[1]),
          stock_status = this.readString(RESPONSE_FIELDS[2])?.let{ ProductStockStatus.safeValueOf(it) },
          sku = this.readString(RESPONSE_FIELDS[3]),
          acidity = this.readString(RESPONSE_FIELDS[4]),
          body = this.readString(RESPONSE_FIELDS[5]),
          bitterness = this.readString(RESPONSE_FIELDS[6]),
          roasting = this.readString(RESPONSE_FIELDS[7]),
          roasting_label = this.readString(RESPONSE_FIELDS[8]),
          origin = this.readString(RESPONSE_FIELDS[9]),
          add_ten_capsules = this.readInt(RESPONSE_FIELDS[10]),
          attribute_set_id = this.readInt(RESPONSE_FIELDS[11]),
          short_description = this.readObject<Short_description1>(RESPONSE_FIELDS[12]) { reader ->
            Short_description1(reader)
          },
          description = this.readObject<Description1>(RESPONSE_FIELDS[13]) { reader ->
            Description1(reader)
          },
          categories = this.readList<Category1>(RESPONSE_FIELDS[14]) { reader ->
            reader.readObject<Category1> { reader ->
              Category1(reader)
            }
          },
          image = this.readObject<Image1>(RESPONSE_FIELDS[15]) { reader ->
            Image1(reader)
          },
          small_image = this.readObject<Small_image1>(RESPONSE_FIELDS[16]) { reader ->
            Small_image1(reader)
          },
          thumbnail = this.readObject<Thumbnail1>(RESPONSE_FIELDS[17]) { reader ->
            Thumbnail1(reader)
          },
          media_gallery = this.readList<Media_gallery1>(RESPONSE_FIELDS[18]) { reader ->
            reader.readObject<Media_gallery1> { reader ->
              Media_gallery1(reader)
            }
          },
          cup_size = this.readInt(RESPONSE_FIELDS[19]),
          aromatic_filter = this.readString(RESPONSE_FIELDS[20]),
          intensity = this.readInt(RESPONSE_FIELDS[21]),
          machine_range = this.readInt(RESPONSE_FIELDS[22]),
          aromatic_profile = this.readInt(RESPONSE_FIELDS[23]),
          coffee_origin = this.readString(RESPONSE_FIELDS[24]),
          color = this.readInt(RESPONSE_FIELDS[25]),
          country_of_manufacture = this.readString(RESPONSE_FIELDS[26]),
          country_orgin = this.readString(RESPONSE_FIELDS[27]),
          created_at = this.readString(RESPONSE_FIELDS[28]),
          id = this.readInt(RESPONSE_FIELDS[29]),
          mac_capsule_container_capacity = this.readString(RESPONSE_FIELDS[30]),
          machine_dimensions = this.readString(RESPONSE_FIELDS[31]),
          machine_coffee_cups = this.readString(RESPONSE_FIELDS[32]),
          price_range = this.readObject<Price_range1>(RESPONSE_FIELDS[33]) { reader ->
            Price_range1(reader)
          }!!,
          price_tiers = this.readList<Price_tier1>(RESPONSE_FIELDS[34]) { reader ->
            reader.readObject<Price_tier1> { reader ->
              Price_tier1(reader)
            }
          },
          special_from_date = this.readString(RESPONSE_FIELDS[35]),
          special_price = this.readDouble(RESPONSE_FIELDS[36]),
          special_to_date = this.readString(RESPONSE_FIELDS[37]),
          product_label = this.readString(RESPONSE_FIELDS[38]),
          new_from_date = this.readString(RESPONSE_FIELDS[39]),
          is_milk = this.readInt(RESPONSE_FIELDS[40]),
          similar = this.readList<Similar1>(RESPONSE_FIELDS[41]) { reader ->
            reader.readObject<Similar1> { reader ->
              Similar1(reader)
            }
          },
          configurable_options = this.readList<Configurable_option>(RESPONSE_FIELDS[42]) { reader ->
            reader.readObject<Configurable_option> { reader ->
              Configurable_option(reader)
            }
          },
          variants = this.readList<Variant>(RESPONSE_FIELDS[43]) { reader ->
            reader.readObject<Variant> { reader ->
              Variant(reader)
            }
          }
        )
      }

      /**
       * Wraps invoke in a ResponseFieldMapper, so the library can build an AsConfigurableProduct
       * from a reader. For example, a parent reader can pass this mapper when it meets a fragment
       * of this shape.
       */
      fun Mapper(): ResponseFieldMapper<AsConfigurableProduct> = ResponseFieldMapper.invoke {
        AsConfigurableProduct(it)
      }
    }
  }

  // Holds one product read from a response in the physical shape: the same first 42 fields as
  // AsConfigurableProduct, using the unsuffixed nested types, followed by a nullable weight in
  // place of configurable_options and variants. Its table has 43 entries, indices 0 to 42.
  data class AsPhysicalProductInterface(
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
    val short_description: Short_description?,
    val description: Description?,
    val categories: List<Category?>?,
    val image: Image?,
    val small_image: Small_image?,
    val thumbnail: Thumbnail?,
    val media_gallery: List<Media_gallery?>?,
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
    val price_range: Price_range?,
    val price_tiers: List<Price_tier?>?,
    val special_from_date: String?,
    val special_price: Double?,
    val special_to_date: String?,
    val product_label: String?,
    val new_from_date: String?,
    val is_milk: Int?,
    val similar: List<Similar?>?,
    val weight: Double?
  ) : ProductProductInterface {
    /**
     * Writes fields in the same index order as this class's own RESPONSE_FIELDS, which is a
     * separate array from AsConfigurableProduct's. Indices 0 to 41 carry the same names in both
     * arrays, but after that they differ: index 42 is configurable_options there and weight here.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // Stock status is written as its rawValue string, the same way as in the configurable shape.
      writer.writeString(RESPONSE_FIELDS[2], stock_status?.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], sku)
      writer.writeString(RESPONSE_FIELDS[4], acidity)
      writer.writeString(RESPONSE_FIELDS[5], body)
      writer.writeString(RESPONSE_FIELDS[6], bitterness)
      writer.writeString(RESPONSE_FIELDS[7], roasting)
      writer.writeString(RESPONSE_FIELDS[8], roasting_label)
      writer.writeString(RESPONSE_FIELDS[9], origin)
      writer.writeInt(RESPONSE_FIELDS[10], add_ten_capsules)
      writer.writeInt(RESPONSE_FIELDS[11], attribute_set_id)
      // Each nested object is written by its own marshaller. A null property writes null without
      // calling into the nested type.
      writer.writeObject(RESPONSE_FIELDS[12], short_description?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], description?.marshaller())
      // A null categories list writes null for the whole field. Otherwise every element is written
      // in order, and null elements stay as null entries.
      writer.writeList(RESPONSE_FIELDS[14], categories) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[15], image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[16], small_image?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[17], thumbnail?.marshaller())
      writer.writeList(RESPONSE_FIELDS[18], media_gallery) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[19], cup_size)
      writer.writeString(RESPONSE_FIELDS[20], aromatic_filter)
      writer.writeInt(RESPONSE_FIELDS[21], intensity)
      writer.writeInt(RESPONSE_FIELDS[22], machine_range)
      writer.writeInt(RESPONSE_FIELDS[23], aromatic_profile)
      writer.writeString(RESPONSE_FIELDS[24], coffee_origin)
      writer.writeInt(RESPONSE_FIELDS[25], color)
      writer.writeString(RESPONSE_FIELDS[26], country_of_manufacture)
      writer.writeString(RESPONSE_FIELDS[27], country_orgin)
      writer.writeString(RESPONSE_FIELDS[28], created_at)
      writer.writeInt(RESPONSE_FIELDS[29], id)
      writer.writeString(RESPONSE_FIELDS[30], mac_capsule_container_capacity)
      writer.writeString(RESPONSE_FIELDS[31], machine_dimensions)
      writer.writeString(RESPONSE_FIELDS[32], machine_coffee_cups)
      // Uses ?. because price_range is declared nullable in this class, so a null value is passed
      // to writeObject as null.
      writer.writeObject(RESPONSE_FIELDS[33], price_range?.marshaller())
      writer.writeList(RESPONSE_FIELDS[34], price_tiers) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[35], special_from_date)
      writer.writeDouble(RESPONSE_FIELDS[36], special_price)
      writer.writeString(RESPONSE_FIELDS[37], special_to_date)
      writer.writeString(RESPONSE_FIELDS[38], product_label)
      writer.writeString(RESPONSE_FIELDS[39], new_from_date)
      writer.writeInt(RESPONSE_FIELDS[40], is_milk)
      // The similar list is written element by element, in the same way as categories and
      // media_gallery above.
      writer.writeList(RESPONSE_FIELDS[41], similar) { values, listItemWriter ->
        values?.forEach { item ->
          listItemWriter.writeObject(item?.marshaller())
        }
      }
      // Last write. It must stay at index 42, matching the forDouble("weight") descriptor and the
      // readDouble call in invoke.
      writer.writeDouble(RESPONSE_FIELDS[42], weight)
    }

    /**
     * Holds this shape's descriptor table and its reader factory. The table is private to this
     * companion, so only invoke and marshaller in this class use it.
     */
    companion object {
      /**
       * Index 33, price_range, is built with optional set to false, the same as in the
       * configurable table. Index 42 is a nullable Double descriptor for weight.
       */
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
        ResponseField.forDouble("weight", "weight", null, true, null)
      )

      /**
       * Reads every field by the index that marshaller writes to, passing nested readers to the
       * unsuffixed child constructors for objects and list items. Any field missing from the
       * response, other than the two forced ones, ends up null.
       */
      operator fun invoke(reader: ResponseReader): AsPhysicalProductInterface = reader.run {
        // __typename and price_range are read with !!, so a response without either makes this
        // call throw. For example, a product object holding only __typename and name fails at the
        // price_range read instead of returning an instance with price_range null.
        AsPhysicalProductInterface(
          __typename = this.readString(RESPONSE_FIELDS[0])!!,
          name = this.readString(RESPONSE_FIELDS[1]),
          stock_status = this.readString(RESPONSE_FIELDS[2])?.let{ ProductStockStatus.safeValueOf(it) },
          sku = this.readString(RESPONSE_FIELDS[3]),
          acidity = this.readString(RESPONSE_FIELDS[4]),
          body = this.readString(RESPONSE_FIELDS[5]),
          bitterness = this.readString(RESPONSE_FIELDS[6]),
          roasting = this.readString(RESPONSE_FIELDS[7]),
          roasting_label = this.readString(RESPONSE_FIELDS[8]),
          origin = this.readString(RESPONSE_FIELDS[9]),
          add_ten_capsules = this.readInt(RESPONSE_FIELDS[10]),
          attribute_set_id = this.readInt(RESPONSE_FIELDS[11]),
          short_description = this.readObject<Short_description>(RESPONSE_FIELDS[12]) { reader ->
            Short_description(reader)
          },
          description = this.readObject<Description>(RESPONSE_FIELDS[13]) { reader ->
            Description(reader)
          },
          categories = this.readList<Category>(RESPONSE_FIELDS[14]) { reader ->
            reader.readObject<Category> { reader ->
              Category(reader)
            }
          },
          image = this.readObject<Image>(RESPONSE_FIELDS[15]) { reader ->
            Image(reader)
          },
          small_image = this.readObject<Small_image>(RESPONSE_FIELDS[16]) { reader ->
            Small_image(reader)
          },
          thumbnail = this.readObject<Thumbnail>(RESPONSE_FIELDS[17]) { reader ->
            Thumbnail(reader)
          },
          media_gallery = this.readList<Media_gallery>(RESPONSE_FIELDS[18]) { reader ->
            reader.readObject<Media_gallery> { reader ->
              Media_gallery(reader)
            }
          },
          cup_size = this.readInt(RESPONSE_FIELDS[19]),
          aromatic_filter = this.readString(RESPONSE_FIELDS[20]),
          intensity = this.readInt(RESPONSE_FIELDS[21]),
          machine_range = this.readInt(RESPONSE_FIELDS[22]),
          aromatic_profile = this.readInt(RESPONSE_FIELDS[23]),
          coffee_origin = this.readString(RESPONSE_FIELDS[24]),
          color = this.readInt(RESPONSE_FIELDS[25]),
          country_of_manufacture = this.readString(RESPONSE_FIELDS[26]),
          country_orgin = this.readString(RESPONSE_FIELDS[27]),
          created_at = this.readString(RESPONSE_FIELDS[28]),
          id = this.readInt(RESPONSE_FIELDS[29]),
          mac_capsule_container_capacity = this.readString(RESPONSE_FIELDS[30]),
          machine_dimensions = this.readString(RESPONSE_FIELDS[31]),
          machine_coffee_cups = this.readString(RESPONSE_FIELDS[32]),
          price_range = this.readObject<Price_range>(RESPONSE_FIELDS[33]) { reader ->
            Price_range(reader)
          }!!,
          price_tiers = this.readList<Price_tier>(RESPONSE_FIELDS[34]) { reader ->
            reader.readObject<Price_tier> { reader ->
              Price_tier(reader)
            }
          },
          special_from_date = this.readString(RESPONSE_FIELDS[35]),
          special_price = this.readDouble(RESPONSE_FIELDS[36]),
          special_to_date = this.readString(RESPONSE_FIELDS[37]),
          product_label = this.readString(RESPONSE_FIELDS[38]),
          new_from_date = this.readString(RESPONSE_FIELDS[39]),
          is_milk = this.readInt(RESPONSE_FIELDS[40]),
          similar = this.readList<Similar>(RESPONSE_FIELDS[41]) { reader ->
            reader.readObject<Similar> { reader ->
              Similar(reader)
            }
          },
          weight = this.readDouble(RESPONSE_FIELDS[42])
        )
      }
    }
  }

  // Holds the descriptor table for the outer fragment, separate from the private tables of the two
  // nested product shapes.
  companion object {
    /**
     * Six descriptors built through ResponseFieldFactory rather than ResponseField directly, in
     * the order __typename, an ID-typed field, items_v2, items_count, sharing_code and updated_at.
     * Only the __typename entry passes false as its last argument.
     */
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
