/*
 * Puts the members of Apollo's reader, writer, input writer, minifier, response parser and request
 * composer under short and alternate names, most as one-line forwards. The two writeValue
 * functions choose a write call, one by the field's declared type and one by the value's class.
 * ResponseField, CustomTypeField, TypeNameCondition and Input rebuild those Apollo objects through
 * public factories, and the objects ByteStringSources, EmptyVariables and ResponseFieldFactory
 * gather many names for one result. Nothing here keeps state; ResponseFieldFactory's empty
 * argument map and condition list are shared by all its fields.
 */
package com.wellarix.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/*
 * The short member names that the operations, fragments and input types of this package call on
 * Apollo's reader, writer and helper classes, each mapped to the Apollo member it stands for.
 */

// ResponseFieldMapper as the one-class mappers implement it, untyped: map gives Any?
typealias AnyResponseFieldMapper = com.apollographql.apollo.api.internal.ResponseFieldMapper<Any?>

// ResponseReader
fun ResponseReader.a(field: ResponseField): Boolean? = readBoolean(field)
/**
 * Scalar reads keep Apollo's nullable results, so a field that is null in the response comes back
 * as null.
 */
fun ResponseReader.b(field: ResponseField): Double? = readDouble(field)
fun ResponseReader.c(field: ResponseField): String? = readString(field)
/**
 * T is taken from where the result goes; the field's scalar type picks the adapter that decodes
 * it.
 */
fun <T : Any> ResponseReader.d(field: ResponseField.CustomTypeField): T? = readCustomType(field)
/**
 * block gets a reader for the fragment's fields and its result is returned; g does the same for a
 * nested object through readObject.
 */
fun <T : Any> ResponseReader.e(field: ResponseField, block: (ResponseReader) -> T): T? =
    readFragment(field, block)
fun ResponseReader.f(field: ResponseField): Int? = readInt(field)
fun <T : Any> ResponseReader.g(field: ResponseField, block: (ResponseReader) -> T): T? =
    readObject(field, block)
/**
 * block runs once per list item with an item reader; both the returned list and its items are
 * nullable.
 */
fun <T : Any> ResponseReader.h(field: ResponseField, block: (ResponseReader.ListItemReader) -> T): List<T?>? =
    readList(field, block)

// ResponseReader.ListItemReader
fun <T : Any> ResponseReader.ListItemReader.a(block: (ResponseReader) -> T): T = readObject(block)
/**
 * Unlike the field reads, the item read of a string has a non-null result.
 */
fun ResponseReader.ListItemReader.b(): String = readString()

// ResponseWriter
fun ResponseWriter.G(field: ResponseField, value: Double?) = writeDouble(field, value)
/**
 * Writes a fragment's fields through its marshaller.
 */
fun ResponseWriter.H(marshaller: ResponseFieldMarshaller?) = writeFragment(marshaller)
fun ResponseWriter.I(field: ResponseField, value: Int?) = writeInt(field, value)
/**
 * block receives the values and an item writer and writes each item itself.
 */
fun <T> ResponseWriter.J(field: ResponseField, values: List<T>?, block: (List<T>?, ResponseWriter.ListItemWriter) -> Unit) =
    writeList(field, values, block)
/**
 * Writes a nested object under field through its marshaller; ListItemWriter.a does the same for
 * one list item.
 */
fun ResponseWriter.K(field: ResponseField, marshaller: ResponseFieldMarshaller?) = writeObject(field, marshaller)
/**
 * Value-first, as writeValue below takes it; the field's type chooses the write call.
 */
fun ResponseWriter.L(value: Any?, field: ResponseField) = writeValue(value, field)

