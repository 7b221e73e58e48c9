/*
 * Abstract subclass of BaseComponent that declares no members of its own.
 */
package ads;

import p1.BaseComponent;

public abstract class AdBase extends BaseComponent {
}
