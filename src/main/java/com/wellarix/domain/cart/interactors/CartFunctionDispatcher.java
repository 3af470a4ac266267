package com.wellarix.domain.cart.interactors;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Each cart mapping step is selected by tag, so an rx chain can reuse this class with a different
 * tag and callback instead of a separate type.
 */
public final class CartFunctionDispatcher implements Function {
    public final Function1 function1;
    public final int tag;

    public CartFunctionDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final Object apply(Object p) {
        int i = this.tag;
        Function1 f = this.function1;
        // Tags are positional. Inserting or renumbering a case silently changes which mapper every
        // existing caller gets.
        return switch (i) {
            case 0 -> PrepareCartForRecurringOrderInteractor$invoke$2.mapToString(p, f);
            case 1 -> CartAddItemInteractor.applyExecuteResult(p, f);
            case 2 -> CartAddItemInteractor.applyExpiredCartResult(p, f);
            case 3 -> CartAddItemInteractor.applyAccessTokenResult(p, f);
            case 4 -> CartCheckItemsAvailabilityInteractor.applyProductsList(p, f);
            case 5 -> CartCheckItemsAvailabilityInteractor.applyValidationResult(p, f);
            case 6 -> CartDeleteItemInteractor.applyDeleteItemMapper(p, f);
            case 7 -> CartDeleteItemInteractor.applyAccessTokenErrorMapper(p, f);
            case 8 -> CartDeleteItemInteractor.applyGuestCartExpiredMapper(p, f);
            case 9 -> CartInfoInteractor.applyAuthStateSwitch(p, f);
            case 10 -> CartInfoInteractor.applyCartPresentMapper(p, f);
            case 11 -> CartInteractor.applyCartTotalsMapper(p, f);
            case 12 -> CartInteractor.applyValidationMapper(p, f);
            case 13 -> CartUpdateItemInteractor.mapToCompletable(p, f);
            case 14 -> CartUpdateItemInteractor.mapToPublisher(p, f);
            case 15 -> CartUpdateItemInteractor.mapToMaybe(p, f);
            case 16 -> ClearCartInteractor.mapToList(p, f);
            case 17 -> ClearCartInteractor.mapToCompletable(p, f);
            case 18 -> DeleteRecyclingBagInteractor.mapToItem(p, f);
            case 19 -> DeleteRecyclingBagInteractor.mapToCompletable(p, f);
            case 20 -> GetCartIdInteractor.mapToSource(p, f);
            case 21 -> MergeGuestCartInteractor.mapToCart(p, f);
            case 22 -> MergeGuestCartInteractor.mapToSingle(p, f);
            case 23 -> MergeGuestCartInteractor.mapToMaybe(p, f);
            case 24 -> PrepareCartForRecurringOrderInteractor.mapToCart(p, f);
            case 25 -> RefreshCartInteractor.mapToSingleTokenError(p, f);
            case 26 -> RefreshCartInteractor.mapToCartBasket(p, f);
            case 27 -> RefreshCartInteractor.mapToCartState(p, f);
            // Tag 28 and any value outside 0 to 27 land here.
            default -> RefreshCartInteractor.mapToSingleGuestExpired(p, f);
        };
    }
}
