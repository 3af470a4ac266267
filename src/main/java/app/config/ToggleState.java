/*
 * Error event carrying one boolean; with no equals override, instances compare by identity.
 */
package app.config;

import app.base.ErrorEvent;

public final class ToggleState implements ErrorEvent {
    public final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
