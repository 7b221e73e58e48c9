// Stand-in for a closed Google Analytics for Firebase internal (its stored preferences): only the members this project calls.
package app.analytics;

public final class ConsentStatus extends BaseComponent {
    public ConsentStatus(AppRuntime runtime) {
        super(runtime);
    }
}
