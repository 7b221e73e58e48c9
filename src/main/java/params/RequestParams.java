package params;

/**
 * Parameters BillingManager hands the billing client, picked by kind: 1 acknowledges a purchase
 * (value: its token), 2 names a subscription product of a details query (value: its id).
 */
public final class RequestParams {
    public final int kind;
    /**
     * Stays null until the caller fills it in for the chosen kind.
     */
    public String value;

    public RequestParams(int kind) {
        this.kind = kind;
    }
}
