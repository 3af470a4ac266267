package app.guest.address

import me.dmdev.rxpm.State

/** The state's current value, as the guest form reads the e-mail it submits. */
internal fun <T> State<T>.currentValue(): T = value
