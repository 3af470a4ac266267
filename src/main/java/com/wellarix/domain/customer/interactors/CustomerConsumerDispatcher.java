/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, so accept passes each item to the wrapped
 * function and ignores whatever it returns.
 */
package com.wellarix.domain.customer.interactors;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class CustomerConsumerDispatcher implements Consumer {
    public final Function1 function1;
    public final int tag;

    public CustomerConsumerDispatcher(final int tag, final Function1 function1) {
        super();
        this.tag = tag;
        this.function1 = function1;
    }

    public final void accept(Object obj) {
        int tag = this.tag;
        Function1 function1 = this.function1;
        // Tags 0, 1 and 2 and the default run the same call, so the effect is identical for any
        // tag; for example, tag 1 and tag 10 both invoke function1 once with obj.
        switch (tag) {
            case 0:
                function1.invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            case 2:
                function1.invoke(obj);
                return;
            default:
                function1.invoke(obj);
                return;
        }
    }
}
