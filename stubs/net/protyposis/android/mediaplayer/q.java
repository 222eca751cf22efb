// Stand-in for MediaPlayer-Extended's buffering listener (not served by any registry).

package net.protyposis.android.mediaplayer;

public interface q {

    void a(l mp, int percent);
}
