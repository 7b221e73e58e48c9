/*
 * A RelativeLayout.LayoutParams subclass that adds nothing; BatterySaverShowcaseListener uses it
 * to place the showcase button.
 */
package app.priveria.splash;

import android.widget.RelativeLayout;

public final class ShowcaseButtonLayoutParams extends RelativeLayout.LayoutParams {

    public ShowcaseButtonLayoutParams(int width, int height) {
        super(width, height);
    }
}
