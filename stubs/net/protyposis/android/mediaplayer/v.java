// Stand-in for MediaPlayer-Extended's seek-complete listener (not served by any registry).

package net.protyposis.android.mediaplayer;

public interface v {

    void a(l mp);
}
