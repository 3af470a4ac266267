/*
 * Lets one Kotlin function be used as either an RxJava Function or a Play services
 * OnSuccessListener. apply sends the value and the function to one static helper picked by the
 * fixed selector: country-specific address mappers for 0 to 6, location updates at 7,
 * shared-preferences mappers at 8 to 12, and ExtensionsKt error mappers at 14 to 16. From 17
 * upward it uses banner, delivery-date, point and order interactors. onSuccess ignores the
 * selector and always hands off to LocationProvider, so an instance used as a task listener
 * behaves the same whatever selector it was built with.
 */
package com.wellarix.data.gateway.countrybased;

import com.google.android.gms.tasks.OnSuccessListener;
import com.wellarix.data.location.FusedLocationProvider;
import com.wellarix.data.storage.SharedPreferencesDataSourceImpl;
import com.wellarix.data.system.LocationProvider;
import com.wellarix.domain.ExtensionsKt;
import com.wellarix.domain.banners.AllNewsNavigationBannersInteractor;
import com.wellarix.domain.banners.AllNewsPromotionBannersInteractor;
import com.wellarix.domain.banners.BannersOfCategoryInteractor;
import com.wellarix.domain.delivery.GetDeliveryDatesInteractor;
import com.wellarix.domain.delivery.PointByIdInteractor;
import com.wellarix.domain.delivery.ResetDeliveryDateOnCartInteractor;
import com.wellarix.domain.delivery.SetDeliveryDateOnCartInteractor;
import com.wellarix.domain.order.AllOrdersInteractor;
import com.wellarix.domain.order.OrderInfoByIdInteractor;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Routes each mapping to one of several country-based or domain lambdas, chosen by {@code selector}.
 */
public final class CountryBasedFunction implements Function, OnSuccessListener {
    /**
     * Fixed at construction and read only by apply. onSuccess never consults it.
     */
    public final int selector;
    /**
     * Passed to whichever helper apply or onSuccess calls, and it must suit that helper, since
     * each receives it as a raw Function1. The same instance may reach two different helpers if it
     * is used both as a mapper and as a task listener.
     */
    public final Function1 function;

    public CountryBasedFunction(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public Object apply(Object object) {
        // Selector 13 has no case, so it falls to the default like any value outside 0 to 28. For
        // example, selector 13 maps through OrderInfoByIdInteractor.mapOrderInfo, not a
        // shared-preferences helper.
        switch (this.selector) {
            case 0:
                return AddressMutation.mapSaAddress(object, this.function);
            case 1:
                return AddressMutation.mapUaeAddress(object, this.function);
            case 2:
                return BillingAddressMutationKt.addressKW(object, this.function);
            case 3:
                return BillingAddressMutationKt.addressSA(object, this.function);
            case 4:
                return BillingAddressMutationKt.addressZA(object, this.function);
            case 5:
                return BillingAddressMutationKt.addressAE(object, this.function);
            case 6:
                return BillingAddressMutationKt.addressMA(object, this.function);
            case 7:
                return FusedLocationProvider.userLocationUpdates(object, this.function);
            case 8:
                return SharedPreferencesDataSourceImpl.mapLong(object, this.function);
            case 9:
                return SharedPreferencesDataSourceImpl.mapBoolean(object, this.function);
            case 10:
                return SharedPreferencesDataSourceImpl.mapDouble(object, this.function);
            case 11:
                return SharedPreferencesDataSourceImpl.mapDataPredicate(object, this.function);
            case 12:
                return SharedPreferencesDataSourceImpl.observeLoginAttemptsIncrement(object, this.function);
            case 14:
                return ExtensionsKt.mapAccessTokenErrorToCompletable(object, this.function);
            case 15:
                return ExtensionsKt.mapGuestCartErrorToCompletable(object, this.function);
            case 16:
                return ExtensionsKt.mapAccessTokenErrorToSingle(object, this.function);
            case 17:
                return AllNewsNavigationBannersInteractor.getBannersList(object, this.function);
            case 18:
                return AllNewsPromotionBannersInteractor.getBannersList(object, this.function);
            case 19:
                return BannersOfCategoryInteractor.getNewsNavigationFallbackBanner(object, this.function);
            case 20:
                return BannersOfCategoryInteractor.getResult(object, this.function);
            case 21:
                return GetDeliveryDatesInteractor.mapDeliveryDates(object, this.function);
            case 22:
                return GetDeliveryDatesInteractor.mapDeliveryDatesResult(object, this.function);
            case 23:
                return PointByIdInteractor.mapPoint(object, this.function);
            case 24:
                return ResetDeliveryDateOnCartInteractor.resetDeliveryDate(object, this.function);
            case 25:
                return ResetDeliveryDateOnCartInteractor.mapResetResult(object, this.function);
            case 26:
                return SetDeliveryDateOnCartInteractor.setDeliveryDate(object, this.function);
            case 27:
                return SetDeliveryDateOnCartInteractor.mapSetResult(object, this.function);
            case 28:
                return AllOrdersInteractor.getAllOrders(object, this.function);
            // Reached by selector 13, by any selector above 28, and by negative selectors.
            default:
                return OrderInfoByIdInteractor.mapOrderInfo(object, this.function);
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The task result arrives as a raw Object and is handed on without a type check. The
        // listener returns void, so whatever the helper returns is dropped.
        LocationProvider.locationDefaultToLocation(object, this.function);
    }
}
