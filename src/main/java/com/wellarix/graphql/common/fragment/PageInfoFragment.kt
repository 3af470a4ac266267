/*
 * Carries paging data for search results (the current page, the page size and the total pages,
 * each possibly null) and maps it to and from Apollo responses. The field list comes from
 * ResponseFieldFactory, invoke (used by Mapper()) reads each field by its index, and marshaller()
 * writes the fields back in the same order. Adding a field therefore means updating the array,
 * both methods and FRAGMENT_DEFINITION together.
 */
package com.wellarix.graphql.common.fragment

import com.apollographql.apollo.api.internal.ResponseWriter as c_2
import com.wellarix.graphql.ResponseFieldFactory
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.wellarix.graphql.*

data class PageInfoFragment (
  val __typename: String = "SearchResultPageInfo",
  val current_page: Int?,
  val page_size: Int?,
  val total_pages: Int?
) {
  // Writes __typename and then the three paging counts in RESPONSE_FIELDS order, passing null
  // counts through unchanged.
  fun marshaller(): Marshaller {
    return object : Marshaller {
      override fun marshal(writer: ResponseWriter) {
        // Fields are written through the concrete response writer implementation
        val responseWriter = writer as c_2
        responseWriter.L(__typename, RESPONSE_FIELDS[0])
        responseWriter.I(RESPONSE_FIELDS[1], current_page)
        responseWriter.I(RESPONSE_FIELDS[2], page_size)
        responseWriter.I(RESPONSE_FIELDS[3], total_pages)
      }
    }
  }

  companion object {
    val FRAGMENT_DEFINITION: String = "fragment PageInfoFragment on SearchResultPageInfo {\n" +
            "  __typename\n" +
            "  current_page\n" +
            "  page_size\n" +
            "  total_pages\n" +
            "}"


    /**
     * The true flags go with the nullable Int properties, and false goes with the required
     * __typename.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseFieldFactory.forString("__typename", "__typename", false),
      ResponseFieldFactory.forInt("current_page", "current_page", true),
      ResponseFieldFactory.forInt("page_size", "page_size", true),
      ResponseFieldFactory.forInt("total_pages", "total_pages", true)
      )

    fun Mapper(): ResponseFieldMapper<PageInfoFragment> {
      return object : ResponseFieldMapper<PageInfoFragment> {
        override fun map(responseReader: ResponseReader): PageInfoFragment {
          return PageInfoFragment.invoke(responseReader)
        }
      }
    }

    /**
     * Only __typename uses !!, so a missing page number, page size or total yields null rather
     * than an error.
     */
    operator fun invoke(reader: ResponseReader): PageInfoFragment {
      return PageInfoFragment (
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          current_page = reader.readInt(RESPONSE_FIELDS[1]),
          page_size = reader.readInt(RESPONSE_FIELDS[2]),
          total_pages = reader.readInt(RESPONSE_FIELDS[3])
          )
    }
  }
}
