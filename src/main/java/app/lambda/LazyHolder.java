/*
 * Shared Kotlin Lazy whose value LayoutIds.INSTANCE computes on first access, then reuses.
 */
package app.lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder {
    public static final Lazy lazyValue = LazyKt.lazy(LayoutIds.INSTANCE);
}
