/*
 * ValueProvider subclass that hands its Function0 to the superclass and wraps each given value in
 * a StaticValueState.
 */
package app.lambda;

import app.provider.ValueProvider;
import kotlin.jvm.functions.Function0;

public final class MemoizedValueFactory extends ValueProvider {
    @Override
    public final ValueState createState(Object value, Composer composer) {
        // The group opened here is closed before returning, keeping the composer's groups
        // balanced.
        composer.startGroup(-1119569479);
        StaticValueState state = new StaticValueState(value);
        composer.endGroup(false);
        return state;
    }

    public MemoizedValueFactory(Function0 function) {
        super(function);
    }
}
