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
        // Tag 0 and the default both call acceptValue, but on different classes. Any tag other
        // than 0 or 1 reaches ProductsBySkuInteractor.
        switch (tag) {
            case 0:
                ProductsBySkuInteractor$execute$2.acceptValue(obj, function1);
                return;
            case 1:
                ProductsOfCategoryInteractor$execute$2.consume(obj, function1);
                return;
            default:
                ProductsBySkuInteractor.acceptValue(obj, function1);
                return;
        }
    }
}
