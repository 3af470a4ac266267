/*
 * Gives each Context a delegated property that returns the RxJava Preferences DataStore for the
 * private name; the delegate keeps one instance for that name.
 */
@file:JvmName("StorageModuleKt")

package com.wellarix.data.storage

import android.content.Context
import androidx.datastore.preferences.rxjava2.rxPreferencesDataStore

private const val SHARED_PREFERENCES_DATASTORE = "shared_preferences_datastore"

internal val Context.sharedPreferenceDataStore by rxPreferencesDataStore(
    name = SHARED_PREFERENCES_DATASTORE
)
