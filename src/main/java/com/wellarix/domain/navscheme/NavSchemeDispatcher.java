/*
 * Wraps a Kotlin Function1 so it can serve as an RxJava Function or as a Predicate; both paths
 * invoke the same wrapped function on the incoming value.
 */
package com.wellarix.domain.navscheme;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class NavSchemeDispatcher implements Function, Predicate {
    public final Function1 function1;
    public final int tag;

    public NavSchemeDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    @Override
    public Object apply(Object t) {
        int tag = this.tag;
        Object obj = this.function1;
        // Tag 0, tag 2 and every other tag run the same call, so apply returns the function's
        // result for any tag.
        return switch (tag) {
            case 0 -> ((Function1) obj).invoke(t);
            case 2 -> ((Function1) obj).invoke(t);
            default -> ((Function1) obj).invoke(t);
        };
    }

    @Override
    public boolean test(Object t) {
        int tag = this.tag;
        Object obj = this.function1;
        // test ignores the tag and casts the result to Boolean; a non-Boolean result throws
        // ClassCastException, and a null result throws NullPointerException when it is unboxed.
        return switch (tag) {
            default -> (Boolean) ((Function1) obj).invoke(t);
        };
    }
}
