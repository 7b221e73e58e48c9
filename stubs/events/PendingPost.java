// Stand-in for EventBus's package-private PendingPost: one queued event.
package events;

public final class PendingPost {
    public Object event;
    public PendingPost next;

    public PendingPost(Object event) {
        this.event = event;
    }
}
