/*
 * Stateless error event type with no shared instance; equality is identity.
 */
package app.config;

import app.base.ErrorEvent;

public final class PlaceholderMarker implements ErrorEvent {

}
