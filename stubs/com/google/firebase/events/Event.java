// Stand-in for a closed Firebase internal (an event published on its component event bus): only what this project uses.
package com.google.firebase.events;

public final class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
