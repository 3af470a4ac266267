package com.wellarix.domain.navscheme;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * One instance can serve as either a Function or a Predicate over navigation values.
 */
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
        // Tag 1 has no case, so it, like every tag except 0 and 2, uses mapToSingle.
        return switch (tag) {
            case 0 -> WellarixSchemeNavigator$getNavigationMessage$1$3.mapToNavigation(t, (Function1) obj);
            case 2 -> WellarixSchemeNavigator.mapToSingleResult(t, (Function1) obj);
            default -> WellarixSchemeNavigator.mapToSingle(t, (Function1) obj);
        };
    }

    @Override
    public boolean test(Object t) {
        int tag = this.tag;
        Object obj = this.function1;
        // test ignores the tag, so every instance filters through filterByPredicate.
        return switch (tag) {
            default -> WellarixSchemeNavigator.filterByPredicate(t, (Function1) obj);
        };
    }
}
