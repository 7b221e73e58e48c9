// Stand-in for a closed Google Analytics for Firebase internal (binder callback for config snapshots): only what this project uses.
package app.analytics;

import android.os.IInterface;

public interface ConfigCallback extends IInterface {
}
