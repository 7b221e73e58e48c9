// Stand-in for a closed Firebase internal (where a component factory gets its dependencies): only what this project uses.
package com.google.firebase.components;

public interface ComponentContainer {
}
