/*
 * Adapts one Kotlin function into an RxJava Function. apply hands the incoming value and that
 * function to one static helper, picked by the fixed selector, and returns the helper's result
 * unchanged. The helpers live in the products, raw products, region suggestions, store config and
 * Tamara payment gateways. The selector must match the stream the instance is attached to, because
 * each helper receives the raw Object with no type check here.
 */
package com.wellarix.data.gateway;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Routes each catalog result to one of several gateway lambdas, chosen by {@code selector}.
 */
public final class CatalogGatewayFunction implements Function {
    public final int selector;
    public final Function1 function;

    public CatalogGatewayFunction(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.selector) {
            case 0:
                return ProductsGateway.getProductsChanges(object, this.function);
            case 1:
                return ProductsGateway.getAvailability(object, this.function);
            case 2:
                return ProductsGateway.getSingle(object, this.function);
            case 3:
                return ProductsGateway.getPair(object, this.function);
            case 4:
                return RawProductsGateway.loadCrossSellUpSellsSkus(object, this.function);
            case 5:
                return RawProductsGateway.itemsWithIds(object, this.function);
            case 6:
                return RawProductsGateway.loadCrossSellUpSells(object, this.function);
            case 7:
                return RegionSuggestionsGateway.retrieveSuggestions(object, this.function);
            case 8:
                return StoreConfigGateway.getCurrencies(object, this.function);
            case 9:
                return StoreConfigGateway.getStoreInfo(object, this.function);
            default:
                // Every selector outside 0 to 9 lands here, including 10, negatives and large
                // values. For example, selector 42 calls the Tamara checkout URL helper rather
                // than failing.
                return TamaraPaymentGateway.getCheckoutUrl(object, this.function);
        }
    }
}
