package com.wellarix.data.storage.rx

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava2.RxDataStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Flowable
import io.reactivex.Single
import java.lang.reflect.Type

// The short names that the storage classes call, over DataStore, RxJava and Moshi.

/** The preferences DataStore of the app. */
typealias PreferencesDataStore = RxDataStore<Preferences>

fun RxDataStore<Preferences>.a(): Flowable<Preferences> = data()

fun RxDataStore<Preferences>.b(update: (Preferences) -> Single<Preferences>): Single<Preferences> =
    updateDataAsync { update(it) }

/** The stored value, whatever its type. */
fun Preferences.b(key: Preferences.Key<*>): Any? = asMap()[key]

fun Preferences.c(): MutablePreferences = toMutablePreferences()

fun MutablePreferences.d(): Preferences = toPreferences()

/** Stores [value] under [key] whatever the key's declared type. */
@Suppress("UNCHECKED_CAST")
fun <T> MutablePreferences.f(key: Preferences.Key<T>, value: Any?) {
    set(key as Preferences.Key<Any>, value as Any)
}

/** Opens the edit; [a] is the map that remove/clear act on. */
fun MutablePreferences.e() = Unit

val MutablePreferences.a: MutablePreferences get() = this

/** Flowable map. */
fun <T : Any, R : Any> u_2(source: Flowable<T>, mapper: (T) -> R, kind: Int): Flowable<R> = source.map { mapper(it) }

/** Flowable distinctUntilChanged. */
@Suppress("UNCHECKED_CAST")
fun <T> m(source: Flowable<out T>): Flowable<T> = (source as Flowable<T>).distinctUntilChanged()

/** Single map. */
fun <T : Any, R : Any> i_2(source: Single<T>, mapper: (T) -> R?, kind: Int): Single<R> = source.map { mapper(it)!! }

/** Moshi's type factory. */
object MoshiTypes {
    fun f(rawType: Type, vararg typeArguments: Type): Type = Types.newParameterizedType(rawType, *typeArguments)
}

/** No qualifier annotations. */
object NoAnnotations {
    @JvmField
    val a: Set<Annotation> = emptySet()
}

fun <T> Moshi.a(type: Class<T>): JsonAdapter<T> = adapter(type)

fun Moshi.b(type: Type, annotations: Set<Annotation>, fieldName: String?): JsonAdapter<Any?> =
    adapter(type, annotations, fieldName)

fun <T> JsonAdapter<T>.a(json: String): T? = fromJson(json)

fun <T> JsonAdapter<T>.e(value: T): String = toJson(value)
