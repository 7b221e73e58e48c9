// Stand-in for TapTargetView's package-private ViewTapTarget: the target view, its screen bounds and its drawn image.
package overlay;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewSnapshot {
    public final View view;
    public Rect bounds;
    public Drawable drawable;

    public ViewSnapshot(View view) {
        this.view = view;
    }
}
