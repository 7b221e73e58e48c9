/*
 * Observes either the station list or the current station, as chosen by type: 0 handles a list,
 * and any other value passes the new Station to PlayerService.onStationChanged. A non-empty list
 * is copied into service.stations. Then, only while a player exists, the station held in
 * stationStore.selected is looked up by id in that list, and the previous/next skip actions are
 * enabled from its position. A null or empty list, no selection, or a selection missing from the
 * list turns both actions off, again only when a player exists.
 */
package app.player.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.priveria.core.player.PlayerService;
import com.priveria.core.stations.Station;

import java.util.ArrayList;
import java.util.List;

public final class StationObserver implements Observer {
    public final int type;
    public final PlayerService service;

    public StationObserver(PlayerService playerService, int type) {
        this.type = type;
        this.service = playerService;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean hasNext = false;
        int observerType = this.type;
        PlayerService playerService = this.service;
        // 0: lista de estaciones; otro valor: estación actual
        switch (observerType) {
            case 0:
                List list = (List) obj;
                if (list != null && !list.isEmpty()) {
                    // A new ArrayList is posted, so later changes to the observed list do not
                    // alter the service's copy.
                    playerService.stations.postValue(new ArrayList(list));
                    if (playerService.player != null) {
                        Station station = (Station) playerService.stationStore.selected.getValue();
                        if (station != null) {
                            int id = station.getId();
                            int index = -1;
                            if (!list.isEmpty()) {
                                // The linear scan stops at the first match, so with duplicate ids
                                // the earliest one wins.
                                for (int i = 0; i < list.size(); i++) {
                                    if (((Station) list.get(i)).getId() == id) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            if (index != -1) {
                                // With 3 stations and the selection at index 2, hasPrevious is
                                // true and hasNext false; at index 0 it is the reverse.
                                boolean hasPrevious = index > 0;
                                if (index < list.size() - 1) {
                                    hasNext = true;
                                }
                                playerService.updateSkipActions(hasPrevious, hasNext);
                                break;
                            } else {
                                playerService.updateSkipActions(false, false);
                                break;
                            }
                        } else {
                            playerService.updateSkipActions(false, false);
                            break;
                        }
                    }
                } else {
                    Log.w("PlayerService", "La lista de estaciones es nula o está vacía. Deshabilitando acciones.");
                    if (playerService.player != null) {
                        playerService.updateSkipActions(false, false);
                        break;
                    }
                }
                break;
            default:
                playerService.onStationChanged((Station) obj);
                break;
        }
    }
}
