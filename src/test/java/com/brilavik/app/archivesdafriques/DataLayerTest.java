package com.brilavik.app.archivesdafriques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilavik.app.archivesdafriques.utils.MyApplication;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import greendao.DaoSession;
import greendao.Podcast;
import greendao.PodcastAlbum;
import greendao.PodcastAlbumDao;
import greendao.PodcastDao;
import greendao.Video;
import greendao.VideoAlbum;
import greendao.VideoAlbumDao;
import greendao.VideoDao;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void storesWhatTheSyncStoresAndReadsItBackAsTheScreensDo() {
        DaoSession session = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
        for (int i = 1; i <= 9; i++) {
            PodcastAlbum album = new PodcastAlbum();
            album.setNid(100L + i);
            album.setTitle("Album " + i);
            album.setCoverSmall("small" + i);
            album.setCreationDate(new Date(i * 86400000L));
            session.insert(album);
        }
        for (long nid : new long[]{12, 11, 13}) {
            Podcast podcast = new Podcast();
            podcast.setNid(nid);
            podcast.setAlbumId(105L);
            podcast.setTitle("Podcast " + nid);
            podcast.setAudio("http://127.0.0.1/a" + nid + ".mp3");
            session.insert(podcast);
        }
        VideoAlbum videoAlbum = new VideoAlbum();
        videoAlbum.setNid(200L);
        videoAlbum.setTitle("Videos");
        session.insert(videoAlbum);
        for (int position : new int[]{2, 1}) {
            // as VideoRetrieveCallback stores it: album nid in nid, own nid in ownerId,
            // position in viewCount, playable URL in coverMedium
            Video video = new Video();
            video.setNid(200L);
            video.setOwnerId(300L + position);
            video.setViewCount(position);
            video.setCoverMedium("http://127.0.0.1/v" + position + ".mp4");
            session.insert(video);
        }

        // HomeFragment: the newest seven albums
        List<PodcastAlbum> newest = session.getPodcastAlbumDao().queryBuilder()
                .orderDesc(PodcastAlbumDao.Properties.CreationDate).limit(7).list();
        assertEquals(7, newest.size());
        assertEquals("Album 9", newest.get(0).getTitle());
        // PodcastsListActivity: the album by its nid, its podcasts in nid order
        PodcastAlbum album = session.getPodcastAlbumDao().queryBuilder()
                .where(PodcastAlbumDao.Properties.Nid.eq(105L)).list().get(0);
        assertEquals("small5", album.getCoverSmall());
        List<Podcast> podcasts = session.getPodcastDao().queryBuilder()
                .where(PodcastDao.Properties.AlbumId.eq(album.getNid()))
                .orderAsc(PodcastDao.Properties.Nid).list();
        assertEquals(3, podcasts.size());
        assertEquals("Podcast 11", podcasts.get(0).getTitle());
        assertEquals(1, session.getPodcastDao().queryBuilder()
                .where(PodcastDao.Properties.Audio.eq("http://127.0.0.1/a13.mp3")).list().size());
        // VideoListActivity: the album's videos in their position order
        List<Video> videos = session.getVideoDao().queryBuilder()
                .where(VideoDao.Properties.Nid.eq(200L))
                .orderAsc(VideoDao.Properties.ViewCount).list();
        assertEquals(Long.valueOf(301L), videos.get(0).getOwnerId());
        assertTrue(session.getVideoAlbumDao().queryBuilder()
                .where(VideoAlbumDao.Properties.Nid.eq(200L)).list().size() == 1);
    }
}
