/*
 * Handles the reply to a podcast request, a JSON array of entries. Each entry whose "type" is
 * "Podcast" or "Podcast album" is stored through the RetrieveService's greenDAO session, unless a
 * row with the same nid already exists in the table for that type. Entries with any other type are
 * passed over. A network failure, an error status, an exception while storing and a normal pass
 * each end by posting a DataRefreshEvent on the default EventBus, so listeners get the same signal
 * however the request ends.
 */
package com.brilavik.app.archivesdafriques.services;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import greendao.Podcast;
import greendao.PodcastAlbum;
import greendao.PodcastAlbumDao;
import greendao.PodcastDao;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import de.greenrobot.event.EventBus;
import com.brilavik.app.archivesdafriques.events.DataRefreshEvent;

class PodcastCallback implements Callback {
    /**
     * Supplies the daoSession used for every lookup and insert; the callback keeps no other state.
     */
    final RetrieveService retrieveService;

    PodcastCallback(RetrieveService retrieveService) {
        this.retrieveService = retrieveService;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.e("Retrieve podcasts", "request failed. " + e.getMessage());
        // Posted even though nothing was stored, so listeners are signalled as they are after a
        // successful pass.
        EventBus.getDefault().post(new DataRefreshEvent());
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            try {
                // One bad entry throws out of the loop into the catch below, so entries after it
                // are skipped.
                JSONArray podcastJsonArray = new JSONArray(response.body().string());

                for (int i = 0; i < podcastJsonArray.length(); i++) {
                    // The nid is the duplicate key, and an existing row is never updated: a known
                    // nid means the entry is left as it is. The type match below is exact and
                    // case-sensitive.
                    Long nid = podcastJsonArray.getJSONObject(i).getLong("nid");
                    String type = podcastJsonArray.getJSONObject(i).getString("type");

                    if (type.equals("Podcast")) {
                        // Only whether the list is empty matters here; the matching rows
                        // themselves are not used.
                        List list1 = retrieveService.daoSession.getPodcastDao().queryBuilder().where(PodcastDao.Properties.Nid.eq(nid)).list();
                        if (list1.isEmpty()) {
                            Podcast podcast = new Podcast();
                            podcast.setAlbumId(podcastJsonArray.getJSONObject(i).getLong("albumId"));
                            podcast.setCover(podcastJsonArray.getJSONObject(i).getString("albumCover"));
                            podcast.setCoverMedium(podcastJsonArray.getJSONObject(i).getString("albumCover_medium"));
                            podcast.setCoverSmall(podcastJsonArray.getJSONObject(i).getString("albumCover_small"));
                            podcast.setNid(nid);
                            podcast.setCover(podcastJsonArray.getJSONObject(i).getString("cover"));
                            podcast.setDescription(podcastJsonArray.getJSONObject(i).getString("description"));
                            podcast.setTitle(podcastJsonArray.getJSONObject(i).getString("title"));
                            podcast.setAudio(podcastJsonArray.getJSONObject(i).getString("audio"));
                            // The text must be day first, then month, then a four-digit year. Any
                            // other layout throws a ParseException, which the catch below handles
                            // by stopping the loop.
                            podcast.setCreationDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(podcastJsonArray.getJSONObject(i).getString("creationDate")));
                            // The generic session insert picks the Podcast table from the entity's
                            // class.
                            retrieveService.daoSession.insert(podcast);
                            Log.d("insert Podcast", podcast.getTitle());
                        }
                    } else if(type.equals("Podcast album")) {
                        // Albums are checked against their own table, so a podcast and an album
                        // may share a nid.
                        List list1 = retrieveService.daoSession.getPodcastAlbumDao().queryBuilder().where(PodcastAlbumDao.Properties.Nid.eq(nid)).list();
                        if (list1.isEmpty()) {
                            PodcastAlbum podcastAlbum = new PodcastAlbum();
                            podcastAlbum.setCover(podcastJsonArray.getJSONObject(i).getString("albumCover"));
                            podcastAlbum.setCoverMedium(podcastJsonArray.getJSONObject(i).getString("albumCover_medium"));
                            podcastAlbum.setCoverSmall(podcastJsonArray.getJSONObject(i).getString("albumCover_small"));
                            podcastAlbum.setDescription(podcastJsonArray.getJSONObject(i).getString("description"));
                            podcastAlbum.setTitle(podcastJsonArray.getJSONObject(i).getString("title"));
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                            podcastAlbum.setNid(nid);
                            // Uses the same day-first layout as podcasts.
                            podcastAlbum.setCreationDate(format.parse(podcastJsonArray.getJSONObject(i).getString("creationDate")));
                            retrieveService.daoSession.insert(podcastAlbum);
                            Log.d("insert Podcast Album", podcastAlbum.getTitle());
                        }
                    }
                    // notify listeners once the last entry has been handled
                    if (i == podcastJsonArray.length()-1) {
                        // If an earlier entry throws, this line is never reached, and the catch
                        // posts the event instead.
                        EventBus.getDefault().post(new DataRefreshEvent());
                    }
                }
                // an empty list has no last entry to notify after
                if (podcastJsonArray.length() == 0) {
                    EventBus.getDefault().post(new DataRefreshEvent());
                }
            } catch (Exception e) {
                // Rows inserted before the exception stay stored.
                Log.e("insert Podcast Except", e.toString());
                EventBus.getDefault().post(new DataRefreshEvent());
            }
        } else {
            Log.e("Response Error", response.toString());
            // The body is closed here because it is never read on this path.
            response.body().close();
            EventBus.getDefault().post(new DataRefreshEvent());
        }
    }

}
