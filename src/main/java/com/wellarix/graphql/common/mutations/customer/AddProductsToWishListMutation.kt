/*
 * Describes one GraphQL mutation that adds wishlist items to the wishlist identified by
 * wishlistId, and converts it to and from the wire format. On the way out, composeRequestBody
 * passes the whole operation, including its variables object, to the request-body composer. On the
 * way in, each parse overload funnels into the BufferedSource form, where the response parser uses
 * responseFieldMapper to build Data, then AddProductsToWishlist, then each User_error, with each
 * reading its own RESPONSE_FIELDS by index. The marshaller methods walk the same tree in the other
 * direction, so field order and names in each RESPONSE_FIELDS array must stay aligned with the
 * selection set in QUERY_DOCUMENT.
 */
package com.wellarix.graphql.common.mutations.customer

import okio.BufferedSource
import okio.ByteString
import com.wellarix.graphql.ByteStringSources as SourceConversions
import com.wellarix.graphql.common.type.CustomType
import com.wellarix.graphql.common.type.WishListUserInputErrorType
import com.wellarix.graphql.common.type.WishlistItemInput
import com.apollographql.apollo.api.ResponseField.Type as FieldType
import com.apollographql.apollo.api.Mutation as Operation2
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response as Response2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer as RequestBodyComposer
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriter2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as Marshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter as ListItemWriterAdapter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as ResponseParser
import kotlin.jvm.Transient
import com.wellarix.graphql.*

