/*
 * Six constants; their declaration order fixes ordinal() and compareTo results.
 */
package app.lambda;

public enum RecomposerState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
