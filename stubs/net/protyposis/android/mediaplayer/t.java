// Stand-in for MediaPlayer-Extended's info listener (not served by any registry); returns true
// when it handled the info.

package net.protyposis.android.mediaplayer;

public interface t {

    boolean a(l mp, int what, int extra);
}
