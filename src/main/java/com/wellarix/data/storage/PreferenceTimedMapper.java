/*
 * Adapts a static preference handler to an RxJava Function, passing the stored expiry flag and
 * timeout with each Event; the constructor takes the timeout first, while the handler takes the
 * flag first.
 */
package com.wellarix.data.storage;

import events.Event;

import io.reactivex.functions.Function;

public final class PreferenceTimedMapper implements Function {
    public final boolean isExpired;
    public final long timeout;

    public PreferenceTimedMapper(long timeout, boolean isExpired) {
        super();
        this.isExpired = isExpired;
        this.timeout = timeout;
    }

    public final Object apply(Object event) {
        return SharedPreferencesDataSourceImpl.applyLoginFreezeStartTime(this.isExpired, this.timeout, (Event) event);
    }
}
