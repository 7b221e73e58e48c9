package app.player.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.priveria.core.MainActivity;
import com.priveria.core.player.PlayerService;
import com.priveria.core.stations.StationObserver;
import com.priveria.core.stations.StationsViewModel;

/**
 * The app's holder picked by kind: 1 is MainActivity's connection to PlayerService (owner is the
 * activity). It hands the service to the activity, gives the service the activity and its
 * station lists, shows the current station in the now-playing bar and runs a pending play.
 */
public final class PlayerServiceConnection implements ServiceConnection {
    public final Object owner;
    public final int kind;

    public PlayerServiceConnection(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The owner is cast to MainActivity whatever kind is; any other owner throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) owner;
        // The binder must be a PlayerBinder, which only an in-process binding hands back.
        PlayerService service = ((PlayerBinder) binder).service;
        Log.d("MainActivity", "PlayerService conectado");
        mainActivity.playerService = service;
        mainActivity.serviceBound = true;
        // The activity gets the service before the observers below are registered, and the service
        // gets the activity.
        service.activity = mainActivity;
        StationsViewModel viewModel = new ViewModelProvider(mainActivity).get(StationsViewModel.class);
        service.stationStore = viewModel;
        // The section's list (listSource) becomes the displayed list the service skips through.
        viewModel.listSource.observe(mainActivity, new StationObserver(viewModel, 0));
        viewModel.displayedList.observe(mainActivity, new app.player.listeners.StationObserver(service, 0));
        viewModel.selected.observe(mainActivity, new app.player.listeners.StationObserver(service, 1));
        // The service's station, if it plays already, shows in the bar of a re-created activity.
        if (service.station != null && viewModel.selected.getValue() == null) {
            viewModel.selected.setValue(service.station);
        }
        viewModel.selected.observe(mainActivity, new StationObserver(this, 4));
        // Before playback starts there is no player, so there is no playback state to push.
        if (service.player != null) {
            service.updatePlaybackState(service.player.getPlaybackState(), service.player.getPlayWhenReady());
        }
        if (mainActivity.pendingPlay != null) {
            // Cleared before running, so a second connect, or a pending play that sets a new one,
            // does not run the same job twice.
            Runnable pendingPlay = mainActivity.pendingPlay;
            mainActivity.pendingPlay = null;
            pendingPlay.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MainActivity mainActivity = (MainActivity) owner;
        // Called when the connection is lost; the activity holds no service until the next
        // connect.
        mainActivity.playerService = null;
        mainActivity.serviceBound = false;
    }
}
