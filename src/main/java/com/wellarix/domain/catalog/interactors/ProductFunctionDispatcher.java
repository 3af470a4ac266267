package com.wellarix.domain.catalog.interactors;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Chooses a product mapping step by tag and forwards function1 to it.
 */
public final class ProductFunctionDispatcher implements Function {
    public final Function1 function1;
    public final int tag;

    public ProductFunctionDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final Object apply(Object p) {
        int tag = this.tag;
        Object f = this.function1;
        return switch (tag) {
            // Tags 0 and 1 call the nested execute$2 class. Tags 5 and 6 call same-named methods
            // on ProductsBySkuInteractor, so keep the two apart.
            case 0 -> ProductsBySkuInteractor$execute$2.applySingle(p, (Function1) f);
            case 1 -> ProductsBySkuInteractor$execute$2.mapToList(p, (Function1) f);
            case 2 -> ProductByIdInteractor.applyToProduct(p, (Function1) f);
            case 3 -> ProductsByIdInteractor.applyToProductList(p, (Function1) f);
            case 4 -> ProductsBySkuInteractor.applyProductsMapper(p, (Function1) f);
            case 5 -> ProductsBySkuInteractor.mapToList(p, (Function1) f);
            case 6 -> ProductsBySkuInteractor.applySingle(p, (Function1) f);
            case 7 -> ProductsOfCategoryInteractor.applyForInteger(p, (Function1) f);
            case 8 -> ProductsOfCategoryInteractor.applyForSingle(p, (Function1) f);
            // Tag 9 and any unlisted value reach applyForList.
            default -> ProductsOfCategoryInteractor.applyForList(p, (Function1) f);
        };
    }
}
