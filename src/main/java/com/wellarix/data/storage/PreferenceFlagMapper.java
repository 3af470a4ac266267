/*
 * Wraps two static preference handlers as an RxJava Function, passing the stored flag and each
 * incoming Event to whichever handler the tag picks.
 */
package com.wellarix.data.storage;

import events.Event;

import io.reactivex.functions.Function;

public final class PreferenceFlagMapper implements Function {
    public final boolean flag;
    public final int tag;

    public PreferenceFlagMapper(final boolean flag, final int tag) {
        super();
        this.tag = tag;
        this.flag = flag;
    }

    public final Object apply(Object value) {
        int tag = this.tag;
        // Only tag 0 reaches the login-attempts handler; every other tag, negative ones included,
        // falls to the default.
        value = switch (tag) {
            case 0 -> SharedPreferencesDataSourceImpl.applyLoginAttempts(flag, (Event) value);
            default -> SharedPreferencesDataSourceImpl.applyRememberMe(flag, (Event) value);
        };
        return value;
    }
}
