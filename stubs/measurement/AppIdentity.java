// Stand-in for a closed Google Analytics for Firebase internal (the app's identity): only the members this project uses.
package measurement;

import app.analytics.AppRuntime;
import app.analytics.BaseComponent;

public final class AppIdentity extends BaseComponent {
    public final long sdkVersion;
    public final long dynamiteVersion;
    public String packageName;
    public String installerPackage;
    public String versionName;
    public int versionCode;
    public String appName;
    public long lastUpdateTime;
    public String googleAppId;
    public java.util.List safelistedEvents;
    public int instantAppFlag;
    public boolean initialized;

    public AppIdentity(AppRuntime runtime, long sdkVersion, long dynamiteVersion) {
        super(runtime);
        this.sdkVersion = sdkVersion;
        this.dynamiteVersion = dynamiteVersion;
        this.packageName = runtime.context.getPackageName();
    }

    /** Counts it among the runtime's components; the measurement start-up fills it and marks it initialized. */
    public final void initialize() {
        ((AppRuntime) runtime).componentCount++;
    }

    public final String getDebugAppName() {
        return packageName;
    }

    public final String getGmpAppId() {
        return googleAppId;
    }

    /** The app id is the package name. */
    public final String getAppId() {
        return packageName;
    }
}
