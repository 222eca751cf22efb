/*
 * Prepares the audio player off the main thread, then starts playback on it. doInBackground finds
 * the Podcast whose Audio field equals the activity's url, picks a data source and calls the
 * blocking prepare(). Any failure cancels the task, so onCancelled clears the current url, shows a
 * connection toast and closes the activity. Otherwise onPostExecute starts playback, registers the
 * activity for buffering and completion, begins seek updates and starts MediaPlayerService with
 * the title.
 */
package com.brilavik.app.archivesdafriques.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.brilavik.app.archivesdafriques.R;
import com.brilavik.app.archivesdafriques.services.MediaPlayerService;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import greendao.Podcast;
import greendao.PodcastDao;

class AudioPrepareTask extends AsyncTask<Void, Integer, Void> {
    private final AudioPlayerActivity activity;

    AudioPrepareTask(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Podcast thisPodcast = (Podcast) ((MyApplication) activity.getApplication()).getDaoSession().getPodcastDao()
                    .queryBuilder().where(PodcastDao.Properties.Audio.eq(activity.url))
                    .list().get(0);
            // A non-empty author value is used as the stream source in place of the url; a null or
            // empty value falls back to the url. With no matching podcast, get(0) throws and the
            // catch turns that into cancellation.
            if(thisPodcast.getAuthor() != null && !thisPodcast.getAuthor().isEmpty()){
                activity.mediaPlayer.setDataSource(thisPodcast.getAuthor());
            }else{
                activity.mediaPlayer.setDataSource(activity.url);
            }
            // prepare() blocks until the source is ready, which is why it runs in the background.
            activity.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // An unprepared player can't play: onCancelled runs instead of onPostExecute.
            cancel(false);
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        MyApplication.setCurrentUrl("");
        Toast.makeText(activity, "Vérifiez votre connexion internet. ", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @TargetApi(21)
    @Override
    protected void onPostExecute(Void aVoid) {
        activity.application = MyApplication.getInstance();
        // Duration is read only after a successful prepare, when the player can report it.
        activity.duration = activity.mediaPlayer.getDuration();
        activity.mediaPlayer.setOnBufferingUpdateListener(activity);
        activity.mediaPlayer.setOnCompletionListener(activity);
        activity.mediaPlayer.start();
        activity.playPauseButton = (ImageView) activity.findViewById(R.id.ButtonTestPlayPause);
        activity.playPauseButton.setImageResource(R.drawable.pause);
        activity.updateSeekProgress();
        Bundle extras = new Bundle();
        extras.putString("title", activity.title);
        // The service is started only after playback has begun, so it is never told to play an
        // unprepared player.
        Intent intent = new Intent(activity.getApplicationContext(), MediaPlayerService.class);
        intent.putExtras(extras);
        intent.setAction("action_play");
        activity.startService(intent);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
