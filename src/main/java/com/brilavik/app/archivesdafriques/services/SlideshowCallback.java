/*
 * Slides arrive as a JSON array of objects with the title under "titre", plus an album id and
 * three image sizes. Unlike the other callbacks, each new slide is inserted through the
 * SlideshowDao itself rather than through the session's generic insert. One refresh event follows
 * a pass that runs without an exception, whether or not any slide was new.
 */
package com.brilavik.app.archivesdafriques.services;

import android.util.Log;

import com.brilavik.app.archivesdafriques.events.DataRefreshEvent;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import greendao.Slideshow;
import greendao.SlideshowDao;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

/**
 * Parses the slideshow response and inserts each slide whose title is not stored yet, then posts a
 * refresh event; a failure posts none.
 */
class SlideshowCallback implements Callback {
    /**
     * Supplies the daoSession that holds the slideshow table.
     */
    final RetrieveService retrieveService;

    SlideshowCallback(RetrieveService retrieveService) {
        this.retrieveService = retrieveService;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.e("Retrieve slideshow", "request failed. " + e.getMessage());
    }

    @Override
    public void onResponse(Response response) {
        if (response.isSuccessful()) {
            try {
                JSONArray jsonArray = new JSONArray(response.body().string());

                for (int i = 0; i < jsonArray.length(); i++) {

                    // The title is matched exactly against the stored Title column, so a title
                    // differing only in case counts as new.
                    String title = jsonArray.getJSONObject(i).getString("titre");

                        List list1 = retrieveService.daoSession
                                .getSlideshowDao()
                                .queryBuilder().where(SlideshowDao.Properties.Title.eq(title)).list();

                        if (list1.isEmpty()) {
                            Slideshow slideshow = new Slideshow();

                            // The album id is stored as a string here, whereas podcasts read it as
                            // a long.
                            slideshow.setAlbumId(jsonArray.getJSONObject(i).getString("albumId"));
                            slideshow.setTitle(jsonArray.getJSONObject(i).getString("titre"));
                            slideshow.setImage(jsonArray.getJSONObject(i).getString("image"));
                            slideshow.setImageMedium(jsonArray.getJSONObject(i).getString("image_medium"));
                            slideshow.setImageSmall(jsonArray.getJSONObject(i).getString("image_small"));

                            retrieveService.daoSession
                                    .getSlideshowDao()
                                    .insert(slideshow);
                            Log.d("insert SlideShow", slideshow.getTitle());
                        }
                }
                // Posted once, after the loop, even when every slide was already stored.
                de.greenrobot.event.EventBus.getDefault().post(new DataRefreshEvent());
            } catch (Exception e) {
                // Any exception skips the refresh event; slides inserted before it stay stored.
                Log.e("insert SlideShow Except", e.toString());
            }
        } else {
            // An error status also posts no refresh event.
            Log.e("Response Error", response.toString());
        }
    }

}
