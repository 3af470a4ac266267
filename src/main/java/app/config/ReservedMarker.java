/*
 * Stateless error event type without a shared instance; equality is identity.
 */
package app.config;

import app.base.ErrorEvent;

public final class ReservedMarker implements ErrorEvent {

}