data class AddProductsToWishListMutation(
  val wishlistId: String,
  val wishlistItems: List<WishlistItemInput>
) : Operation2<AddProductsToWishListMutation.Data, AddProductsToWishListMutation.Data, Variables> {

  companion object {
    /**
     * An opaque constant that operationId() returns unchanged.
     */
    const val OPERATION_ID: String = "c7d25543f56620be18d20dc655879c3f9f48639b4b0bf5b921a3919c5a6a85f4"

    /**
     * Minified once when the companion is initialised; the declared types ID! and
     * [WishlistItemInput!]! allow neither argument nor any list item to be null, which matches the
     * non-null constructor parameters.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation AddProductsToWishList(\$wishlistId: ID!, \$wishlistItems: [WishlistItemInput!]!) {\n"
            + "  addProductsToWishlist(wishlistId: \$wishlistId, wishlistItems: \$wishlistItems) {\n"
            + "    __typename\n"
            + "    user_errors {\n"
            + "      __typename\n"
            + "      code\n"
            + "      message\n"
            + "    }\n"
            + "  }\n"
            + "}"
    )

    /**
     * Keep this name the same as the name declared after mutation in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "AddProductsToWishList"
      }
    }
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  // Uses no automatic persisted query, includes the full document and applies the default scalar
  // adapters, which is the false, true order of the three-argument overload below.
  override fun composeRequestBody(): ByteString {
    return RequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return RequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return RequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  // Each parse overload only fills in defaults and delegates onward, so every path ends at the
  // BufferedSource form.
  override fun parse(byteString: ByteString): Response2<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
    return parse(SourceConversions.toBufferedSource(byteString, "byteString", scalarTypeAdapters,
        "scalarTypeAdapters", byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response2<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response2<Data> {
    // The parser reads the response and calls responseFieldMapper() on this operation to build
    // Data.
    return ResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Reading always starts at the root Data object; Data.Mapper() builds the same result.
    return ResponseFieldMapper {
      return@ResponseFieldMapper Data.invoke(it)
    }
  }

  // Returns Data as it is, because the Mutation type arguments declare the same Data type for both
  // the operation data and the wrapped data.
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * Excluded from serialization. The values are read from wishlistId and wishlistItems on each
   * call, so they always reflect the constructor arguments.
   */
  @Transient
  private val variables: Variables = object : Variables() {
    // wishlistId is written as the ID custom scalar, then each wishlist item is written through
    // its own marshaller in list order; an empty wishlistItems writes an empty list.
    override fun marshaller(): InputMarshaller {
      return InputMarshaller { writer ->
        writer.writeCustom("wishlistId", CustomType.ID, wishlistId)
        writer.writeList("wishlistItems") { listItemWriter: ListItemWriter ->
          for (item in wishlistItems)
          {
            listItemWriter.writeObject(item.marshaller())
          }
        }
      }
    }

    // Keys match the $-variable names in QUERY_DOCUMENT, and the values are the constructor
    // arguments themselves, not their marshalled forms.
    override fun valueMap(): Map<String, Any> {
      val map = mutableMapOf<String, Any>()
      map["wishlistId"] = wishlistId
      map["wishlistItems"] = wishlistItems
      return map
    }
  }

  override fun variables(): Variables {
    return variables
  }

  // Data
  data class Data(
    val addProductsToWishlist: AddProductsToWishlist?
  ) : OperationData {
    companion object {
      /**
       * Each argument is bound by name to an operation variable, so these keys and variable names
       * must match the $wishlistId and $wishlistItems declarations in QUERY_DOCUMENT. The field
       * is declared nullable, so the result may be absent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(
            FieldType.OBJECT, "addProductsToWishlist", "addProductsToWishlist",
            mapOf(
                "wishlistId" to mapOf("kind" to "Variable", "variableName" to "wishlistId"),
                "wishlistItems" to mapOf("kind" to "Variable", "variableName" to "wishlistItems")
            ),
            true, emptyList())
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null addProductsToWishlist in the response yields Data with a null field rather
        // than failing.
        return Data(reader.readObject<AddProductsToWishlist>(RESPONSE_FIELDS[0]) { AddProductsToWishlist.invoke(it) })
      }

      /**
       * Yields the same result as calling invoke directly, packaged as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
          return@ResponseFieldMapper invoke(it)
        }
      }
    }

    /**
     * Writes back the single root field; a null addProductsToWishlist passes a null marshaller
     * instead of failing.
     */
    override fun marshaller(): Marshaller {
      return Marshaller {
        (it as com.apollographql.apollo.api.internal.ResponseWriter).K(RESPONSE_FIELDS[0], addProductsToWishlist?.marshaller())
      }
    }
  }

  // The __typename default applies only when the class is built by hand; invoke always supplies
  // the value read from the response.
  data class AddProductsToWishlist(
    val __typename: String = "AddProductsToWishlistOutput",
    val user_errors: List<User_error>
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.LIST, "user_errors", "user_errors", emptyMap(), false, emptyList())
      )

      operator fun invoke(reader: ResponseReader): AddProductsToWishlist {
        // Both fields must be present: a null __typename, a null user_errors or a null entry
        // inside the list throws NullPointerException through !!, while an empty user_errors list
        // parses as an empty list.
        return AddProductsToWishlist(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readList<User_error>(RESPONSE_FIELDS[1]) { listItemReader: ListItemReader ->
              listItemReader.readObject<User_error> { User_error.invoke(it) }
            }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<AddProductsToWishlist> {
        return ResponseFieldMapper { invoke(it) }
      }
    }

    /**
     * Writes __typename and then user_errors in RESPONSE_FIELDS order; the list lambda writes
     * nothing when handed a null list.
     */
    fun marshaller(): Marshaller {
      return Marshaller {
        (it as com.apollographql.apollo.api.internal.ResponseWriter).L(__typename, RESPONSE_FIELDS[0])
        (it as com.apollographql.apollo.api.internal.ResponseWriter).J(RESPONSE_FIELDS[1], user_errors) { list: List<User_error?>?, listItemWriter: ListItemWriter2 ->
          if (list != null) {
            for (item in list)
            {
              (listItemWriter as ListItemWriterAdapter).writeObject(item?.marshaller())
            }
          }
        }
      }
    }
  }

  // The __typename default applies only when the class is built by hand; invoke always supplies
  // the value read from the response.
  data class User_error(
    val __typename: String = "WishListUserInputError",
    val code: WishListUserInputErrorType,
    val message: String
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(FieldType.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField(FieldType.ENUM, "code", "code", emptyMap(), false, emptyList()),
        ResponseField(FieldType.STRING, "message", "message", emptyMap(), false, emptyList())
      )

      operator fun invoke(reader: ResponseReader): User_error {
        // code is read as a plain string and converted by WishListUserInputErrorType.safeValueOf;
        // a null __typename, code or message throws through !! before any object is built.
        return User_error(
            reader.readString(RESPONSE_FIELDS[0])!!,
            WishListUserInputErrorType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
            reader.readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<User_error> {
        return ResponseFieldMapper { invoke(it) }
      }
    }

    fun marshaller(): Marshaller {
      return Marshaller {
        val writer = it as com.apollographql.apollo.api.internal.ResponseWriter
        writer.L(__typename, RESPONSE_FIELDS[0])
        // code is written out as its rawValue string, the same form that invoke passes to
        // safeValueOf when reading.
        writer.L(code.rawValue, RESPONSE_FIELDS[1])
        writer.L(message, RESPONSE_FIELDS[2])
      }
    }
  }
}
