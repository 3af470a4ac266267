package com.wellarix.domain.cart.interactors;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * The tag picks the cart consumer, and the chosen handler receives both the emitted value and
 * function1.
 */
public final class CartItemConsumerDispatcher implements Consumer {
    public final Function1 function1;
    public final int tag;

    public CartItemConsumerDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final void accept(Object obj) {
        int tag = this.tag;
        Function1 function1 = this.function1;
        switch (tag) {
            case 0:
                CartDeleteItemInteractor.acceptWithFunction(obj, function1);
                return;
            case 1:
                CartUpdateItemInteractor.accept(obj, function1);
                return;
            case 2:
                MergeGuestCartInteractor.consumeWith(obj, function1);
                return;
            // Tags 3 and above, and negatives, all reach RefreshCartInteractor.
            default:
                RefreshCartInteractor.consumeUpdate(obj, function1);
                return;
        }
    }
}
