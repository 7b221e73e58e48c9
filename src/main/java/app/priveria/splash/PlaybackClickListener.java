package app.priveria.splash;

import android.view.View;

import com.priveria.core.MainActivity;
import com.priveria.core.player.PlayerService;

/**
 * Click listener compartido por los botones play/pause. En modo play reanuda
 * la reproducción, en modo pause la detiene mostrando el botón de play.
 */
public final class PlaybackClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    /**
     * @param mode 0 para play, otro valor para pause.
     */
    public PlaybackClickListener(final MainActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                PlayerService playerService = activity.playerService;
                // The user-pause flag is set before the service call so the service sees the new
                // state while it plays or pauses; a call's end never undoes a user pause.
                playerService.pausedByUser = false;
                playerService.play();
                view.setVisibility(View.GONE);
                break;
            default:
                MainActivity mainActivity = activity;
                playerService = mainActivity.playerService;
                playerService.pausedByUser = true;
                playerService.pause();
                view.setVisibility(View.GONE);
                // Only the pause branch shows the play button; the resume branch leaves the pause
                // button visibility to other code.
                mainActivity.playButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}
