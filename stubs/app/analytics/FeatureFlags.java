// Stand-in for a closed Google Analytics for Firebase internal (its flag registry): only the members this project calls.
package app.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeatureFlags {
    public static final List allFlags = Collections.synchronizedList(new ArrayList());
}
