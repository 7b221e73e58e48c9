package app.player.listeners;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Implementación de HostnameVerifier que delega en el verificador por defecto de la plataforma.
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once when the class loads, so a default verifier set later on HttpsURLConnection is
     * not picked up here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        // Every call goes to the verifier captured at class load; hostname and session are passed
        // through unchanged.
        return PLATFORM_VERIFIER.verify(hostname, sslSession);
    }
}