/** Writes [value] the way the field's type says (value first, as the callers pass it). */
fun ResponseWriter.writeValue(value: Any?, field: ResponseField) {
    // The branch follows the field's declared type, not the value's class, so numbers are
    // converted: a Long of 3 on an INT field is written as the Int 3.
    when (field.type) {
        // A non-null value that is not a Number throws ClassCastException here; null passes
        // through the safe call and is written as null.
        ResponseField.Type.INT -> writeInt(field, (value as Number?)?.toInt())
        ResponseField.Type.LONG -> writeLong(field, (value as Number?)?.toLong())
        ResponseField.Type.DOUBLE -> writeDouble(field, (value as Number?)?.toDouble())
        ResponseField.Type.BOOLEAN -> writeBoolean(field, value as Boolean?)
        // A CUSTOM field must be a CustomTypeField, whose scalar type picks the adapter; the
        // remaining types, STRING and ENUM among them, are written as toString, and null stays
        // null.
        ResponseField.Type.CUSTOM -> writeCustom(field as ResponseField.CustomTypeField, value)
        else -> writeString(field, value?.toString())
    }
}
/**
 * Alternate names for the same writes; bindValue exists in both argument orders and both end in
 * writeValue.
 */
fun ResponseWriter.bindValue(value: Any?, field: ResponseField) = writeValue(value, field)
/**
 * Value-first, which keeps this apart from Apollo's own writeString(field, value) by parameter
 * types.
 */
fun ResponseWriter.writeString(value: String?, field: ResponseField) = writeString(field, value)
fun ResponseWriter.bindValue(field: ResponseField, value: Any?) = writeValue(value, field)
fun ResponseWriter.setIntegerValue(field: ResponseField, value: Int?) = writeInt(field, value)
fun ResponseWriter.setDoubleValue(field: ResponseField, value: Double?) = writeDouble(field, value)
fun ResponseWriter.writeCustomType(field: ResponseField.CustomTypeField, value: Any?) = writeCustom(field, value)
fun ResponseWriter.onValueChanged(marshaller: ResponseFieldMarshaller?) = writeFragment(marshaller)
fun ResponseWriter.applyObjectValue(field: ResponseField, marshaller: ResponseFieldMarshaller?) = writeObject(field, marshaller)
fun <T> ResponseWriter.applyListValue(
    field: ResponseField,
    values: List<T>?,
    block: (List<T>?, ResponseWriter.ListItemWriter) -> Unit
) = writeList(field, values, block)

// ResponseWriter.ListItemWriter
fun ResponseWriter.ListItemWriter.a(marshaller: ResponseFieldMarshaller?) = writeObject(marshaller)
/**
 * writeItem and addItem, like a, write one object item through its marshaller.
 */
fun ResponseWriter.ListItemWriter.writeItem(marshaller: ResponseFieldMarshaller?) = writeObject(marshaller)
fun ResponseWriter.ListItemWriter.addItem(marshaller: ResponseFieldMarshaller?) = writeObject(marshaller)
fun ResponseWriter.ListItemWriter.b(value: String?) = writeString(value)

// InputFieldWriter
fun InputFieldWriter.a(fieldName: String, value: String?) = writeString(fieldName, value)
fun InputFieldWriter.b(fieldName: String, value: Int?) = writeInt(fieldName, value)
/**
 * f takes a lambda that writes the items; g takes a ListWriter object for the same call.
 */
fun InputFieldWriter.f(fieldName: String, block: (InputFieldWriter.ListItemWriter) -> Unit) = writeList(fieldName, block)
fun InputFieldWriter.g(fieldName: String, listWriter: InputFieldWriter.ListWriter?) = writeList(fieldName, listWriter)
/**
 * The scalar type tells Apollo which adapter encodes value.
 */
fun InputFieldWriter.k(fieldName: String, scalarType: ScalarType, value: Any?) = writeCustom(fieldName, scalarType, value)
fun InputFieldWriter.l(fieldName: String, marshaller: InputFieldMarshaller?) = writeObject(fieldName, marshaller)
fun InputFieldWriter.p(fieldName: String, value: Boolean?) = writeBoolean(fieldName, value)

