/*
 * Adapts one Kotlin single-argument function to three callback interfaces: RxJava's Function and
 * Predicate, and the Play services task OnSuccessListener. Each interface method passes its
 * argument straight to the stored function. apply switches on the selector, but every case, the
 * default included, makes the same call and returns its result. The instance holds only its two
 * final fields, so nothing it owns changes between calls.
 */
package com.wellarix.data;

import com.google.android.gms.tasks.OnSuccessListener;
import com.wellarix.data.analytics.AdjustAnalytics;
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
     * Read only by apply, where no value changes the outcome. onSuccess and test never look at it.
     */
    public final int selector;
    /**
     * Receives every call as a raw Object with no type check. Its parameter type must therefore
     * accept whatever the stream or task delivers to this instance.
     */
    public final Function1 function;

    public RoutedDataFunction(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public Object apply(Object object) {
        // Selector 26 has no case of its own and falls to the default, which makes the same call.
        // For example, selector 26 and selector 3 both return function.invoke(object) for the same
        // input.
        switch (this.selector) {
            case 1:
                return this.function.invoke(object);
            case 2:
                return this.function.invoke(object);
            case 3:
                return this.function.invoke(object);
            case 4:
                return this.function.invoke(object);
            case 5:
                return this.function.invoke(object);
            case 6:
                return this.function.invoke(object);
            case 7:
                return this.function.invoke(object);
            case 8:
                return this.function.invoke(object);
            case 9:
                return this.function.invoke(object);
            case 10:
                return this.function.invoke(object);
            case 11:
                return this.function.invoke(object);
            case 12:
                return this.function.invoke(object);
            case 13:
                return this.function.invoke(object);
            case 14:
                return this.function.invoke(object);
            case 15:
                return this.function.invoke(object);
            case 16:
                return this.function.invoke(object);
            case 17:
                return this.function.invoke(object);
            case 18:
                return this.function.invoke(object);
            case 19:
                return this.function.invoke(object);
            case 20:
                return this.function.invoke(object);
            case 21:
                return this.function.invoke(object);
            case 22:
                return this.function.invoke(object);
            case 23:
                return this.function.invoke(object);
            case 24:
                return this.function.invoke(object);
            case 25:
                return this.function.invoke(object);
            case 27:
                return this.function.invoke(object);
            case 28:
                return this.function.invoke(object);
            default:
                return this.function.invoke(object);
        }
    }

    /**
     * Always runs the FirebaseClient success callback it was given, whatever the selector.
     */
    @Override
    public void onSuccess(Object object) {
        // The listener returns void, so the function's result is dropped.
        this.function.invoke(object);
    }

    /**
     * Always tests with the storage relay predicate it was given, whatever the selector.
     */
    @Override
    public boolean test(Object object) {
        // The cast and unboxing need a non-null Boolean result. A null result throws
        // NullPointerException, and any other type throws ClassCastException inside the calling
        // stream.
        return (Boolean) this.function.invoke(object);
    }
}
