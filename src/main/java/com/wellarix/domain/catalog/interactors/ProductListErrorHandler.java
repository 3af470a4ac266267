/*
 * Holds one object and serves as either of two RxJava function types: as a Function it ignores its
 * input and returns the object as a List, and as a BiFunction it invokes the object as a Kotlin
 * Function2.
 */
package com.wellarix.domain.catalog.interactors;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ProductListErrorHandler implements Function, BiFunction {
    public final Object obj;

    public ProductListErrorHandler(Object obj) {
        super();
        this.obj = obj;
    }

    @Override
    public Object apply(Object p0) {
        // The cast throws ClassCastException unless obj is a List or null.
        return (List) this.obj;
    }

    @Override
    public Object apply(Object p0, Object p1) {
        return ((Function2) obj).invoke(p0, p1);
    }
}
