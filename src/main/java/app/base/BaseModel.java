package app.base;

import core.BaseComponent;

/**
 * Marker base for models; it adds nothing beyond BaseComponent.
 */
public abstract class BaseModel extends BaseComponent {
}
