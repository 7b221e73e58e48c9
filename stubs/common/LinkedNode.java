// Stand-in for EventBus's package-private PendingPostQueue: the queue of pending posts.
package common;

import events.PendingPost;

public final class LinkedNode {
    public final int kind;
    private PendingPost head;
    private PendingPost tail;

    public LinkedNode(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Unlike EventBus's queue, this neither rejects null nor calls notifyAll to wake waiting
     * pollers.
     */
    public final synchronized void enqueue(PendingPost pendingPost) {
        if (tail != null) {
            tail.next = pendingPost;
        } else {
            head = pendingPost;
        }
        tail = pendingPost;
    }

    public final synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }
}
