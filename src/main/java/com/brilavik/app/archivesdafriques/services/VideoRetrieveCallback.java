/*
 * Handles the response of the getVideos request. It parses a JSON array of items and inserts those
 * of type Video or Album Vidéo that are not yet stored, through RetrieveService's daoSession. A
 * single DataRefreshEvent is posted when processing ends: on network failure, on an error status,
 * after the last item, for an empty array, or after an exception.
 */
package com.brilavik.app.archivesdafriques.services;

import android.util.Log;

import com.brilavik.app.archivesdafriques.events.DataRefreshEvent;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import greendao.Video;
import greendao.VideoAlbum;
import greendao.VideoAlbumDao;
import greendao.VideoDao;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;

class VideoRetrieveCallback implements Callback {
    final RetrieveService service;

    VideoRetrieveCallback(RetrieveService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.e("Retrieve videos", "request failed. " + e.getMessage());
        de.greenrobot.event.EventBus.getDefault().post(new DataRefreshEvent());
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // A non-successful status skips parsing and closes the body below, while the success path
        // closes it through string().
        if (response.isSuccessful()) {

            // The body must be a top-level JSON array; anything else throws JSONException and goes
            // to the catch block.
            try {

                // Get the response as string
                String jsonData = response.body().string();


                // Create an array to hold output
                JSONArray data = new JSONArray(jsonData);

                Long nid;
                String type;

                for (int i = 0; i < data.length(); i++) {
                    // getLong and getString throw if a key is missing, which ends the loop at that
                    // item; items processed earlier stay inserted.
                    nid = data.getJSONObject(i).getLong("nid");
                    type = data.getJSONObject(i).getString("type");


                    // Insert videos and video albums not yet stored
                    if (type.equals("Video") && service.daoSession.getVideoDao().queryBuilder().where(VideoDao.Properties.OwnerId.eq(nid)).list().isEmpty()) {
                        // Videos are deduplicated by ownerId against the item nid, so an item
                        // already stored is skipped without being updated.
                        Video video = new Video();

                        // The video's nid takes albumId while the item nid goes to ownerId, which
                        // the check above compares.
                        video.setNid(data.getJSONObject(i).getLong("albumId"));
                        video.setUrl(data.getJSONObject(i).getString("albumCover"));

                        video.setOwnerId(nid);

                        video.setViewCount(data.getJSONObject(i).getInt("position"));

                        // This second setUrl replaces the albumCover value set above, so the
                        // stored url is the item's cover field.
                        video.setUrl(data.getJSONObject(i).getString("cover"));
                        video.setCover(data.getJSONObject(i).getString("albumCover_medium"));
                        video.setCoverThumbnail(data.getJSONObject(i).getString("albumCover_small"));
                        video.setDescription(data.getJSONObject(i).getString("description"));
                        video.setTitle(data.getJSONObject(i).getString("title"));
                        video.setCoverMedium(data.getJSONObject(i).getString("video"));
                        // A date not in day/month/year form throws ParseException, caught below,
                        // which posts the refresh and skips the remaining items.
                        video.setCreationDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(data.getJSONObject(i).getString("creationDate")));

                        service.daoSession.insert(video);

                        Log.d("insert video", video.getTitle());
                    } else if (type.equals("Album Vid\u00e9o") && service.daoSession.getVideoAlbumDao().queryBuilder().where(VideoAlbumDao.Properties.Nid.eq(nid)).list().isEmpty()) {
                        VideoAlbum album = new VideoAlbum();

                        album.setCover(data.getJSONObject(i).getString("albumCover"));
                        album.setCoverMedium(data.getJSONObject(i).getString("albumCover_medium"));
                        album.setCoverThumbnail(data.getJSONObject(i).getString("albumCover_small"));
                        album.setDescription(data.getJSONObject(i).getString("description"));
                        album.setTitle(data.getJSONObject(i).getString("title"));

                        SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        // Albums store the item nid itself, while videos keep it in ownerId.
                        album.setNid(nid);
                        album.setCreationDate(dt.parse(data.getJSONObject(i).getString("creationDate")));

                        service.daoSession.insert(album);

                        Log.d("insert video Album", album.getTitle());
                    }

                    // The refresh event is sent after the last item; an empty array or an
                    // exception mid-list sends it below.
                    if (i == data.length() - 1) {
                        de.greenrobot.event.EventBus.getDefault().post(new DataRefreshEvent());
                    }
                }
                // An empty array never enters the loop, so the refresh is posted here instead.
                if (data.length() == 0) {
                    de.greenrobot.event.EventBus.getDefault().post(new DataRefreshEvent());
                }

            } catch (Exception e) {
                Log.e("insert video exception", e.toString());
                // Posted so that a parse or insert error still ends with one refresh event.
                de.greenrobot.event.EventBus.getDefault().post(new DataRefreshEvent());
            }


        } else {
            Log.e("Response Error", response.toString());
            response.body().close();
            de.greenrobot.event.EventBus.getDefault().post(new DataRefreshEvent());
        }
    }

}