/** Writes a variable by the type of its value. */
fun InputFieldWriter.writeValue(fieldName: String, value: Any?) {
    // Branch order matters: Int, Long and Double are tested before Number, so only other numbers
    // reach writeNumber; a Float of 2.5, say, goes to writeNumber.
    when (value) {
        // null shares the String branch, so a null variable is always written as a null string
        // whatever its intended type.
        null, is String -> writeString(fieldName, value as String?)
        is Int -> writeInt(fieldName, value)
        is Long -> writeLong(fieldName, value)
        is Double -> writeDouble(fieldName, value)
        is Boolean -> writeBoolean(fieldName, value)
        is Number -> writeNumber(fieldName, value)
        is com.apollographql.apollo.api.InputType -> writeObject(fieldName, value.marshaller())
        is com.apollographql.apollo.api.EnumValue -> writeString(fieldName, value.rawValue)
        else -> writeString(fieldName, value.toString())
    }
}

// InputFieldWriter.ListItemWriter
fun InputFieldWriter.ListItemWriter.a(marshaller: InputFieldMarshaller?) = writeObject(marshaller)
fun InputFieldWriter.ListItemWriter.c(value: String?) = writeString(value)

// Input
val <V> Input<V>.a_2: V? get() = value
/**
 * defined is what tells an absent Input from one set to null, since a_2 is null in both cases.
 */
val Input<*>.b: Boolean get() = defined

// ScalarTypeAdapters
val ScalarTypeAdapters.Companion.c: ScalarTypeAdapters get() = ScalarTypeAdapters.DEFAULT

// QueryDocumentMinifier
fun QueryDocumentMinifier.B(document: String): String = QueryDocumentMinifier.minify(document)
/**
 * Every name calls the static minify; the receiver only gives the name a scope.
 */
fun QueryDocumentMinifier.compact(document: String): String = QueryDocumentMinifier.minify(document)
fun QueryDocumentMinifier.normalize(document: String): String = QueryDocumentMinifier.minify(document)
fun QueryDocumentMinifier.minifyQuery(document: String): String = QueryDocumentMinifier.minify(document)
fun QueryDocumentMinifier.normalizeQuery(document: String): String = QueryDocumentMinifier.minify(document)
fun QueryDocumentMinifier.toQueryDocument(document: String): String = QueryDocumentMinifier.minify(document)

// SimpleOperationResponseParser
fun <D : Operation.Data, W> SimpleOperationResponseParser.X(
    source: BufferedSource,
    operation: Operation<D, W, *>,
    scalarTypeAdapters: ScalarTypeAdapters
): Response<W> = SimpleOperationResponseParser.parse(source, operation, scalarTypeAdapters)

