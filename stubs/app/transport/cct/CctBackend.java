// Stand-in for a closed data-transport SDK internal (its HTTP backend settings): only the members this project uses.
package app.transport.cct;

import com.google.firebase.encoders.DataEncoder;

public final class CctBackend {
    public final DataEncoder dataEncoder;
    public final int readTimeout;

    public CctBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}
