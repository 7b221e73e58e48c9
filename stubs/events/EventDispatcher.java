// Stand-in for EventBus's package-private delivery of a queued event: hands the event to the real EventBus.
package events;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher {
    public final EventBus bus;

    public EventDispatcher(EventBus bus) {
        this.bus = bus;
    }

    public void invokeSubscriber(PendingPost pendingPost) {
        Object event = pendingPost.event;
        pendingPost.event = null;
        // EventBus invokes the queued subscription directly, while this re-posts to every
        // subscriber.
        bus.post(event);
    }
}
