// Stand-in for the closed Facebook Audience Network media view listener: the callbacks this project implements.
package com.facebook.ads;

public interface MediaViewListener {
    void onPlay(MediaView view);

    void onPause(MediaView view);

    void onComplete(MediaView view);

    void onEnterFullscreen(MediaView view);

    void onExitFullscreen(MediaView view);

    void onFullscreenBackground(MediaView view);

    void onFullscreenForeground(MediaView view);

    void onVolumeChange(MediaView view, float volume);
}
