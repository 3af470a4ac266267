/*
 * Holds a single shared TaggedHolder, constructed with the argument 3 when this class initializes.
 */
package app.lambda;

import app.dispatch2.TaggedHolder;
import app.internal.RefDefaults;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedRefHolder {
    public static final TaggedHolder sharedRef = new TaggedHolder(3);

    static {
        new AtomicReference(RefDefaults.INITIAL);
    }
}
