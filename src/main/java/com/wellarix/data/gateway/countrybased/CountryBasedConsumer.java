/*
 * An RxJava Consumer that passes each value, together with its stored function, to a fixed helper.
 * Selector 0 goes to AddressMutation.applyAddress. Every other selector, negatives included, goes
 * to StartUpInteractor.consumeStartUp. Nothing is returned to the stream.
 */
package com.wellarix.data.gateway.countrybased;

import com.wellarix.domain.startup.StartUpInteractor;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class CountryBasedConsumer implements Consumer {
    public final int selector;
    public final Function1 function;

    public CountryBasedConsumer(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final void accept(Object object) {
        switch (this.selector) {
            case 0:
                AddressMutation.applyAddress(object, this.function);
                return;
            default:
                StartUpInteractor.consumeStartUp(object, this.function);
                return;
        }
    }
}
