/*
 * Serializes objects with moshi and persists them through FileStorage under string keys,
 * optionally passing the text through cryptor together with the key. Single values, lists and maps
 * are read back with reified type parameters, so callers name the type at the call site. Data
 * written with saveWithEncryption has to be read with loadWithEncryption, and removeAll deletes
 * only the keys listed in allKeys.
 */
package com.wellarix.data.storage

import com.wellarix.data.system.Cryptor
import com.squareup.moshi.Moshi as b0_2
import com.wellarix.data.storage.rx.MoshiTypes as h0_2
import java.lang.reflect.Type as c_2
import com.wellarix.data.storage.rx.NoAnnotations as e_2
import com.wellarix.data.storage.rx.a
import com.wellarix.data.storage.rx.b
import com.wellarix.data.storage.rx.e

class ObjectsStorage(val moshi: b0_2,
                     val cryptor: Cryptor,
                     val fileStorage: FileStorage) {

    companion object {
        const val SELECTED_LANGUAGE = "locale_language"
        const val SELECTED_COUNTRY = "locale_country"

        //objects keys
        const val STORE_CONFIG_KEY = "store_config"
        const val KEY_PRODUCTS: String = "products"
        const val KEY_BOUTIQUES: String = "boutiques"

        const val KEY_GUEST_CART_ID: String = "guest_cart_id"

        const val KEY_PROFILE_DATA: String = "profile_data"

        const val KEY_CONTACT = "contact"

        /**
         * KEY_PRODUCTS and the two locale keys are not in this list, so removeAll leaves those
         * files in place.
         */
        fun allKeys() = arrayListOf(
                ObjectsStorage.STORE_CONFIG_KEY,
                ObjectsStorage.KEY_BOUTIQUES,
                ObjectsStorage.KEY_GUEST_CART_ID,
                ObjectsStorage.KEY_PROFILE_DATA,
                ObjectsStorage.KEY_CONTACT
        )
    }

    /**
     * Inline with a reified T so T::class.java is available at runtime; a missing or blank file,
     * or any exception while reading it through moshi, gives null, and the exception is logged.
     */
    inline fun <reified T> load(key: String): T? {
        val data = fileStorage.load(key)
        return if (data.isNullOrBlank().not()) {
            try {
                moshi.a(T::class.java).a(data) as T?
            } catch (e: Exception) {
                ok.ErrorLogger.e()
                null
            }
        } else {
            null
        }
    }

    inline fun <reified T> loadList(key: String): List<T>? {
        val type: c_2 = h0_2.f(MutableList::class.java, T::class.java)
        var list: List<T>? = null
        val data = fileStorage.load(key)
        // Unlike load, a failure while reading the list is not caught here and reaches the caller.
        if (data.isNullOrBlank().not()) {
            list = moshi.b(type, e_2.a, null).a(data) as List<T>?
        }
        return list
    }

    inline fun <reified K, reified V> loadMap(key: String): Map<K, V>? {
        val type: c_2 = h0_2.f(MutableMap::class.java, K::class.java, V::class.java)
        var list: Map<K, V>? = null
        val data = fileStorage.load(key)
        if (data.isNullOrBlank().not()) {
            list = moshi.b(type, e_2.a, null).a(data) as Map<K, V>?
        }
        return list
    }

    inline fun <reified T> loadWithEncryption(key: String): T? {
        val data = fileStorage.loadBytes(key)

        // The key is handed to cryptor.decrypt along with the bytes, so it must be the same key
        // that was used in saveWithEncryption.
        return if (data != null) {
            var decryptedData = cryptor.decrypt(key, data)

            if (decryptedData.isNullOrBlank().not()) {
                try {
                    moshi.a(T::class.java).a(decryptedData) as T?
                } catch (e: Exception) {
                    ok.ErrorLogger.e()
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    fun remove(key: String) {
        fileStorage.remove(key)
    }

    fun removeAll() {
        allKeys().forEach { remove(it) }
    }

    inline fun <reified T> save(key: String, obj: T) {
        val jsonData = moshi.a(T::class.java).e(obj)
        // toByteArray and FileStorage.readText both default to UTF-8, so data saved here reads
        // back through load.
        val byteData = jsonData.toByteArray()

        fileStorage.saveBytes(key, byteData)
    }

    inline fun <reified T> saveWithEncryption(key: String, obj: T) {
        val jsonData = moshi.a(T::class.java).e(obj)
        val encryptedData = cryptor.encrypt(key, jsonData)

        fileStorage.saveBytes(key, encryptedData)
    }

    /**
     * Kotlin picks this overload over the single-object save when the argument is a List, and T
     * becomes the element type in the type built for the list.
     */
    inline fun <reified T> save(key: String, obj: List<T>) {
        val type: c_2 = h0_2.f(MutableList::class.java, T::class.java)
        val jsonData = moshi.b(type, e_2.a, null).e(obj)

        val byteData = jsonData.toByteArray()

        fileStorage.saveBytes(key, byteData)
    }
}
