// Stand-in for a closed Google Play services internal (the telemetry client): hands out its service.
package f2;

public class d {
    private final a service = new a();

    public Object getService() {
        return service;
    }
}
