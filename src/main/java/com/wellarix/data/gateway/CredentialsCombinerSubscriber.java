/*
 * Serves one of two roles, depending on which interface a caller uses. As an RxJava BiFunction,
 * apply casts target to a Kotlin Function2 and passes it with both inputs to a wishlist or
 * products combining helper picked by the selector. As a SubscribeSource, subscribe treats target
 * as a CredentialsGateway. Note that the constructor takes target before selector.
 */
package com.wellarix.data.gateway;

import emitter.CredentialsObserver;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

import reactive.Emitter;
import reactive.SubscribeSource;

/**
 * Combines two results through a gateway lambda, or subscribes an emitter to the credentials gateway.
 */
public final class CredentialsCombinerSubscriber implements BiFunction, SubscribeSource {
    public final int selector;
    public final Object target;

    public CredentialsCombinerSubscriber(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object apply(Object object, Object object2) {
        switch (this.selector) {
            case 0:
                return CustomerWishlistGateway.loadWishlistWithAttributes((Function2) this.target, object, object2);
            case 1:
                return ProductsGateway.combineUpsellProducts((Function2) this.target, object, object2);
            // Any selector other than 0 and 1 combines product results, negatives included.
            default:
                return ProductsGateway.combineProductResults((Function2) this.target, object, object2);
        }
    }

    @Override
    public void subscribe(Emitter emitter) {
        // Ignores the selector. target must be a CredentialsGateway and emitter a
        // CredentialsObserver, or the casts throw ClassCastException.
        CredentialsGateway.emitCredentials((CredentialsGateway) this.target, (CredentialsObserver) emitter);
    }
}
