/*
 * Wraps a Kotlin Function1 so it can be used where RxJava expects a Function, and returns whatever
 * that function gives for each input value.
 */
package com.wellarix.domain.boutiques;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class BoutiqueLocationDispatcher implements Function {
    public final Function1 function1;
    public final int tag;

    public BoutiqueLocationDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final Object apply(Object value) {
        int tag = this.tag;
        Object obj = this.function1;
        // All four branches make the same call, so the tag never changes the result; for example,
        // tag 1 and tag 42 both return function1.invoke(value).
        return switch (tag) {
            case 0 -> ((Function1) obj).invoke(value);
            case 1 -> ((Function1) obj).invoke(value);
            case 2 -> ((Function1) obj).invoke(value);
            default -> ((Function1) obj).invoke(value);
        };
    }
}
