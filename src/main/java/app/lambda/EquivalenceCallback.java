/*
 * Callback pair: a boolean test over two objects plus a no-argument notification.
 */
package app.lambda;

public interface EquivalenceCallback {
    boolean areEquivalent(Object a, Object b);
    void onChanged();
}
