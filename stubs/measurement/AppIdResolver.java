// Stand-in for a closed Google Analytics for Firebase internal (reads the Google app id from the google_app_id string resource): only the members this project calls.
package measurement;

import android.content.Context;
import android.text.TextUtils;

public final class AppIdResolver {
    public static String resolve(Context context, String override) {
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
