// Stand-in for a closed Google Analytics for Firebase internal (binder callback for service responses): only what this project uses.
package app.analytics;

import android.os.IInterface;

public interface ResponseCallback extends IInterface {
}
