// Stand-in for MediaPlayer-Extended's UriSource (not served by any registry): a file, content or
// http(s) uri.

package net.protyposis.android.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class UriSource implements ab {

    private final Context context;
    private final Uri uri;

    public UriSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void setDataSourceOn(MediaPlayer player) throws IOException {
        player.setDataSource(context, uri);
    }
}
