package billing;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * What the billing client reports to the app: the purchases of a purchase flow
 * (onPurchasesUpdated) and the answer to an active-subscriptions query (onQueryPurchasesResponse,
 * also on its timeout, with an empty list).
 */
public interface BillingListener extends PurchasesUpdatedListener, PurchasesResponseListener {
}
