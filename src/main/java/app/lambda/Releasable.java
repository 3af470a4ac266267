/*
 * One-method interface with a no-argument dispose, the same shape as DisposableHandle.
 */
package app.lambda;

public interface Releasable {
    void dispose();
}
