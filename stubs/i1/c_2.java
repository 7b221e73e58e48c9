// Stand-in for the Mobile Ads SDK's initialisation status: only the members this project calls.
package i1;

import java.util.Map;

public interface c_2 {
    Map<String, Object> getAdapterStatusMap();
}
