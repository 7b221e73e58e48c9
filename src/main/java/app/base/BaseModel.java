/*
 * Declares an abstract subclass of BaseComponent that adds no members of its own.
 */
package app.base;

import p1.BaseComponent;

public abstract class BaseModel extends BaseComponent {
}
