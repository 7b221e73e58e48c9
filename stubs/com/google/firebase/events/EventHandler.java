// Stand-in for a closed Firebase internal (a subscriber of its component event bus): only what this project uses.
package com.google.firebase.events;

public interface EventHandler {
    void handle(Event event);
}
