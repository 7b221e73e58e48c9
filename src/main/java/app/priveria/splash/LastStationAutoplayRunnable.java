package app.priveria.splash;

import com.priveria.core.MainActivity;
import com.priveria.core.stations.Station;

import java.util.List;

import app.db.DBController;
import prefs.AppPreferences;

/**
 * The app's background job picked by kind: 26 (activity, db) plays, for a subscriber with autoplay
 * on, the last station played, found by its stored id among the database's stations.
 */
public final class LastStationAutoplayRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object db;

    public LastStationAutoplayRunnable(int kind, Object activity, Object db) {
        this.kind = kind;
        this.activity = activity;
        this.db = db;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26: {
                MainActivity main = (MainActivity) activity;
                // This runs on a background thread; the stored id is read from preferences.
                int stationId = AppPreferences.getCurrentStation(main);
                // -1: no station was left playing.
                if (stationId == -1) {
                    return;
                }
                // A linear scan over all stations; if no station has the stored id, nothing plays.
                for (Station station : (List<Station>) ((DBController) db).getStations()) {
                    if (station.getId() == stationId) {
                        // onStationSelected touches the UI, so it is posted to the UI thread.
                        main.runOnUiThread(() -> main.onStationSelected(station));
                        // The first station with a matching id wins.
                        return;
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
