/*
 * Wraps one Kotlin function as an RxJava Function. apply switches on the selector, but every
 * branch from 0 to 28 and the default make the identical call. The result is therefore always
 * function.invoke(object), and the selector has no effect on behaviour. Any selector value,
 * negative or beyond 28, is accepted.
 */
package com.wellarix.data.gateway;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Routes each mapping to one of several gateway lambdas, chosen by {@code selector}.
 */
public final class GatewayMappingFunction implements Function {
    /**
     * Stored only to drive the switch in apply. Because every branch is the same, two instances
     * holding the same function behave alike whatever their selectors.
     */
    public final int selector;
    /**
     * Must accept the element type of the stream this instance is attached to, and its return
     * value becomes the mapped element. When used with RxJava's map, a null return is rejected
     * with a NullPointerException.
     */
    public final Function1 function;

    public GatewayMappingFunction(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object apply(Object object) {
        // Example: selector 5 and selector 40 both return function.invoke(object) for the same
        // input.
        switch (this.selector) {
            case 0:
                return this.function.invoke(object);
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
            case 26:
                return this.function.invoke(object);
            case 27:
                return this.function.invoke(object);
            case 28:
                return this.function.invoke(object);
            default:
                return this.function.invoke(object);
        }
    }
}
