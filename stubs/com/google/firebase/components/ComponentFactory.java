// Stand-in for a closed Firebase internal (creates a component's instance): only the members this project calls.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
