/*
 * Immutable ErrorEvent carrying a single boolean in its public final field.
 */
package app.config;

import app.base.ErrorEvent;

public final class FlagHolder implements ErrorEvent {

    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

}
