package com.wellarix.data.gateway;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Passes each value to one of several gateway lambdas, chosen by {@code selector}.
 */
public final class GatewayConsumer implements Consumer {
    /**
     * Fixed at construction. Each accepted value reaches only the one gateway callback it picks.
     */
    public final int selector;
    public final Function1 function;

    /**
     * The function is passed unchanged to the chosen callback, so its input type must match what
     * that callback receives.
     */
    public GatewayConsumer(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final void accept(Object object) {
        // Each branch returns right after its call, so exactly one gateway callback runs per
        // value.
        switch (this.selector) {
            case 0:
                OrderGateway$setCurrentShippingAddress$1.accept(object, this.function);
                return;
            case 1:
                AuthGateway.signOut(object, this.function);
                return;
            case 2:
                BlockedGateway.onBlockedProducts(object, this.function);
                return;
            case 3:
                BoutiquesGateway.onCachedItems(object, this.function);
                return;
            case 4:
                BoutiquesGateway.onRefreshedBoutiques(object, this.function);
                return;
            case 5:
                BoutiquesGateway.onRefreshedItems(object, this.function);
                return;
            case 6:
                BoutiquesGateway.onCachedBoutiques(object, this.function);
                return;
            case 7:
                ContactGateway.getContactInfo(object, this.function);
                return;
            case 8:
                CurrentBoutiquePickupGateway.getEarliestTime(object, this.function);
                return;
            case 9:
                CustomerAddressesGateway.addAddress(object, this.function);
                return;
            case 10:
                CustomerAddressesGateway.editAddress(object, this.function);
                return;
            case 11:
                CustomerAddressesGateway.deleteAddress(object, this.function);
                return;
            case 12:
                CustomerWishlistGateway.onAdd(object, this.function);
                return;
            case 13:
                CustomerWishlistGateway.onRemove(object, this.function);
                return;
            // Any selector outside 0 to 13, negatives included, records free item SKUs.
            default:
                FreeItemsGateway.freeItemSkus(object, this.function);
                return;
        }
    }
}
