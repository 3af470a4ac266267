/*
 * Adapts a Kotlin Function1 to an RxJava Function that returns whatever the wrapped function gives
 * for each input.
 */
package com.wellarix.domain.cart.interactors;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CartQuotationDispatcher implements Function {
    public final Function1 function1;
    public final int tag;

    public CartQuotationDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final Object apply(Object t) {
        int tag = this.tag;
        Function1 fn = this.function1;
        // Tag 0 and the default branch are identical, so any tag yields fn.invoke(t).
        return switch (tag) {
            case 0 -> ((Function1) fn).invoke(t);
            default -> ((Function1) fn).invoke(t);
        };
    }
}
