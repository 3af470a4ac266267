/*
 * Four constants; declaration order fixes each constant's ordinal and compareTo ranking.
 */
package app.lambda;

public enum ScheduleState {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT
}
