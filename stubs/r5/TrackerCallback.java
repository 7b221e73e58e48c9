// Stand-in for a closed Google Analytics for Firebase internal (the screen tracker's lifecycle callback): only the members this project calls.
package r5;

import app.analytics.BaseComponent;

public final class TrackerCallback {
    public final BaseComponent tracker;

    public TrackerCallback(BaseComponent tracker) {
        this.tracker = tracker;
    }
}
