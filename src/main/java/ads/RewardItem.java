/*
 * Interface exposing an integer amount and a string type, plus one shared ConsentCallback
 * constant.
 */
package ads;

import app.analytics.ConsentCallback;

public interface RewardItem {

    ConsentCallback holder = new ConsentCallback(26);

    public int getAmount();

    public String getType();
}
