/*
 * Callback that reports the station the user picked from the list.
 */
package com.priveria.core.stations;

public interface StationClickListener {
    void onStationSelected(Station station);
}
