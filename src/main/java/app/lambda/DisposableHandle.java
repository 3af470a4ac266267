/*
 * One-method contract: a no-argument, no-result dispose call.
 */
package app.lambda;

public interface DisposableHandle {
    void dispose();
}
