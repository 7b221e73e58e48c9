package com.priveria.core.player;

import com.priveria.core.stations.Station;

import java.util.function.BiConsumer;

/**
 * A station's .m3u playlist request (com.bumptech.glide.i_2 reads it): station is the station, play
 * plays the stream url found in the playlist for that station.
 */
public final class PlaylistRequest {
    /**
     * Called with this request's station and the stream url taken from that station's playlist.
     */
    public final BiConsumer<Station, String> play;
    public final Station station;

    /**
     * Neither argument is checked, so a null play or station is stored as given.
     */
    public PlaylistRequest(BiConsumer<Station, String> play, Station station) {
        this.play = play;
        this.station = station;
    }
}
