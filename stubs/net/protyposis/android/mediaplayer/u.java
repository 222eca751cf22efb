// Stand-in for MediaPlayer-Extended's prepared listener (not served by any registry).

package net.protyposis.android.mediaplayer;

public interface u {

    void a(l mp);
}
