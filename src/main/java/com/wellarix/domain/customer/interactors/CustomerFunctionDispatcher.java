/*
 * Lets a Kotlin Function1 be used as an RxJava Function. apply switches on the tag over cases 0
 * through 17 plus a default, and every branch invokes the same function with the same argument, so
 * the result depends only on the function and the input.
 */
package com.wellarix.domain.customer.interactors;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CustomerFunctionDispatcher implements Function {
    public final Function1 function1;
    public final int tag;

    /**
     * Both fields are final and are only read in apply; a null function1 is accepted here but
     * throws NullPointerException at the first apply.
     */
    public CustomerFunctionDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final Object apply(Object p) {
        int i = this.tag;
        Function1 f = this.function1;
        // For example, tag 4 and tag 300 both return f.invoke(p).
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
            // The default covers negative tags and any tag above 17.
            default -> ((Function1) f).invoke(p);
        };
    }
}
