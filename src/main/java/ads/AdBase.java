package ads;

import base.BaseComponent;

public abstract class AdBase extends BaseComponent {
}
