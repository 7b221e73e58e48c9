// Stand-in for a closed Firebase internal (delivers one event to one subscriber): only the members this project calls.
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

public final class EventBus {
    public static void a(Map.Entry subscriber, Event event) {
        ((EventHandler) subscriber.getKey()).handle(event);
    }
}
