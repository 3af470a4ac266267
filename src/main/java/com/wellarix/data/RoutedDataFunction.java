package com.wellarix.data;

import com.google.android.gms.tasks.OnSuccessListener;
import com.wellarix.data.analytics.AdjustAnalytics;
import com.wellarix.data.backend.ApiExtensionsKt;
import com.wellarix.data.firebase.Firebase;
import com.wellarix.data.firebase.FirebaseClient;
import com.wellarix.data.gateway.countrybased.AddressMutation;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Routes each call to one of several data-layer lambdas, chosen by {@code selector}.
 */
public final class RoutedDataFunction implements Predicate, Function, OnSuccessListener {
    /**
     * Fixed at construction and read on every apply. onSuccess and test ignore it.
     */
    public final int selector;
    public final Function1 function;

    /**
     * The same function goes unchanged to whichever branch runs, so its types must suit the lambda
     * that selector picks.
     */
    public RoutedDataFunction(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public Object apply(Object object) {
        // Selectors 1 and 2 map through storage relays, 3 to 16 through analytics ids, 17 and 18
        // through API extensions, 19 to 25 through Firebase and 27 onward through address
        // mutations.
        switch (this.selector) {
            case 1:
                return this.function.invoke(object);
            case 2:
                return this.function.invoke(object);
            case 3:
                return AdjustAnalytics.mapSelectShippingMethodId(object, this.function);
            case 4:
                return AdjustAnalytics.mapApplyFiltersId(object, this.function);
            case 5:
                return AdjustAnalytics.mapOpenScreenCustomId(object, this.function);
            case 6:
                return AdjustAnalytics.mapOrderCompleteId(object, this.function);
            case 7:
                return AdjustAnalytics.mapAddToCartId(object, this.function);
            case 8:
                return AdjustAnalytics.mapOpenScreenId(object, this.function);
            case 9:
                return AdjustAnalytics.mapBoutiqueSelectionId(object, this.function);
            case 10:
                return AdjustAnalytics.mapRemoveFromCartId(object, this.function);
            case 11:
                return AdjustAnalytics.mapBeginCheckoutId(object, this.function);
            case 12:
                return AdjustAnalytics.mapBoutiqueActionTakenId(object, this.function);
            case 13:
                return AdjustAnalytics.mapRegionSelectId(object, this.function);
            case 14:
                return AdjustAnalytics.mapProductSelectId(object, this.function);
            case 15:
                return AdjustAnalytics.mapSubSettingsActionTakenId(object, this.function);
            case 16:
                return AdjustAnalytics.mapFindUsOpenedId(object, this.function);
            case 17:
                return ApiExtensionsKt.applyToMaybe(object, this.function);
            case 18:
                return ApiExtensionsKt.applyToSingle(object, this.function);
            case 19:
                return Firebase.mapToNewsPromotionBanners(object, this.function);
            case 20:
                return Firebase.mapToDeliveryMethodsInfo(object, this.function);
            case 21:
                return Firebase.mapToLoyaltyBanner(object, this.function);
            case 22:
                return Firebase.mapToCategoryIds(object, this.function);
            case 23:
                return Firebase.mapToCatalogBanners(object, this.function);
            case 24:
                return Firebase.mapToVersionsState(object, this.function);
            case 25:
                return Firebase.mapToAttributeSetIds(object, this.function);
            case 27:
                return AddressMutation.mapKwAddress(object, this.function);
            case 28:
                return AddressMutation.mapMaAddress(object, this.function);
            // There is no case 26. Selector 26, zero, negatives and anything above 28 all land
            // here and map as a ZA address.
            default:
                return AddressMutation.mapZaAddress(object, this.function);
        }
    }

    /**
     * Always delegates to FirebaseClient, whatever the selector.
     */
    @Override
    public void onSuccess(Object object) {
        FirebaseClient.dataDefaultToSuccess(object, this.function);
    }

    /**
     * Always uses the storage relay predicate, whatever the selector.
     */
    @Override
    public boolean test(Object object) {
        return StorageRelay.mapDataPredicate(object, this.function);
    }
}
