package config;

/**
 * Pending purchases settings for the billing client's builder; kind 6 accepts pending purchases of
 * one-time products, which the client requires.
 */
public final class PendingPurchasesConfig {
    /**
     * Fixed at construction, and nothing in this class checks its value.
     */
    public final int kind;

    public PendingPurchasesConfig(int kind) {
        this.kind = kind;
    }
}
