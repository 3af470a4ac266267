/*
 * Declares the persisted login-session settings, each readable as a Flowable and writable as a
 * Single.
 */
package com.wellarix.data.storage

import androidx.datastore.preferences.core.Preferences as h_2
import io.reactivex.Single as a0_2
import io.reactivex.Flowable as g_2

interface SharedPreferencesDataSource {
    fun getRememberMe(): g_2<Boolean>

    fun setRememberMe(enabled: Boolean): a0_2<h_2>

    fun getLoginAttempts(): g_2<Int>

    /**
     * With the default false the stored attempt count goes up by one; true resets it.
     */
    fun setLoginAttempts(isReset: Boolean = false): a0_2<Int>

    fun getLoginFreezeStartTime(): g_2<Long?>

    fun setLoginFreezeStartTime(time: Long, clear: Boolean = false): a0_2<h_2>

    fun getInactivityWorkId(): g_2<String>

    fun setInactivityWorkId(id: String): a0_2<h_2>

    fun clearInactivityWorkId(): a0_2<h_2>

    fun clearSharedPrefs(): a0_2<h_2>
}
