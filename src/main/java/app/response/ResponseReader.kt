/*
 * Reads typed field values out of one response object. Each read first resolves the field's raw
 * value through the resolver and rejects null for a non-optional field. It then reports the read,
 * the value or its absence, and the field's completion to one listener, along with the request
 * variables. Object reads recurse with a new reader over the nested value, sharing the variables,
 * resolver, adapters and listener. List reads pass each item to a ListItemReader.
 */
package app.response

import app.field.CustomScalarType
import app.field.CustomTypeField
import app.field.FieldType
import app.field.InlineFragmentImpl
import app.field.ResponseField
import app.field.ScalarTypeAdapters
import app.field.Variables
import app.reader.FunctionWrapper
import app.reader.ResponseFieldReader
import app.reader.ResponseListener
import app.resolver.StringLiteral
import app.scalar.DensityUtils
import java.math.BigDecimal
import java.util.Collections

class ResponseReader(
    val variables: Variables,
    val value: Any,
    val resolver: StringLiteral,
    val coercer: ScalarTypeAdapters,
    val listener: ResponseListener
) : ResponseFieldReader {
    /**
     * Taken from variables once, at construction.
     */
    val valueMap: Map<*, *>

    init {
        valueMap = variables.valueMap()
    }

    override fun readBoolean(field: ResponseField): Boolean? {
        iterateFields(field)
        // A resolved value of any other type throws ClassCastException here.
        val value = resolver.resolve(this.value, field) as Boolean?
        checkNotNullValue(value, field)
        onValueRead(value, field)
        if (value == null) {
            listener.onNullValue()
        } else {
            listener.onValue(value)
        }
        onFieldDone(field)
        return value
    }

    override fun readDouble(field: ResponseField): Double? {
        iterateFields(field)
        // Numbers resolve as BigDecimal. The listener gets the BigDecimal and only the return
        // value is converted, so 2.50 returns 2.5.
        val value = resolver.resolve(this.value, field) as BigDecimal?
        checkNotNullValue(value, field)
        onValueRead(value, field)
        if (value == null) {
            listener.onNullValue()
        } else {
            listener.onValue(value)
        }
        onFieldDone(field)
        return value?.toDouble()
    }

    override fun readString(field: ResponseField): String? {
        iterateFields(field)
        val value = resolver.resolve(this.value, field) as String?
        checkNotNullValue(value, field)
        onValueRead(value, field)
        if (value == null) {
            listener.onNullValue()
        } else {
            listener.onValue(value)
        }
        onFieldDone(field)
        return value
    }

    override fun readCustomType(field: CustomTypeField): Any? {
        iterateFields(field)
        val value = resolver.resolve(this.value, field)
        checkNotNullValue(value, field)
        onValueRead(value, field)
        var result: Any? = null
        if (value == null) {
            listener.onNullValue()
        } else {
            // DensityUtils.toScalar converts the raw value, and the adapter for the field's scalar
            // type decodes it. The decoded result must also be non-null for a non-optional field,
            // while the listener still gets the raw value.
            result = coercer.adapterFor<Any>(field.scalarType as CustomScalarType).decode(DensityUtils.toScalar(value))
            checkNotNullValue(result, field)
            listener.onValue(value)
        }
        onFieldDone(field)
        return result
    }

    override fun readConditional(
        field: ResponseField,
        function: (Any?) -> Any?
    ): Any? {
        val wrapper = FunctionWrapper(function)
        iterateFields(field)
        // The resolved value is the object's type name.
        val typeName = resolver.resolve(this.value, field) as String?
        checkNotNullValue(typeName, field)
        onValueRead(typeName, field)
        if (typeName == null) {
            listener.onNullValue()
            onFieldDone(field)
        } else {
            listener.onValue(typeName)
            // Listener events finish before the callback runs, so the field is reported done
            // before any nested reads start.
            onFieldDone(field)
            // For a non-fragment field only the type name is read, and the method returns null.
            if (field.type === FieldType.FRAGMENT) {
                for (condition in field.conditions) {
                    // An inline-fragment condition whose type names leave out the resolved name
                    // skips the fragment: with typeName "Dog" and a condition listing only "Cat",
                    // the result is null.
                    if (condition is InlineFragmentImpl && !condition.typeNames.contains(typeName)) {
                        return null
                    }
                }
                return wrapper.function.invoke(this)
            }
        }
        return null
    }

    override fun readObject(
        field: ResponseField,
        function: (Any?) -> Any?
    ): Any? {
        iterateFields(field)
        val value = resolver.resolve(this.value, field)
        checkNotNullValue(value, field)
        onValueRead(value, field)
        // Start and end surround the read even when the value is null, with onNullValue between
        // them, and events from nested reads fall between the two.
        listener.onFieldStart(value, field)
        var result: Any? = null
        if (value == null) {
            listener.onNullValue()
        } else {
            // The nested reader shares this reader's variables, resolver, adapters and listener
            // but resolves against the child value.
            result = function.invoke(ResponseReader(variables, value, resolver, coercer, listener))
        }
        listener.onFieldEnd(value)
        onFieldDone(field)
        return result
    }

    override fun readInt(field: ResponseField): Int? {
        iterateFields(field)
        val value = resolver.resolve(this.value, field) as BigDecimal?
        checkNotNullValue(value, field)
        onValueRead(value, field)
        if (value == null) {
            listener.onNullValue()
        } else {
            listener.onValue(value)
        }
        onFieldDone(field)
        // BigDecimal.toInt drops the fraction, so 2.9 returns 2, and it keeps only the low 32 bits
        // of a value outside the Int range.
        return value?.toInt()
    }

    override fun readList(
        field: ResponseField,
        function: (Any?) -> Any?
    ): List<*>? {
        val wrapper = FunctionWrapper(function)
        iterateFields(field)
        val value = resolver.resolve(this.value, field) as List<Any?>?
        checkNotNullValue(value, field)
        onValueRead(value, field)
        var result: MutableList<Any?>? = null
        // A null list returns null without an onNullValue call.
        if (value != null) {
            result = ArrayList(value.size)
            for (item in value) {
                var readItem: Any? = null
                // Null items stay null in the result and skip the callback. Every other item is
                // read through a ListItemReader built from this reader, the field and the item.
                if (item != null) {
                    readItem = wrapper.function.invoke(ListItemReader(this, field, item))
                }
                result.add(readItem)
            }
        }
        onFieldDone(field)
        // Callers get a read-only view.
        return if (result != null) Collections.unmodifiableList(result) else null
    }

    fun onFieldDone(field: ResponseField) {
        listener.onFieldDone(field, variables)
    }

    fun onValueRead(value: Any?, field: ResponseField) {
        listener.onValueRead(field, variables)
    }

    companion object {
        @JvmStatic
        fun checkNotNullValue(value: Any?, field: ResponseField) {
            // Throws IllegalStateException naming the field's responseName when a non-optional
            // field resolves to null.
            check(field.optional || value != null) { "corrupted response reader, expected non null value for " + field.responseName }
        }

        // Walks the field's conditions without acting on them.
        @JvmStatic
        fun iterateFields(field: ResponseField) {
            for (res in field.conditions) {
            }
        }
    }
}
