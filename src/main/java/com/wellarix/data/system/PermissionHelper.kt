package com.wellarix.data.system

import io.reactivex.Observable
import androidx.fragment.app.FragmentActivity as i_2
import com.tbruyelle.rxpermissions2.RxPermissions

class PermissionHelper {

    private var activity: i_2? = null

    /**
     * A new RxPermissions is built from the attached value on every access; null while detached.
     */
    private val rxPermissions: RxPermissions?
        get() = activity?.let { RxPermissions(it) }

    fun attach(activity: i_2) {
        this.activity = activity
    }

    /**
     * Only [activity] itself is let go: a store change's new activity is attached before the old
     * one is destroyed.
     */
    fun detach(activity: i_2) {
        if (this.activity === activity) this.activity = null
    }

    /**
     * Fails with an error instead of requesting when nothing is attached.
     */
    fun request(vararg permissions: String): Observable<Boolean> {
        return rxPermissions
            ?.let { rx ->
                Observable.just(RxPermissions.TRIGGER).compose(rx.ensure(*permissions))
            } ?: Observable.error(NullPointerException("Activity is not attached"))
    }
}
