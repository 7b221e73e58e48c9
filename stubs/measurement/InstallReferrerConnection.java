// Stand-in for a closed Google Analytics for Firebase internal (the connection to the install referrer service of one package): only the members this project calls.
package measurement;

import app.analytics.AppRuntime;

public final class InstallReferrerConnection {
    public final Owner owner;
    public final String packageName;

    public InstallReferrerConnection(Owner owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    /** The install referrer reader that opened the connection. */
    public static final class Owner {
        public final AppRuntime runtime;

        public Owner(AppRuntime runtime) {
            this.runtime = runtime;
        }
    }
}
