// Stand-in for MediaPlayer-Extended's VideoView (not served by any registry): a SurfaceView that
// plays its source with a framework player, kept to the video's aspect ratio, and that a
// MediaController can drive.

package net.protyposis.android.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import java.io.IOException;

public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {

    private static final String TAG = "VideoView";

    private l player;
    private u preparedListener;
    private t infoListener;
    private v seekCompleteListener;
    private q bufferingListener;
    private boolean surfaceReady;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int seekWhenPrepared;
    private int bufferPercent;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    public void a(u listener) {
        preparedListener = listener;
    }

    public void a(t listener) {
        infoListener = listener;
    }

    public void a(v listener) {
        seekCompleteListener = listener;
    }

    public void a(q listener) {
        bufferingListener = listener;
    }

    // Opens the source; the prepared listener hears when it can play. The picture shows once the
    // surface exists.
    public void a(ab source) {
        release();
        player = new l();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                requestLayout();
                if (preparedListener != null) {
                    preparedListener.a((l) mp);
                }
                if (seekWhenPrepared > 0) {
                    mp.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }
                if (startWhenPrepared && !mp.isPlaying()) {
                    mp.start();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return infoListener != null && infoListener.a((l) mp, what, extra);
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.a((l) mp);
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferPercent = percent;
                if (bufferingListener != null) {
                    bufferingListener.a((l) mp, percent);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "playback error " + what + ", " + extra);
                return false;
            }
        });
        if (surfaceReady) {
            player.setDisplay(getHolder());
        }
        player.setScreenOnWhilePlaying(true);
        try {
            source.setDataSourceOn(player);
            player.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "cannot open the source", e);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        bufferPercent = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // keep the video's aspect ratio inside the space given
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void start() {
        startWhenPrepared = true;
        if (prepared) {
            player.start();
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (prepared) {
            player.seekTo(pos);
        } else {
            seekWhenPrepared = pos;
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }
}
