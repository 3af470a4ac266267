/*
 * Builds a Koin module with single instances of the file, object and preference storages,
 * resolving their constructor arguments from the container.
 */
package com.wellarix.data.storage

import android.content.Context
import org.koin.dsl.module

object StorageModule {
    fun create() = module {
        single { FileStorage(get()) }
        single { ObjectsStorage(get(), get(), get()) }
        single<SharedPreferencesDataSource> { SharedPreferencesDataSourceImpl(get<Context>().sharedPreferenceDataStore) }
    }
}
