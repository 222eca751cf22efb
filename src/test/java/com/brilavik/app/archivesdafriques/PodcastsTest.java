/*
 * Robolectric tests of the podcast screens, run with AppHost's media-session shadow. Each test
 * goes through the same helpers: launch starts the servers and opens main, albums opens the grid
 * from the drawer, open taps an album, and row finds a podcast's views in the album's list.
 * Playback and downloads are checked through MyApplication's static media player and its
 * download-progress map, the player notification under id 1, and the podcasts reread from
 * greenDAO. The catalog's albums have nids 101 to 103, listed newest first, so open(nid) taps
 * position 103 - nid.
 */
package com.brilavik.app.archivesdafriques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilavik.app.archivesdafriques.services.KillNotificationsService;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import greendao.Podcast;
import greendao.PodcastAlbum;
import greendao.PodcastDao;

/** Podcasts: albums, an album's list, download, the player and its notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.MediaSessions.class)
public class PodcastsTest {

    /**
     * Cast to MyApplication wherever the DAO session is needed.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppHost.stopServers();
    }

    @Test
    @Config(qualifiers = "w320dp-h320dp") // short, so that the list scrolls
    public void theDrawersPodcastsShowsTheAlbumsNewestFirstAndATapOpensTheAlbum() {
        Activity main = launch();
        AdapterView<?> grid = albums(main);
        // catalog.json's albums are dated in nid order
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Position i holds nid 103 - i: 0 holds 103, 1 holds 102 and 2 holds 101.
            assertEquals(103L - i, (long) ((PodcastAlbum) grid.getAdapter().getItem(i)).getNid());
        }

        // Position 1 is album 102.
        PodcastAlbum album = (PodcastAlbum) grid.getAdapter().getItem(1);
        Activity list = open(grid, main, 1);
        assertEquals(album.getTitle() + "\n", AppHost.texts(list.findViewById(R.id.title)));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.scroll);
        // Album 102 lists podcasts 121 and 122 in that order; each text in the expected strings
        // ends in a newline.
        assertEquals(podcast(121).getTitle() + "\n" + podcast(122).getTitle() + "\n", AppHost.texts(rows));
        // With the short screen, the second row must still show below the header before any
        // scrolling.
        assertTrue(AppHost.uncovered(rows.getChildAt(1), list.findViewById(R.id.header)));

        // the cover loads; the header moves up as the list scrolls, the cover at half pace
        AppHost.waitFor(1000);
        ImageView cover = (ImageView) list.findViewById(R.id.image_header);
        assertTrue(loaded(cover));
        View header = list.findViewById(R.id.header);
        float top = header.getTranslationY();
        rows.scrollBy(0, 40);
        AppHost.settle();
        // The header moves by the full scroll distance while the cover moves by half of it: 40 px
        // of scrolling gives top - 40 and -20, each within 0.5 px.
        assertEquals(top - 40, header.getTranslationY(), 0.5f);
        assertEquals(-20, cover.getTranslationY(), 0.5f);

        // The info button opens a MaterialDialog with the album's title and description.
        list.findViewById(R.id.infoImage).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(album.getTitle(), dialog.getTitleView().getText().toString());
        assertEquals(album.getDescription(), dialog.getContentView().getText().toString());
    }

    @Test
    public void aRowsBarDownloadsThePodcastHidesWhenDoneAndThePlayerTakesTheFile() {
        Activity list = open(101);
        Podcast podcast = podcast(111);
        download(list, podcast);

        File file = stored("podcast-111.wav");
        // The stored file has the same length as the stub served for podcast 111.
        assertEquals(new File("stubs/standin/media/podcast-111.wav").length(), file.length());
        // After the download, the podcast's author field holds the file's absolute path.
        assertEquals(file.getAbsolutePath(), podcast(111).getAuthor());
        assertFalse(MyApplication.getDownloadProgress().containsKey(podcast.getTitle()));
        // the bar went full with the last progress event, then hid
        assertEquals(View.GONE, row(list, podcast, R.id.dpv3).getVisibility());

        // Registering the local path lets the shadow media player prepare the file.
        AppHost.registerMedia(file.getAbsolutePath());
        play(list, podcast);
        MediaPlayer media = MyApplication.getMediaPlayer();
        // The player's source is the local file, not the podcast's remote URL.
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), shadowOf(media).getDataSource());
        assertTrue(media.isPlaying());
    }

    @Test
    public void aDownloadTheServerHasNoAudioForLeavesNoFileAndNoProgress() {
        Activity list = open(101);
        Podcast missing = podcast(111);
        // Pointing the audio URL at 119, for which the server has nothing, and saving it makes the
        // download use that URL.
        missing.setAudio(missing.getAudio().replace("111", "119"));
        ((MyApplication) app).getDaoSession().update(missing);
        download(list, missing);

        assertFalse(stored("podcast-119.wav").exists());
        // A failed download leaves the author field unset.
        assertNull(podcast(111).getAuthor());
        assertFalse(MyApplication.getDownloadProgress().containsKey(missing.getTitle()));
    }

    @Test
    public void tappingAPodcastPlaysItAndItsNotificationAndMediaButtonsPauseAndResume() throws Exception {
        Activity list = open(101);
        Podcast podcast = podcast(112);
        // The remote URL is registered so the shadow player can prepare it without a file.
        AppHost.registerMedia(podcast.getAudio());
        Activity player = play(list, podcast);

        MediaPlayer media = MyApplication.getMediaPlayer();
        assertTrue(media.isPlaying());
        assertEquals(podcast.getTitle() + "\n", AppHost.texts(player.findViewById(R.id.title)));
        assertTrue(loaded((ImageView) player.findViewById(R.id.cover)));
        ImageView button = (ImageView) player.findViewById(R.id.ButtonTestPlayPause);
        assertEquals(R.drawable.pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        // Only the playing podcast's row shows the equalizer.
        assertEquals(View.VISIBLE, row(list, podcast, R.id.equalizer_view).getVisibility());
        assertEquals(View.GONE, row(list, podcast(111), R.id.equalizer_view).getVisibility());

        // the seek bar follows the position; a touch at its middle seeks
        SeekBar seekBar = (SeekBar) player.findViewById(R.id.SeekBarTestPlay);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(10, seekBar.getProgress(), 1);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at half the bar's width make a tap at its middle.
            seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, seekBar.getWidth() / 2f, 1, 0));
        }
        ShadowLooper.idleMainLooper();
        // The tap lands near 50, within 2, and the player seeks to 600 ms per step, about 30000
        // ms.
        assertEquals(50, seekBar.getProgress(), 2);
        assertEquals(600 * seekBar.getProgress(), media.getCurrentPosition());

        button.performClick();
        // The button toggles playback and swaps its icon between pause and play.
        assertFalse(media.isPlaying());
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(media.isPlaying());

        Notification shown = notification();
        assertEquals(podcast.getTitle(), shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification's first action is titled for what it does next: "pause" while playing
        // and "play" while paused.
        assertEquals("pause", shown.actions[0].title);
        send(shown.actions[0].actionIntent);
        assertFalse(media.isPlaying());
        assertEquals("play", notification().actions[0].title);
        send(notification().actions[0].actionIntent);
        assertTrue(media.isPlaying());

        // a headset's play/pause button, handed to MediaReceiver
        for (boolean playing : new boolean[]{false, true}) {
            // Starting from playing, the first press pauses and the second resumes, and the
            // notification action follows each time.
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
            AppHost.settle();
            assertEquals(playing, media.isPlaying());
            assertEquals(playing ? "pause" : "play", notification().actions[0].title);
        }
    }

    @Test
    public void swipingTheNotificationAwayStopsPlaybackAndAVideoStartCancelsIt() throws Exception {
        Activity list = open(101);
        Podcast podcast = podcast(113);
        AppHost.registerMedia(podcast.getAudio());
        play(list, podcast);
        // deleteIntent is what a swipe fires: it stops playback, removes notification 1 and hides
        // the row's equalizer.
        send(notification().deleteIntent);
        assertFalse(MyApplication.getMediaPlayer().isPlaying());
        assertNull(notification());
        assertEquals(View.GONE, row(list, podcast, R.id.equalizer_view).getVisibility());

        // the same podcast plays again, then a video's start stops it
        play(list, podcast);
        assertTrue(MyApplication.getMediaPlayer().isPlaying());
        // Starting KillNotificationsService stops playback and removes the notification.
        app.startService(new Intent(app, KillNotificationsService.class));
        AppHost.settle();
        assertFalse(MyApplication.getMediaPlayer().isPlaying());
        assertNull(notification());
    }

    @Test
    public void aPodcastThatCannotBeLoadedClosesThePlayerWithAMessageAndLoadsAgainOnTheNextTap() {
        Activity list = open(101);
        Podcast podcast = podcast(112);
        // Every prepare of this URL now throws, so each tap meets the same failure.
        ShadowMediaPlayer.addException(DataSource.toDataSource(podcast.getAudio()), new IOException("no network"));
        for (int tap = 0; tap < 2; tap++) {
            // Each of the two taps closes the player with the connection toast and posts no
            // notification, so the second tap tries to load again.
            assertTrue(play(list, podcast).isFinishing());
            assertEquals("Vérifiez votre connexion internet. ", ShadowToast.getTextOfLatestToast());
            assertNull(notification());
        }
    }

    @Test
    public void withAudioFocusRefusedThePodcastPlaysWithoutItsNotification() {
        Activity list = open(101);
        Podcast podcast = podcast(111);
        AppHost.registerMedia(podcast.getAudio());
        // The next audio-focus request fails; playback still starts, but no notification is
        // posted.
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        play(list, podcast);
        assertTrue(MyApplication.getMediaPlayer().isPlaying());
        assertNull(notification());
    }

    private static Activity launch() {
        AppHost.startServers();
        AppHost.emulatePlayerStates();
        Activity main = AppHost.launch();
        // A 1500 ms wait lets the launch finish before the drawer is used.
        AppHost.waitFor(1500);
        return main;
    }

    // the drawer's Podcasts: the albums grid
    private static AdapterView<?> albums(Activity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_podcasts, 0);
        AppHost.settle();
        return (AdapterView<?>) main.findViewById(R.id.grid_view_audios);
    }

    // taps an album
    private static Activity open(AdapterView<?> grid, Activity main, int position) {
        // The clicked position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Activity list = AppHost.follow(main);
        AppHost.settle();
        return list;
    }

    // the album with that nid, from the launcher
    private static Activity open(long nid) {
        Activity main = launch();
        // For example, nid 101 gives position 2, the last album.
        return open(albums(main), main, (int) (103 - nid));
    }

    // taps the row's bar
    private static void download(Activity list, Podcast podcast) {
        row(list, podcast, R.id.dpv3).performClick();
        AppHost.settle();
        // A 2000 ms wait lets the download and its progress events finish.
        AppHost.waitFor(2000);
    }

    // taps the row's title
    private static Activity play(Activity list, Podcast podcast) {
        row(list, podcast, R.id.title_item).performClick();
        Activity player = AppHost.follow(list);
        // A 1500 ms wait lets the player prepare and start.
        AppHost.waitFor(1500);
        return player;
    }

    // a view of the podcast's row, which is on screen below the header
    private static View row(Activity list, Podcast podcast, int id) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.scroll);
        // The search begins at child 1 and has no end bound, so the podcast must be among the
        // laid-out rows.
        int i = 1;
        while (!((TextView) rows.getChildAt(i).findViewById(R.id.title_item)).getText().toString().equals(podcast.getTitle())) {
            i++;
        }
        // The row must not sit under the header, or tapping its views would not test what a user
        // can reach.
        assertTrue(AppHost.uncovered(rows.getChildAt(i), list.findViewById(R.id.header)));
        return rows.getChildAt(i).findViewById(id);
    }

    // Glide put the loaded image in (after its cross-fade from a placeholder)
    private static boolean loaded(ImageView view) {
        Drawable image = view.getDrawable();
        // Layer 1 of a TransitionDrawable is the image being faded in; without the cross-fade, the
        // drawable itself is checked.
        return (image instanceof TransitionDrawable ? ((TransitionDrawable) image).getDrawable(1) : image)
                instanceof GlideBitmapDrawable;
    }

    private Notification notification() {
        // The player notification uses id 1; the result is null when none is posted.
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(1);
    }

    // a notification's button, or its swipe
    private static void send(PendingIntent intent) throws Exception {
        intent.send();
        AppHost.settle();
    }

    // where the app keeps a downloaded podcast
    private static File stored(String name) {
        // Downloads go under archivesdafrique/podcasts on external storage.
        return new File(Environment.getExternalStorageDirectory(), "archivesdafrique/podcasts/" + name);
    }

    // the podcast as stored
    private Podcast podcast(long nid) {
        PodcastDao dao = ((MyApplication) app).getDaoSession().getPodcastDao();
        Podcast podcast = dao.queryBuilder().where(PodcastDao.Properties.Nid.eq(nid)).unique();
        // refresh reloads the entity from the database, so changes made by the app, such as the
        // author path after a download, are seen.
        dao.refresh(podcast);
        return podcast;
    }
}
