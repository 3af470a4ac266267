/*
 * Models the result of a GraphQL PriceRange fragment whose minimum price embeds a
 * ProductPriceFragment, and converts it between response data and objects in both directions. Each
 * of the three levels has a companion with field descriptors, an invoke that builds the object
 * from a reader, and a Mapper that wraps invoke. Reading goes top-down, and Minimum_price passes
 * its own reader to Fragments. The marshallers write the data back in the same order.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.ResponseField as b0_2
import com.apollographql.apollo.api.ResponseField.Type as z_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as j_2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader as n
import com.wellarix.graphql.*

data class PriceRangeFragment(
  val __typename: String = "PriceRange",
  val minimum_price: Minimum_price
) {

  data class Minimum_price(
    val __typename: String = "ProductPrice",
    val fragments: Fragments
  ) {

    /**
     * Holds the spread fragment; its fields belong to the enclosing Minimum_price object rather
     * than to a nested field.
     */
    data class Fragments(
      val productPriceFragment: ProductPriceFragment
    ) {

      /**
       * Delegates wholly to productPriceFragment's marshaller, so this level writes no fields of
       * its own.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        (writer as ResponseWriter).H(productPriceFragment.marshaller())
      }

      companion object {

        private val RESPONSE_FIELDS = arrayOf(
          b0_2(
            z_2.FRAGMENT,
            "__typename",
            "__typename",
            mapOf(),
            false,
            emptyList()
          )
        )

        fun Mapper() = j_2<Fragments> { responseReader ->
          invoke(responseReader)
        }

        operator fun invoke(reader: n): Fragments {
          // The lambda builds ProductPriceFragment from the reader it receives; the !! makes a
          // null result throw NullPointerException instead of yielding an empty Fragments.
          val productPriceFragment = reader.e(
            RESPONSE_FIELDS[0]
          ) {
            ProductPriceFragment.invoke(it)
          }!!
          return Fragments(
            productPriceFragment = productPriceFragment
          )
        }
      }
    }

    // The fragment's own fields are written inline after __typename.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (writer as ResponseWriter).L(
        __typename,
        RESPONSE_FIELDS[0])
      // Builds a fresh marshaller from fragments on each call and hands it this same writer.
      fragments.marshaller().marshal(writer)
    }

    companion object {

      private val RESPONSE_FIELDS = arrayOf(
        b0_2(
          z_2.STRING,
          "__typename",
          "__typename",
          mapOf(),
          false,
          emptyList()
        ),
        b0_2(
          z_2.STRING,
          "__typename",
          "__typename",
          mapOf(),
          false,
          emptyList()
        )
      )

      fun Mapper() = j_2<Minimum_price> { responseReader ->
        invoke(responseReader)
      }

      operator fun invoke(reader: n): Minimum_price {
        // Only the first descriptor is read here; the !! throws if __typename comes back null.
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        // Passes the same reader, not a child reader, because the fragment's fields sit beside
        // __typename in this object.
        val fragments = Fragments.invoke(reader)
        return Minimum_price(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  // Writes __typename with descriptor 0, then minimum_price under descriptor 1, matching the order
  // invoke reads them.
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    (writer as ResponseWriter).L(
      __typename,
      RESPONSE_FIELDS[0])
    writer.K(
      RESPONSE_FIELDS[1],
      minimum_price.marshaller()
    )
  }

  companion object {
    /**
     * trimMargin strips each line's leading whitespace up to and including the '|'.
     */
    val FRAGMENT_DEFINITION: String = 
        """fragment PriceRangeFragment on PriceRange {
      |  __typename
      |  minimum_price {
      |    __typename
      |    ...ProductPriceFragment
      |  }
      |}""".trimMargin()


    private val RESPONSE_FIELDS = arrayOf(
      b0_2(
        z_2.STRING,
        "__typename",
        "__typename",
        mapOf(),
        false,
        emptyList()
      ),
      b0_2(
        z_2.OBJECT,
        "minimum_price",
        "minimum_price",
        mapOf(),
        false,
        emptyList()
      )
    )

    fun Mapper() = j_2<PriceRangeFragment> { responseReader ->
      invoke(responseReader)
    }

    /**
     * Both values use !!, so a null __typename or minimum_price throws NullPointerException. The
     * lambda at the next call receives the reader for the nested object.
     */
    operator fun invoke(reader: n): PriceRangeFragment {
      val __typename = reader.c(RESPONSE_FIELDS[0])!!
      val minimum_price = reader.g(RESPONSE_FIELDS[1]
      ) {
        Minimum_price.invoke(it)
      }!!
      return PriceRangeFragment(
        __typename = __typename,
        minimum_price = minimum_price
      )
    }

  }
}
