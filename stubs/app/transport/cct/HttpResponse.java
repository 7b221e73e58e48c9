// Stand-in for a closed data-transport SDK internal (the outcome of one upload request): only the members this project uses.
package app.transport.cct;

import java.net.URL;

public final class HttpResponse {
    public final int code;
    /** Where to retry on a redirect, else null. */
    public final URL redirectUrl;
    public final long nextRequestWaitMillis;

    public HttpResponse(int code, URL redirectUrl, long nextRequestWaitMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
