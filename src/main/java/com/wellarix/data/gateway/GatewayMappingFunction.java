package com.wellarix.data.gateway;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Routes each mapping to one of several gateway lambdas, chosen by {@code selector}.
 */
public final class GatewayMappingFunction implements Function {
    /**
     * Chosen at construction, so one instance always routes to the same gateway lambda.
     */
    public final int selector;
    public final Function1 function;

    /**
     * The function is passed unchanged to the chosen branch, so its input and output types must
     * suit that branch.
     */
    public GatewayMappingFunction(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // Selectors 0 to 15 cover attribute, customer, wishlist, delivery, district, easy-order
        // and location gateways. 16 to 25 are order mappings, 26 and 27 PeachPayment, and 28 loads
        // products.
        switch (this.selector) {
            case 0:
                return CustomAttributeMetadataGateway.getProductAttributes(object, this.function);
            case 1:
                return CustomerAddressesGateway.mapAddAddressResult(object, this.function);
            case 2:
                return CustomerInfoGateway.editProfile(object, this.function);
            case 3:
                return CustomerInfoGateway.getProfileData(object, this.function);
            case 4:
                return CustomerLoyaltyGateway.getCustomerStatus(object, this.function);
            case 5:
                return CustomerLoyaltyGateway.resetPassword(object, this.function);
            case 6:
                return CustomerWishlistGateway.addProduct(object, this.function);
            case 7:
                return CustomerWishlistGateway.retry(object, this.function);
            case 8:
                return DeliveryBlockGateway.deliveryBlockBanner(object, this.function);
            case 9:
                return DeliveryGateway.getDeliveryMethods(object, this.function);
            case 10:
                return this.function.invoke(object);
            case 11:
                return DistrictSuggestionsGateway.retrieveSuggestions(object, this.function);
            case 12:
                return BelriNorGateway.getRecentOrder(object, this.function);
            case 13:
                return BelriNorGateway.mapBelriNor(object, this.function);
            case 14:
                return BelriNorGateway.mapBelriNorResult(object, this.function);
            case 15:
                return LocationGateway.mapLocation(object, this.function);
            case 16:
                return OrderGateway.mapPerformPayment(object, this.function);
            case 17:
                return OrderGateway.mapPaymentResult(object, this.function);
            case 18:
                return OrderGateway.mapQueuedSubpayments(object, this.function);
            case 19:
                return OrderGateway.mapPlaceDeliveryOrder(object, this.function);
            case 20:
                return OrderGateway.mapBelriNor(object, this.function);
            case 21:
                return OrderGateway.mapPaymentMethod(object, this.function);
            case 22:
                return OrderGateway.mapDeliveryDate(object, this.function);
            case 23:
                return OrderGateway.mapPaymentMethods(object, this.function);
            case 24:
                return OrderGateway.mapPaymentMethodResult(object, this.function);
            case 25:
                return OrderGateway.mapDeliveryDates(object, this.function);
            case 26:
                return PeachPaymentGateway.getCheckoutId(object, this.function);
            case 27:
                return PeachPaymentGateway.getAccessToken(object, this.function);
            case 28:
                return ProductsGateway.loadProducts(object, this.function);
            // Any value outside 0 to 28, negatives included, loads upsell products rather than
            // failing.
            default:
                return ProductsGateway.loadUpsellProducts(object, this.function);
        }
    }
}
