// Stand-in for MediaPlayer-Extended's media source (not served by any registry): something a
// player can be opened on.

package net.protyposis.android.mediaplayer;

import android.media.MediaPlayer;

import java.io.IOException;

public interface ab {

    // sets this source as the player's data source
    void setDataSourceOn(MediaPlayer player) throws IOException;
}
