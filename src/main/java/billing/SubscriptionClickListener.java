/*
 * Click handler for SubscriptionActivity whose behavior is fixed by an action code at
 * construction. A code of 0 starts the monthly plan subscription and 1 the half-year plan; any
 * other value opens the terms URL from string resources with a view intent.
 */
package billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.priveria.splash.StringRes;

import com.priveria.core.subscription.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    /**
     * Chosen per button; every value other than 0 and 1 falls through to the terms link.
     */
    public final int action;
    public final SubscriptionActivity activity;

    public SubscriptionClickListener(SubscriptionActivity subscriptionActivity, int i) {
        this.action = i;
        this.activity = subscriptionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubscriptionActivity subscriptionActivity = this.activity;
        switch (this.action) {
            case 0:
                subscriptionActivity.startSubscription(subscriptionActivity.plans.monthlyPlanId);
                break;
            case 1:
                subscriptionActivity.startSubscription(subscriptionActivity.plans.halfYearPlanId);
                break;
            default:
                int i = SubscriptionActivity.requestCode;
                subscriptionActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(subscriptionActivity.getString(StringRes.url_terms))));
                break;
        }
    }
}
