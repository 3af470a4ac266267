/*
 * Singly linked node carrying a value, a next link, and the snapshot id current at construction.
 */
package app.lambda;

import app.snapshot.Snapshot;

public final class ListNode {
    public int snapshotId = Snapshot.current().getId();
    public ListNode next;
    public Object value;

    public ListNode(Object value) {
        this.value = value;
    }
}
