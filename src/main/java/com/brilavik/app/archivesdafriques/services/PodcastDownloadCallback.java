package com.brilavik.app.archivesdafriques.services;

import android.os.Environment;
import android.util.Log;

import com.brilavik.app.archivesdafriques.events.DataRefreshEvent;
import com.brilavik.app.archivesdafriques.events.DownloadProgressEvent;
import com.brilavik.app.archivesdafriques.events.PodcastHolder;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import greendao.Podcast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes the podcast response to external storage and stores the file path in the podcast's author
 * field, which marks a finished download.
 */
class PodcastDownloadCallback implements Callback {
    final DownloadPodcastService service;
    // The podcast of this request; the service's field is overwritten by the next download.
    final Podcast podcast;

    PodcastDownloadCallback(DownloadPodcastService service, Podcast podcast) {
        this.service = service;
        this.podcast = podcast;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.e("Download podcast", "request failed. " + e.getMessage());
        // A failed request sends a refresh event so listeners can update.
        de.greenrobot.event.EventBus.getDefault().post(new DataRefreshEvent());
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            Log.e("Download podcast", "request succesfull. " + response.toString());

            if (!MyApplication.isExternalStorageWritable() || !MyApplication.isExternalStorageReadable()) {

                Log.e("Storage pb", "Not available");

            } else {

                // The file name is the last path segment of the audio URL; one ending in "/" yields
                // an empty name.
                String fileName = podcast.getAudio().split("/")[podcast.getAudio().split("/").length - 1];
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/archivesdafrique/podcasts/", fileName);
                // Creates the folder here, so the later mkdirs() returns false and the
                // isDirectory() check decides.
                file.getParentFile().mkdirs();

                // An existing file with a stored path counts as complete; the path is stored again
                // and no download happens.
                if (file.exists() && podcast.getAuthor() != null && !podcast.getAuthor().isEmpty()) {
                    Log.e("file already exists", file.getAbsolutePath());

                    // Store the file path in the database under the flag "author"
                    podcast.setAuthor(file.getAbsolutePath());
                    service.daoSession.update(podcast);
                    de.greenrobot.event.EventBus.getDefault().post(new PodcastHolder(podcast));
                } else {
                    try {
                        //  Create the intermediate sub folders if they don't exist
                        if (!file.getParentFile().mkdirs() && !file.getParentFile().isDirectory()) {
                            Log.e("file not created", fileName);

                        } else {
                            // A file without a stored path is a partial download: delete it and start over
                            if (file.exists() && (podcast.getAuthor() == null || podcast.getAuthor().isEmpty())) {
                                file.delete();
                                file = new File(Environment.getExternalStorageDirectory().getPath() + "/archivesdafrique/podcasts/", fileName);
                            }

                            // Register the download with 0 % progress
                            HashMap<String, Integer> map = MyApplication.getDownloadProgress();
                            // The progress map is keyed by title, so two podcasts with the same
                            // title share one entry.
                            map.put(podcast.getTitle(), 0);
                            MyApplication.setDownloadProgress(map);


                            // the  buffered stream that wraps the  the InputStream from the response
                            // to provide  efficiency
                            BufferedInputStream input = new BufferedInputStream(response.body().byteStream());

                            OutputStream output = new FileOutputStream(file);

                            byte[] data = new byte[1024];

                            double total = 0;
                            int numRead ;

                            // Keep downloading until all the bytes is read
                            while ((numRead = input.read(data)) != -1) {
                                // Increment total to be displayed on the publish progress
                                total += numRead;

                                output.write(data, 0, numRead);
                                map = MyApplication.getDownloadProgress();
                                // With an unknown length (-1) this is negative, so the threshold
                                // below never publishes during the loop.
                                int prog = (int) (100.0 * (total / response.body().contentLength()));

                                // Entry 1 marks "started" for the first chunks below 1 %, so the
                                // UI shows the download at once.
                                if (prog == 0) {
                                    map.put(podcast.getTitle(), 1);
                                    de.greenrobot.event.EventBus.getDefault().post(new DownloadProgressEvent());
                                    MyApplication.setDownloadProgress(map);
                                    prog = 1;
                                } else {
                                    prog = (int) (100.0 * (total / response.body().contentLength()));
                                }

                                // Only publish the progress once it has grown by more than 5 %
                                if (MyApplication.getDownloadProgress().get(podcast.getTitle()) < prog - 5) {

                                    map.put(podcast.getTitle(), prog);
                                    MyApplication.setDownloadProgress(map);

                                    de.greenrobot.event.EventBus.getDefault().post(new DownloadProgressEvent());
                                }
                            }
                            // cleaning up things and terminate it

                            output.flush();
                            output.close();
                            input.close();

                            Log.e("file created", fileName);

                            // Store the file path in the database under the flag "author"
                            podcast.setAuthor(file.getAbsolutePath());
                            service.daoSession.update(podcast);
                            // 100 lets the list finish and hide the bar, then drop the entry.
                            map.put(podcast.getTitle(), 100);
                            MyApplication.setDownloadProgress(map);
                            de.greenrobot.event.EventBus.getDefault().post(new DownloadProgressEvent());
                        }

                    } catch (Exception e) {
                        Log.e("Donwload podcast Error", "" + e.getMessage());
                        // Incase of any error during the download process delete the file
                        // to clear tracks
                        file.delete();

                        // Finally, delete the entry from de download  progress
                        HashMap<String, Integer> map = MyApplication.getDownloadProgress();
                        // A failed download leaves no progress entry, so it no longer shows as
                        // downloading.
                        map.remove(podcast.getTitle());
                        MyApplication.setDownloadProgress(map);
                    }
                }
            }
        } else {
            // HTTP errors leave the file and progress untouched and send no event.
            Log.e("Response Error", response.toString());
        }
        response.body().close();
    }

}
