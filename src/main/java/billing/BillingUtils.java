/*
 * Class with no members; BillingEventHandler posts an instance of it on the default EventBus after
 * recording a subscription.
 */
package billing;

public final class BillingUtils {
}
