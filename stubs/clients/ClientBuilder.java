// Stand-in for a closed Google Play services internal (builds an API's client, kind chosen by number): only what this project uses.
package clients;

public final class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
