/*
 * Immutable error event holding a subscription id and the openedForEditNextShipment flag. Its
 * equals, hashCode and toString are value-based, so two events built from the same pair compare
 * equal and hash alike.
 */
package app.config;

import app.base.ErrorEvent;

public final class BelriNorDetailsOpen implements ErrorEvent {

    public final int subscriptionId;
    public final boolean openedForEditNextShipment;

    public BelriNorDetailsOpen(final int subscriptionId, final boolean openedForEditNextShipment) {
        this.subscriptionId = subscriptionId;
        this.openedForEditNextShipment = openedForEditNextShipment;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can break the
        // symmetry of equals.
        if (!(o instanceof BelriNorDetailsOpen)) {
            return false;
        }
        final BelriNorDetailsOpen other = (BelriNorDetailsOpen) o;
        if (this.subscriptionId != other.subscriptionId) {
            return false;
        }
        return openedForEditNextShipment == other.openedForEditNextShipment;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself. Id 5 with the flag true gives 5*31+1 = 156, and
        // with it false 155. Large ids wrap on overflow, which still keeps hashCode consistent
        // with equals.
        return Integer.hashCode(subscriptionId) * 31 + (openedForEditNextShipment ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Produces e.g. "BelriNorDetailsOpen(subscriptionId=5, openedForEditNextShipment=true)".
        return new StringBuilder("BelriNorDetailsOpen(subscriptionId=").append(subscriptionId)
                .append(", openedForEditNextShipment=").append(openedForEditNextShipment).append(')').toString();
    }

}