// OperationRequestBodyComposer
fun OperationRequestBodyComposer.d(
    operation: Operation<*, *, *>,
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
): ByteString = OperationRequestBodyComposer.compose(operation, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

/** The source that parse(byteString, ...) reads: the bytes in a fresh buffer. */
fun newRecordOf(
    byteString: ByteString,
    byteStringName: String,
    scalarTypeAdapters: ScalarTypeAdapters,
    scalarTypeAdaptersName: String,
    bytes: ByteString
): BufferedSource = Buffer().write(bytes)

/**
 * The JVM name keeps this receiver form from clashing with the top-level newRecordOf, which
 * compiles to the same static signature; the receiver becomes byteString.
 */
@JvmName("newRecordOfReceiver")
fun ByteString.newRecordOf(byteStringName: String, scalarTypeAdapters: ScalarTypeAdapters, scalarTypeAdaptersName: String, bytes: ByteString): BufferedSource =
    newRecordOf(this, byteStringName, scalarTypeAdapters, scalarTypeAdaptersName, bytes)

/** Every name under which the operations turn a ByteString into the source they parse. */
object ByteStringSources {
    // Qualified by package so the call reaches the top-level function instead of this member of
    // the same name, which would call itself.
    fun newRecordOf(a: ByteString, an: String, s: ScalarTypeAdapters, sn: String, b: ByteString): BufferedSource =
        com.wellarix.graphql.newRecordOf(a, an, s, sn, b)
    // Each call gives a fresh Buffer filled from b, and reading a Buffer consumes its bytes.
    fun checkedSourceOf(a: ByteString, an: String, s: ScalarTypeAdapters, sn: String, b: ByteString) = newRecordOf(a, an, s, sn, b)
    fun checkedSource(a: ByteString, an: String, s: ScalarTypeAdapters, sn: String, b: ByteString) = newRecordOf(a, an, s, sn, b)
    fun checkedBuffer(a: ByteString, an: String, s: ScalarTypeAdapters, sn: String, b: ByteString) = newRecordOf(a, an, s, sn, b)
    fun bufferOf(a: ByteString, an: String, s: ScalarTypeAdapters, sn: String, b: ByteString) = newRecordOf(a, an, s, sn, b)
    fun bufferedSourceOf(a: ByteString, an: String, s: ScalarTypeAdapters, sn: String, b: ByteString) = newRecordOf(a, an, s, sn, b)
    fun toBufferedSource(a: ByteString, an: String, s: ScalarTypeAdapters, sn: String, b: ByteString) = newRecordOf(a, an, s, sn, b)
    fun sourceOf(a: ByteString, an: String, s: ScalarTypeAdapters, sn: String, b: ByteString) = newRecordOf(a, an, s, sn, b)
    fun toSource(a: ByteString, an: String, s: ScalarTypeAdapters, sn: String, b: ByteString) = newRecordOf(a, an, s, sn, b)
}

/** Operation.EMPTY_VARIABLES under the names the queries without variables use. */
object EmptyVariables : Operation.Variables() {
    /**
     * Each getter returns Operation.EMPTY_VARIABLES itself, not this object.
     */
    val INSTANCE: Operation.Variables get() = Operation.EMPTY_VARIABLES
    val EMPTY: Operation.Variables get() = Operation.EMPTY_VARIABLES
    val a_2: Operation.Variables get() = Operation.EMPTY_VARIABLES
}

/** The ResponseField factories under the names the fragments and operations call them by. */
object ResponseFieldFactory {
    /**
     * Shared by every factory below: the fields they build carry no arguments and no conditions.
     */
    private val none: Map<String, Any?> = emptyMap()
    private val always: List<ResponseField.Condition> = emptyList()

    /**
     * Argument order is response name, then field name, then the optional flag.
     */
    fun forString(responseName: String, fieldName: String, optional: Boolean) =
        ResponseField.forString(responseName, fieldName, none, optional, always)
    fun forInt(responseName: String, fieldName: String, optional: Boolean) =
        ResponseField.forInt(responseName, fieldName, none, optional, always)
    fun forDouble(responseName: String, fieldName: String, optional: Boolean) =
        ResponseField.forDouble(responseName, fieldName, none, optional, always)
    fun forBoolean(responseName: String, fieldName: String, optional: Boolean) =
        ResponseField.forBoolean(responseName, fieldName, none, optional, always)
    fun forEnum(responseName: String, fieldName: String, optional: Boolean) =
        ResponseField.forEnum(responseName, fieldName, none, optional, always)
    fun forObject(responseName: String, fieldName: String, optional: Boolean) =
        ResponseField.forObject(responseName, fieldName, none, optional, always)
    fun forList(responseName: String, fieldName: String, optional: Boolean) =
        ResponseField.forList(responseName, fieldName, none, optional, always)
    /**
     * Fixed to response and field name id, so it builds only id fields; the scalar type picks the
     * adapter.
     */
    fun forCustomType(optional: Boolean, scalarType: ScalarType) =
        ResponseField.forCustomType("id", "id", none, optional, scalarType, always)
    /**
     * The inline fragment is keyed on __typename, and conditions choose the type names it applies
     * to.
     */
    fun forFragment(conditions: List<ResponseField.Condition>) =
        ResponseField.forFragment("__typename", "__typename", conditions)
    /**
     * The names become one type condition, and responseName serves as the field name too.
     */
    fun forFragment(responseName: String, typeNames: Array<String>) =
        ResponseField.forFragment(responseName, responseName, listOf(ResponseField.Condition.typeCondition(typeNames)))

    /**
     * The aliases pass their first argument as the response name and the second as the field name:
     * string("title", "name", true) gives forString("title", "name", true).
     */
    fun string(name: String, responseName: String, optional: Boolean) = forString(name, responseName, optional)
    fun str(name: String, responseName: String, optional: Boolean) = forString(name, responseName, optional)
    fun stringField(name: String, responseName: String, optional: Boolean) = forString(name, responseName, optional)
    fun responseField(name: String, responseName: String, optional: Boolean) = forString(name, responseName, optional)
    fun n(name: String, responseName: String, optional: Boolean) = forString(name, responseName, optional)
    fun int(name: String, responseName: String, optional: Boolean) = forInt(name, responseName, optional)
    fun integer(name: String, responseName: String, optional: Boolean) = forInt(name, responseName, optional)
    fun intField(name: String, responseName: String, optional: Boolean) = forInt(name, responseName, optional)
    /**
     * id builds an INT field; the custom-typed id field comes from forCustomType.
     */
    fun id(name: String, responseName: String, optional: Boolean) = forInt(name, responseName, optional)
    fun double(name: String, responseName: String, optional: Boolean) = forDouble(name, responseName, optional)
    fun doubleField(name: String, responseName: String, optional: Boolean) = forDouble(name, responseName, optional)
    fun bool(name: String, responseName: String, optional: Boolean) = forBoolean(name, responseName, optional)
    fun boolean(name: String, responseName: String, optional: Boolean) = forBoolean(name, responseName, optional)
    fun booleanField(name: String, responseName: String, optional: Boolean) = forBoolean(name, responseName, optional)
    /**
     * f builds a BOOLEAN field, and m, l and k below build OBJECT, LIST and INT fields.
     */
    fun f(name: String, responseName: String, optional: Boolean) = forBoolean(name, responseName, optional)
    fun enumField(name: String, responseName: String, optional: Boolean) = forEnum(name, responseName, optional)
    fun obj(name: String, responseName: String, optional: Boolean) = forObject(name, responseName, optional)
    fun objectField(name: String, responseName: String, optional: Boolean) = forObject(name, responseName, optional)
    fun itemsObjectField(name: String, responseName: String, optional: Boolean) = forObject(name, responseName, optional)
    fun forItems(name: String, responseName: String, optional: Boolean) = forObject(name, responseName, optional)
    fun m(name: String, responseName: String, optional: Boolean) = forObject(name, responseName, optional)
    fun list(name: String, responseName: String, optional: Boolean) = forList(name, responseName, optional)
    fun listField(name: String, responseName: String, optional: Boolean) = forList(name, responseName, optional)
    fun l(name: String, responseName: String, optional: Boolean) = forList(name, responseName, optional)
    fun k(name: String, responseName: String, optional: Boolean) = forInt(name, responseName, optional)
    /**
     * The three custom-type names all build the fixed id field.
     */
    fun customType(optional: Boolean, scalarType: ScalarType) = forCustomType(optional, scalarType)
    fun customTypeField(optional: Boolean, scalarType: ScalarType) = forCustomType(optional, scalarType)
    fun forId(optional: Boolean, scalarType: ScalarType) = forCustomType(optional, scalarType)
    /**
     * Both names take the conditions for a __typename fragment field.
     */
    fun forInlineFragment(conditions: List<ResponseField.Condition>) = forFragment(conditions)
    fun j(conditions: List<ResponseField.Condition>) = forFragment(conditions)
}

/*
 * Apollo keeps the constructors of ResponseField, Input and the conditions internal: these functions
 * build the same objects through its public factories, under the names the files call them by.
 */
fun ResponseField(
    type: ResponseField.Type,
    responseName: String,
    fieldName: String,
    arguments: Map<String, Any?>,
    optional: Boolean,
    conditions: List<ResponseField.Condition>
): ResponseField = when (type) {
    // Each type goes to its public factory with every argument passed on.
    ResponseField.Type.STRING -> ResponseField.forString(responseName, fieldName, arguments, optional, conditions)
    ResponseField.Type.INT -> ResponseField.forInt(responseName, fieldName, arguments, optional, conditions)
    ResponseField.Type.LONG -> ResponseField.forLong(responseName, fieldName, arguments, optional, conditions)
    ResponseField.Type.DOUBLE -> ResponseField.forDouble(responseName, fieldName, arguments, optional, conditions)
    ResponseField.Type.BOOLEAN -> ResponseField.forBoolean(responseName, fieldName, arguments, optional, conditions)
    ResponseField.Type.ENUM -> ResponseField.forEnum(responseName, fieldName, arguments, optional, conditions)
    ResponseField.Type.OBJECT -> ResponseField.forObject(responseName, fieldName, arguments, optional, conditions)
    ResponseField.Type.LIST -> ResponseField.forList(responseName, fieldName, arguments, optional, conditions)
    // Fragment factories take no arguments or optional flag, so those two are not passed on here.
    ResponseField.Type.FRAGMENT, ResponseField.Type.FRAGMENTS ->
        ResponseField.forFragment(responseName, fieldName, conditions)
    // CUSTOM needs a ScalarType, which this signature lacks; custom fields come from
    // CustomTypeField instead.
    ResponseField.Type.CUSTOM -> throw IllegalArgumentException("custom field $responseName needs its scalar type")
}

/**
 * Same result as ResponseField under another name.
 */
fun b0_2(
    type: ResponseField.Type,
    responseName: String,
    fieldName: String,
    arguments: Map<String, Any?>,
    optional: Boolean,
    conditions: List<ResponseField.Condition>
): ResponseField = ResponseField(type, responseName, fieldName, arguments, optional, conditions)

/**
 * Takes nullable arguments and conditions and passes them straight to forCustomType; scalarType
 * comes last here, unlike Apollo's order.
 */
fun CustomTypeField(
    responseName: String,
    fieldName: String,
    arguments: Map<String, Any?>?,
    optional: Boolean,
    conditions: List<ResponseField.Condition>?,
    scalarType: ScalarType
): ResponseField.CustomTypeField =
    ResponseField.forCustomType(responseName, fieldName, arguments, optional, scalarType, conditions)

fun y_2(
    responseName: String,
    fieldName: String,
    arguments: Map<String, Any?>?,
    optional: Boolean,
    conditions: List<ResponseField.Condition>?,
    scalarType: ScalarType
): ResponseField.CustomTypeField = CustomTypeField(responseName, fieldName, arguments, optional, conditions, scalarType)

/**
 * The list is copied to an array, which typeCondition takes.
 */
fun TypeNameCondition(typeNames: List<String>): ResponseField.TypeNameCondition =
    ResponseField.Condition.typeCondition(typeNames.toTypedArray())
/**
 * TypeCondition, PossibleTypesCondition, CartPresentationModel and a0_2 all build the same type
 * condition.
 */
fun TypeCondition(typeNames: List<String>) = TypeNameCondition(typeNames)
fun PossibleTypesCondition(typeNames: List<String>) = TypeNameCondition(typeNames)
fun CartPresentationModel(typeNames: List<String>) = TypeNameCondition(typeNames)
fun a0_2(typeNames: List<String>) = TypeNameCondition(typeNames)

/**
 * A defined Input goes through fromNullable, so a null value becomes an explicit null; when
 * defined is false the value is dropped: Input("x", false) gives Input.absent().
 */
@Suppress("UNCHECKED_CAST")
fun <V> Input(value: V?, defined: Boolean): Input<V> =
    if (defined) Input.fromNullable(value) as Input<V> else Input.absent()
/**
 * Same Input built under two more names.
 */
fun <V> OptionalInput(value: V?, defined: Boolean): Input<V> = Input(value, defined)
fun <V> o_2(value: V?, defined: Boolean): Input<V> = Input(value, defined)

/** The `id` field of scalar type [scalarType], as the cart and address operations declare it. */
fun CustomTypeField(
    arguments: Map<String, Any?>,
    optional: Boolean,
    conditions: List<ResponseField.Condition>,
    scalarType: ScalarType
): ResponseField.CustomTypeField = CustomTypeField("id", "id", arguments, optional, conditions, scalarType)
