package com.wellarix.domain.customer.interactors;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Picks one customer mapping step by tag, letting rx chains share this class with different
 * callbacks.
 */
public final class CustomerFunctionDispatcher implements Function {
    public final Function1 function1;
    public final int tag;

    public CustomerFunctionDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final Object apply(Object p) {
        int i = this.tag;
        Function1 f = this.function1;
        // Tags are positional. Reordering or inserting cases changes what existing callers run.
        return switch (i) {
            case 0 -> LoginInteractor$execute$4.applyProfileData(p, f);
            case 1 -> AddProductToWishlistInteractor.invokeFunction(p, f);
            case 2 -> AuthStateInteractor.invokeFunction(p, f);
            case 3 -> ChangePasswordInteractor.invokeFunction(p, f);
            case 4 -> CustomerAddressesInteractor.invokeFunction(p, f);
            case 5 -> EditCustomerInteractor.invokeMapper(p, f);
            case 6 -> GetCustomerWishlistProductInteractor.mapProduct(p, f);
            case 7 -> GetCustomerWishlistProductInteractor.flatMapResult(p, f);
            case 8 -> LoginInteractor.applyAuth(p, f);
            case 9 -> LoginInteractor.applyProfile(p, f);
            case 10 -> LoginInteractor.applyRefresh(p, f);
            case 11 -> LoginInteractor.applyMerge(p, f);
            case 12 -> PhonePrefixesInteractor.mapResult(p, f);
            case 13 -> RefreshCustomerWishlistInteractor.mapAccessTokenResult(p, f);
            case 14 -> RefreshProfileInteractor.mapProfileData(p, f);
            case 15 -> RefreshProfileInteractor.mapRetryWhen(p, f);
            case 16 -> RefreshTokenInteractor.mapCredentials(p, f);
            case 17 -> RemoveProductFromWishlistInteractor.mapAccessTokenResult(p, f);
            // Tag 18 and any unlisted value use the notifications mapper.
            default -> UpdateCustomerNotificationsInteractor.applyMappingFunction(p, f);
        };
    }
}
