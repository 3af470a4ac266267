package com.wellarix.data.gateway;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Passes each value to the gateway lambda it was given, whatever the {@code selector}.
 */
public final class GatewayConsumer implements Consumer {
    /**
     * Fixed at construction. Every branch it picks hands the value to the same function.
     */
    public final int selector;
    public final Function1 function;

    /**
     * The function is called with each accepted value, so its input type must match what this
     * consumer receives.
     */
    public GatewayConsumer(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final void accept(Object object) {
        // Each branch returns right after its call, so exactly one gateway callback runs per
        // value.
        switch (this.selector) {
            case 0:
                this.function.invoke(object);
                return;
            case 1:
                this.function.invoke(object);
                return;
            case 2:
                this.function.invoke(object);
                return;
            case 3:
                this.function.invoke(object);
                return;
            case 4:
                this.function.invoke(object);
                return;
            case 5:
                this.function.invoke(object);
                return;
            case 6:
                this.function.invoke(object);
                return;
            case 7:
                this.function.invoke(object);
                return;
            case 8:
                this.function.invoke(object);
                return;
            case 9:
                this.function.invoke(object);
                return;
            case 10:
                this.function.invoke(object);
                return;
            case 11:
                this.function.invoke(object);
                return;
            case 12:
                this.function.invoke(object);
                return;
            case 13:
                this.function.invoke(object);
                return;
            // Any selector outside 0 to 13, negatives included, invokes the function as well.
            default:
                this.function.invoke(object);
                return;
        }
    }
}
