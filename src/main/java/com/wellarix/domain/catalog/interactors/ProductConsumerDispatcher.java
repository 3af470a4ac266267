/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each accepted item is passed to the wrapped
 * function, and the function's return value is discarded.
 */
package com.wellarix.domain.catalog.interactors;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ProductConsumerDispatcher implements Consumer {
    public final Function1 function1;
    public final int tag;

    public ProductConsumerDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final void accept(Object obj) {
        int tag = this.tag;
        Function1 function1 = this.function1;
        // The three branches are identical, so tag 0, tag 1 and any other value, negative ones
        // included, all invoke function1 with obj once.
        switch (tag) {
            case 0:
                function1.invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            default:
                function1.invoke(obj);
                return;
        }
    }
}
