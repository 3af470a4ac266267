/*
 * Read-only value accessor; StaticValueState, returned by MemoizedValueFactory.createState, is one
 * implementation.
 */
package app.lambda;

public interface ValueState {
    Object getValue();
}
