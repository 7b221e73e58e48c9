package app.priveria.splash;

import com.priveria.core.MainActivity;
import com.priveria.core.stations.Station;

/**
 * Runnable de acción ligero que envuelve las acciones de usuario, mapeando cada operación a un
 * método de la actividad principal para la emisora indicada.
 */
public final class StationActionRunnable implements Runnable {

    public final int action;
    public final MainActivity activity;
    public final Station station;

    public StationActionRunnable(final MainActivity activity, final Station station, final int action) {
        this.action = action;
        this.activity = activity;
        this.station = station;
    }

    @Override
    public final void run() {
        // Only action 0 plays the station; every other value, including negatives, falls through
        // to onStationSelected, so a new action code must get its own case or it silently becomes
        // a selection.
        switch (action) {
            case 0:
                activity.playStation(station);
                break;
            default:
                activity.onStationSelected(station);
                break;
        }
    }
}
