// Stand-in for the player of MediaPlayer-Extended (net.protyposis.android.mediaplayer, not served
// by any registry): the framework player, under the type VideoView hands to its listeners.

package net.protyposis.android.mediaplayer;

import android.media.MediaPlayer;

public class l extends MediaPlayer {
}
