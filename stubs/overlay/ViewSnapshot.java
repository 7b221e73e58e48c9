// Stand-in for the Mobile Ads SDK's snapshot of a view under an overlay: only the members this project calls.
package overlay;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public final class ViewSnapshot {
    public android.view.View view;
    public Rect bounds;
    public BitmapDrawable drawable;
}
