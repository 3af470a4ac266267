/*
 * Immutable ErrorEvent holding one boolean, readable through the public field or getEnabled().
 */
package app.config;

import app.base.ErrorEvent;

public final class BooleanHolder implements ErrorEvent {

    public final boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }

}
