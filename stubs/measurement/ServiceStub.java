// Stand-in for a closed Google Analytics for Firebase internal (the measurement service binder and its processor): only the members this project calls.
package measurement;

public final class ServiceStub {
    public final EventProcessor processor;

    public ServiceStub(EventProcessor processor) {
        this.processor = processor;
    }
}
