/*
 * Lets a Kotlin Function1 stand in where RxJava expects a Function. apply reads the tag and the
 * wrapped function, then switches over tags 0 through 27 plus a default. Every branch invokes the
 * same function with the same argument, so the output depends only on the function and the input.
 */
package com.wellarix.domain.cart.interactors;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CartFunctionDispatcher implements Function {
    public final Function1 function1;
    public final int tag;

    /**
     * Both fields are final and are only read in apply, so the order of these two assignments has
     * no effect.
     */
    public CartFunctionDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final Object apply(Object p) {
        int i = this.tag;
        Function1 f = this.function1;
        // For example, tag 5 and tag 99 both return f.invoke(p); a null function1 is accepted here
        // but throws NullPointerException on the first apply.
        return switch (i) {
            case 0 -> ((Function1) f).invoke(p);
            case 1 -> ((Function1) f).invoke(p);
            case 2 -> ((Function1) f).invoke(p);
            case 3 -> ((Function1) f).invoke(p);
            case 4 -> ((Function1) f).invoke(p);
            case 5 -> ((Function1) f).invoke(p);
            case 6 -> ((Function1) f).invoke(p);
            case 7 -> ((Function1) f).invoke(p);
            case 8 -> ((Function1) f).invoke(p);
            case 9 -> ((Function1) f).invoke(p);
            case 10 -> ((Function1) f).invoke(p);
            case 11 -> ((Function1) f).invoke(p);
            case 12 -> ((Function1) f).invoke(p);
            case 13 -> ((Function1) f).invoke(p);
            case 14 -> ((Function1) f).invoke(p);
            case 15 -> ((Function1) f).invoke(p);
            case 16 -> ((Function1) f).invoke(p);
            case 17 -> ((Function1) f).invoke(p);
            case 18 -> ((Function1) f).invoke(p);
            case 19 -> ((Function1) f).invoke(p);
            case 20 -> ((Function1) f).invoke(p);
            case 21 -> ((Function1) f).invoke(p);
            case 22 -> ((Function1) f).invoke(p);
            case 23 -> ((Function1) f).invoke(p);
            case 24 -> ((Function1) f).invoke(p);
            case 25 -> ((Function1) f).invoke(p);
            case 26 -> ((Function1) f).invoke(p);
            case 27 -> ((Function1) f).invoke(p);
            // The default covers negative tags and any tag above 27, with the same call as the
            // numbered cases.
            default -> ((Function1) f).invoke(p);
        };
    }
}
