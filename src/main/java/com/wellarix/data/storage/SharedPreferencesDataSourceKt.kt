/*
 * Declares the typed keys of the preferences data store: a remember-me flag, the id of the
 * scheduled inactivity work, a count of login attempts and a login freeze time.
 */
@file:JvmName("SharedPreferencesDataSourceKt")

package com.wellarix.data.storage

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

internal val REMEMBER_ME_KEY = booleanPreferencesKey("remember_me_key")

internal val INACTIVITY_WORK_ID = stringPreferencesKey("inactivity_work_id_key")

internal val LOGIN_ATTEMPTS_KEY = intPreferencesKey("login_attempts_key")

internal val LOGIN_FREEZE_TIME_KEY = longPreferencesKey("login_freeze_time_key")
