// Stand-in for a closed Google Mobile Ads SDK internal (the stored signal entries): only the members this project calls.
package ads.loader;

import java.util.Map;

public interface ConfigSource {
    Map<String, ?> entries();
}
