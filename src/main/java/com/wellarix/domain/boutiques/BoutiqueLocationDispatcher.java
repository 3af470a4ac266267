package com.wellarix.domain.boutiques;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * The tag picks the location mapper, and function1 is handed to whichever one runs.
 */
public final class BoutiqueLocationDispatcher implements Function {
    public final Function1 function1;
    public final int tag;

    public BoutiqueLocationDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final Object apply(Object value) {
        int tag = this.tag;
        Object obj = this.function1;
        // Tags 0 to 2 are explicit. Tag 3 and any other value, including negatives, use
        // mapToCustomerLocation.
        return switch (tag) {
            case 0 -> CustomerLocationInteractor$getSingleLocation$1.mapToLocation(value, (Function1) obj);
            case 1 -> BoutiqueByIdInteractor.mapToBoutique(value, (Function1) obj);
            case 2 -> CitiesInteractor.mapToCities(value, (Function1) obj);
            default -> CustomerLocationInteractor.mapToCustomerLocation(value, (Function1) obj);
        };
    }
}
