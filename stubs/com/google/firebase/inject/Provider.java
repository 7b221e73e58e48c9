// Stand-in for a closed Firebase internal (a provider of one value): only the members this project calls.
package com.google.firebase.inject;

public interface Provider {
    Object get();
}
