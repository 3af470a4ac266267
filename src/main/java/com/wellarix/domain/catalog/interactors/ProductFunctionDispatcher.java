/*
 * Lets a Kotlin Function1 be used as an RxJava Function. apply switches on the tag over cases 0
 * through 8 plus a default, but every branch returns the same function's result for the same
 * input.
 */
package com.wellarix.domain.catalog.interactors;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ProductFunctionDispatcher implements Function {
    public final Function1 function1;
    public final int tag;

    /**
     * The tag is stored but never alters the outcome; a null function1 is accepted here and only
     * fails when apply runs.
     */
    public ProductFunctionDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final Object apply(Object p) {
        int tag = this.tag;
        Object f = this.function1;
        // For example, tag 3 and tag 50 both return f.invoke(p).
        return switch (tag) {
            case 0 -> ((Function1) f).invoke(p);
            case 1 -> ((Function1) f).invoke(p);
            case 2 -> ((Function1) f).invoke(p);
            case 3 -> ((Function1) f).invoke(p);
            case 4 -> ((Function1) f).invoke(p);
            case 5 -> ((Function1) f).invoke(p);
            case 6 -> ((Function1) f).invoke(p);
            case 7 -> ((Function1) f).invoke(p);
            case 8 -> ((Function1) f).invoke(p);
            // The default catches negative tags and any tag above 8.
            default -> ((Function1) f).invoke(p);
        };
    }
}
