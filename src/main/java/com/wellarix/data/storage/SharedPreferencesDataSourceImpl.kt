/*
 * Implements the login-session settings on top of a preferences data store. Writes pass
 * dataStore.b a lambda that calls a companion do helper, which edits entries through the editor
 * from h.c() and returns editor.d() in a Single. Reads start from dataStore.a() and turn each
 * Preferences value into a result through a companion mapper that supplies a default for absent
 * keys.
 */
package com.wellarix.data.storage

import androidx.datastore.preferences.core.Preferences as h_2
import com.wellarix.data.storage.rx.PreferencesDataStore as c_2
import com.wellarix.data.storage.rx.a
import com.wellarix.data.storage.rx.b
import com.wellarix.data.storage.rx.c
import com.wellarix.data.storage.rx.d
import com.wellarix.data.storage.rx.e
import com.wellarix.data.storage.rx.f
import io.reactivex.Single as a0_2
import io.reactivex.Flowable as g_2
import com.wellarix.data.storage.rx.m
import com.wellarix.data.storage.rx.u_2
import com.wellarix.data.storage.rx.i_2

class SharedPreferencesDataSourceImpl(private val dataStore: c_2) : SharedPreferencesDataSource {

    //region preferences update
    override fun setRememberMe(enabled: Boolean): a0_2<h_2> =
            dataStore.b { h: h_2 -> doSetRememberMe(enabled, h) }

    /**
     * The return type is Single<Int>, produced by i_2 from the write and setLoginAttemptsMapper
     * rather than the Preferences the other setters return.
     */
    override fun setLoginAttempts(isReset: Boolean): a0_2<Int> =
            i_2(dataStore.b { h: h_2 -> doSetLoginAttempts(isReset, h) }, setLoginAttemptsMapper, 1)

    override fun setLoginFreezeStartTime(time: Long, clear: Boolean): a0_2<h_2> =
            dataStore.b { h: h_2 -> doSetLoginFreezeStartTime(clear, time, h) }

    override fun setInactivityWorkId(id: String): a0_2<h_2> =
            dataStore.b { h: h_2 -> doSetInactivityWorkId(id, h) }

    override fun clearInactivityWorkId(): a0_2<h_2> =
            dataStore.b { h: h_2 -> doClearInactivityWorkId(h) }

    override fun clearSharedPrefs(): a0_2<h_2> =
            dataStore.b { h: h_2 -> doClearSharedPrefs(h) }
    //endregion

    //region preferences read
    override fun getRememberMe(): g_2<Boolean> =
            u_2(dataStore.a(), rememberMeMapper, 0)

    override fun getLoginAttempts(): g_2<Int> =
            m(u_2(dataStore.a(), loginAttemptsMapper, 0))

    override fun getLoginFreezeStartTime(): g_2<Long?> =
            m(u_2(dataStore.a(), loginFreezeStartTimeMapper, 0))

    override fun getInactivityWorkId(): g_2<String> =
            m(u_2(dataStore.a(), inactivityWorkIdMapper, 0))
    //endregion

    companion object {

        // Each mapper getter builds a fresh lambda; absent keys fall back to false, 0, 0L or an
        // empty string.
        private val rememberMeMapper: (h_2) -> Boolean
            get() = { (it.b(REMEMBER_ME_KEY) as Boolean?) ?: false }

        private val loginAttemptsMapper: (h_2) -> Int
            get() = { (it.b(LOGIN_ATTEMPTS_KEY) as Int?) ?: 0 }

        // A missing freeze time maps to 0L, the same value a cleared freeze writes, so readers
        // cannot tell the two apart.
        private val loginFreezeStartTimeMapper: (h_2) -> Long
            get() = { (it.b(LOGIN_FREEZE_TIME_KEY) as Long?) ?: 0L }

        private val inactivityWorkIdMapper: (h_2) -> String
            get() = { it.b(INACTIVITY_WORK_ID) as String? ?: "" }

        // No default here: an absent count stays null.
        private val setLoginAttemptsMapper: (h_2) -> Int?
            get() = { it.b(LOGIN_ATTEMPTS_KEY) as Int? }

        // Each do helper wraps editor.d() with Single.just, so the write lambda itself does no
        // asynchronous work.
        private fun doSetRememberMe(enabled: Boolean, h: h_2): a0_2<h_2> {
            val editor = h.c()
            editor.f(REMEMBER_ME_KEY, enabled)
            return a0_2.just(editor.d())
        }

        // Example: a stored 2 with isReset false writes 3, an absent entry writes 1, and isReset
        // true writes 0 whatever was stored.
        private fun doSetLoginAttempts(isReset: Boolean, h: h_2): a0_2<h_2> {
            val editor = h.c()
            val attempt = editor.b(LOGIN_ATTEMPTS_KEY) as Int?
            val count = attempt ?: 0
            val newCount = if (isReset.not()) count.plus(1) else 0
            editor.f(LOGIN_ATTEMPTS_KEY, newCount)
            return a0_2.just(editor.d())
        }

        private fun doSetLoginFreezeStartTime(clear: Boolean, time: Long, h: h_2): a0_2<h_2> {
            val editor = h.c()
            // With clear set, time is ignored and 0L is stored.
            val freezeTime = if (clear) 0L else time
            editor.f(LOGIN_FREEZE_TIME_KEY, freezeTime)
            return a0_2.just(editor.d())
        }

        private fun doSetInactivityWorkId(id: String, h: h_2): a0_2<h_2> {
            val editor = h.c()
            editor.f(INACTIVITY_WORK_ID, id)
            return a0_2.just(editor.d())
        }

        private fun doClearInactivityWorkId(h: h_2): a0_2<h_2> {
            val editor = h.c()
            // drop only the inactivity work id entry
            editor.e()
            editor.a.remove(INACTIVITY_WORK_ID)
            return a0_2.just(editor.d())
        }

        private fun doClearSharedPrefs(h: h_2): a0_2<h_2> {
            val editor = h.c()
            // Read before the clear below, which would otherwise erase the id; an absent id is
            // written back as an empty string.
            val inactivityWorkId = editor.b(INACTIVITY_WORK_ID) as String?
            // clear everything but keep the inactivity work id
            editor.e()
            editor.a.clear()
            editor.f(INACTIVITY_WORK_ID, inactivityWorkId ?: "")
            return a0_2.just(editor.d())
        }
    }
}
