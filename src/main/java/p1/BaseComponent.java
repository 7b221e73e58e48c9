/*
 * An abstract Component subtype that adds no members of its own.
 */
package p1;

import b1.Component;

public abstract class BaseComponent extends Component {
}
