package com.wellarix.data.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.Date

/**
 * Adapters that the cached objects need beyond Moshi's own: a Date as its milliseconds, and a value
 * whose declared type is one of the app's interfaces or abstract classes (a List<Product> holds
 * Capsules, Accessories and ConfigurableProducts) as its own class writes it. Such values are written
 * to the cache only; reading one back needs its concrete class.
 */
object CacheJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = Types.getRawType(type)
        if (annotations.isNotEmpty()) return null
        if (raw == Date::class.java) return object : JsonAdapter<Date>() {
            override fun toJson(writer: JsonWriter, value: Date?) {
                if (value == null) writer.nullValue() else writer.value(value.time)
            }

            override fun fromJson(reader: JsonReader): Date? =
                if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else Date(reader.nextLong())
        }
        if (!(raw.isInterface || Modifier.isAbstract(raw.modifiers)) || raw.isEnum || raw.isPrimitive || raw.isArray ||
            listOf("java.", "javax.", "kotlin.", "android.").any { raw.name.startsWith(it) }) return null
        return object : JsonAdapter<Any>() {
            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) writer.nullValue() else moshi.adapter<Any>(value.javaClass).toJson(writer, value)
            }

            override fun fromJson(reader: JsonReader): Any? =
                throw JsonDataException("${raw.name} is read back by its concrete class")
        }
    }
}
