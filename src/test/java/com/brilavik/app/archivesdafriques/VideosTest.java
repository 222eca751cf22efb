/*
 * Opens video albums from the home row and the drawer, and checks their rows, free-video playback
 * and the payment choices for a paid video. Play billing is installed through AppHost, except in
 * the last test. setUp reads catalog.json, takes the first album's first video as the teaser and
 * its second as the paid one, and starts the servers; each test then launches the app itself. In
 * the list, adapter position 0 is the album header, so video i sits at position i + 1: the teaser
 * at 1, the paid video at 2. tap() sends real touch events rather than performClick, after
 * checking that the header does not cover the row.
 */
package com.brilavik.app.archivesdafriques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilavik.app.archivesdafriques.activities.SavePhoneNumberActivity;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import net.protyposis.android.mediaplayer.VideoView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import greendao.DaoSession;
import greendao.PhoneNumber;
import greendao.Video;
import greendao.VideoDao;
import standin.PlayBillingService;

/** Video albums, their video lists with Google Play prices, playback and purchase. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    private JSONObject catalog;
    // the first album, its free teaser and its first paid video
    private JSONObject album;
    private JSONObject teaser;
    private JSONObject paid;

    @Before
    public void setUp() throws Exception {
        catalog = data("catalog.json");
        album = catalog.getJSONArray("videoAlbums").getJSONObject(0);
        teaser = album.getJSONArray("videos").getJSONObject(0);
        paid = album.getJSONArray("videos").getJSONObject(1);
        // Billing is installed by each test that needs it, after the servers start and before
        // launch.
        AppHost.startServers();
    }

    @After
    public void tearDown() {
        AppHost.stopServers();
    }

    @Test
    public void albumsOpenFromTheHomeRowAndTheDrawerWithPricesAndFreeRows() throws Exception {
        AppHost.installPlayBilling();
        Activity main = AppHost.launch();
        AppHost.waitFor(1500);
        JSONObject second = catalog.getJSONArray("videoAlbums").getJSONObject(1);
        // The first album is checked through the home row before the drawer path opens the second.
        assertRows(fromHomeRow(main, album.getString("title")), album);

        // drawer, album grid
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_coffrets_videos, 0);
        AppHost.settle();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_view_videos);
        // Each grid cell is built with getView to read its text, and the cell holding the second
        // album's title is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (AppHost.texts(grid.getAdapter().getView(i, null, grid)).contains(second.getString("title"))) {
                grid.performItemClick(null, i, i);
            }
        }
        Activity list = AppHost.follow(main);
        AppHost.waitFor(1000);
        assertRows(list, second);
        // a free row's holder bound again for a paid video shows the buy label and no banner
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.scroll);
        // The holder at position 1 (the teaser) is rebound to position 2 (a paid video), as
        // recycling would do; the row must then show the buy label and hide the free banner.
        RecyclerView.ViewHolder reused = rows.findViewHolderForAdapterPosition(1);
        rows.getAdapter().bindViewHolder(reused, 2);
        assertEquals(second.getJSONArray("videos").getJSONObject(1).getString("title") + "\n"
                + list.getString(R.string.acheter) + "\n", AppHost.texts(reused.itemView));
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.free_banner).getVisibility());

        // the header's info button shows the album's description
        list.findViewById(R.id.infoImage).performClick();
        // The description must appear in the newest dialog's window.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(second.getString("description")));
    }

    @Test
    public void aFreeVideoPlaysTheStoredVideoUrlAndATouchShowsItsTitle() throws Exception {
        AppHost.installPlayBilling();
        // Every MediaPlayer shadow created is collected, so the last one is the player the video
        // screen made.
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity list = openAlbum();
        // The stored Video row is found by its owner id, which equals the teaser's nid.
        Video free = session().getVideoDao().queryBuilder()
                .where(VideoDao.Properties.OwnerId.eq(teaser.getLong("nid"))).list().get(0);
        // Its coverMedium value is registered with AppHost and must become the player's data
        // source below.
        AppHost.registerMedia(free.getCoverMedium());
        tap(list, 1);
        Activity player = AppHost.follow(list);
        AppHost.waitFor(1000);

        ShadowMediaPlayer shown = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(free.getCoverMedium()), shown.getDataSource());
        assertTrue(((VideoView) player.findViewById(R.id.vv)).isPlaying());
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (10, 10) on the player screen shows the video title as a toast.
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(free.getTitle(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googlePlayAnswersThePurchaseFlowUnpaidAndTheVideoStaysLocked() throws Exception {
        AppHost.installPlayBilling();
        Activity list = openAlbum();
        // Position 2 is the paid video; item 0 of its payment dialog is the Google Play option,
        // confirmed with the positive button.
        tap(list, 2);
        chooseItem((MaterialDialog) ShadowDialog.getLatestDialog(), 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Google Play's buy screen was started; its answer comes back to the list
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayBillingService.PACKAGE, buy.getPackage());
        // The answer is delivered with the request code of the list's last IntentSender request,
        // as the platform would return it.
        shadowOf(list).callOnActivityResult(shadowOf(list).getLastIntentSenderRequest().requestCode,
                PlayBillingService.BUY_SCREEN_RESULT, PlayBillingService.unpaidAnswer());
        AppHost.waitFor(500);

        // nothing bought: no subscription stored, the video still locked
        assertTrue(session().getCurrentSubscriptionDao().loadAll().isEmpty());
        assertLocked(list);
    }

    @Test
    public void aRecordedPurchaseThatNoKeyVerifiesLeavesTheVideoLocked() throws Exception {
        AppHost.installPlayBilling();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The recorded product id is the package name, a dot and the paid video's nid.
        AppHost.playBilling.recordPurchase(pkg, pkg + "." + paid.getLong("nid"));
        Activity list = openAlbum();
        // Although the purchase is recorded, the row still reads as unbought.
        assertLocked(list);
    }

    @Test
    public void theAirtimeChoiceOpensTheNumberScreenWithTheVideoOrTheStoredNumber() throws Exception {
        AppHost.installPlayBilling();
        Activity list = openAlbum();
        tap(list, 2);
        // Item 1 of the payment dialog is the airtime option.
        chooseItem((MaterialDialog) ShadowDialog.getLatestDialog(), 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SavePhoneNumberActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default of getLongExtra makes a missing extra fail the check.
        assertEquals(paid.getLong("nid"), intent.getLongExtra("id_video", -1));

        // Once a phone number is stored, the same choice passes its id and no video id.
        PhoneNumber phone = new PhoneNumber(null, "22790000001", "1234", 1L, 1L);
        session().getPhoneNumberDao().insert(phone);
        tap(list, 2);
        chooseItem((MaterialDialog) ShadowDialog.getLatestDialog(), 1);
        intent = shadowOf(list).getNextStartedActivity();
        assertEquals((long) phone.getId(), intent.getLongExtra("phone_number_id", -1));
        assertFalse(intent.hasExtra("id_video"));
    }

    @Test
    public void withoutGooglePlayTheListHasNoPricesAndATapAsksForTheConnection() throws Exception {
        // Billing is not installed here.
        Activity list = openAlbum();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.scroll);
        // Without billing, the teaser row hides its buy view.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buy).getVisibility());
        tap(list, 1);
        // The tap starts no activity and only shows the connection toast.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("Vérifiez votre connexion internet.", ShadowToast.getTextOfLatestToast());
    }

    // Launches the app, lets the sync run and opens the first album through its home row
    private Activity openAlbum() throws Exception {
        Activity main = AppHost.launch();
        AppHost.waitFor(1500);
        return fromHomeRow(main, album.getString("title"));
    }

    private static Activity fromHomeRow(Activity main, String title) {
        // Only attached children are searched, so the album must be laid out in the row; there is
        // no break, so every matching child is clicked.
        RecyclerView row = (RecyclerView) main.findViewById(R.id.coffrets_horizontal_recyclerview);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (AppHost.texts(row.getChildAt(i)).contains(title)) {
                row.getChildAt(i).performClick();
            }
        }
        Activity list = AppHost.follow(main);
        AppHost.waitFor(1000);
        return list;
    }

    // The album's title in the header, then each video in position order: free ones with the free
    // label, the others (sold on Google Play) with the buy label
    private static void assertRows(Activity list, JSONObject shown) throws Exception {
        assertTrue(AppHost.texts(list.findViewById(R.id.header)).contains(shown.getString("title")));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.scroll);
        JSONArray videos = shown.getJSONArray("videos");
        // One row per video plus the header.
        assertEquals(videos.length() + 1, rows.getAdapter().getItemCount());
        for (int i = 0; i < videos.length(); i++) {
            String title = videos.getJSONObject(i).getString("title").toLowerCase();
            // A video counts as free when its lowercased title contains "démo", "demo" or
            // "teaser"; for example, "Teaser 1" expects the free label.
            boolean free = title.contains("démo") || title.contains("demo") || title.contains("teaser");
            String label = list.getString(free ? R.string.free : R.string.acheter);
            assertEquals(videos.getJSONObject(i).getString("title") + "\n" + label + "\n",
                    AppHost.texts(rows.findViewHolderForAdapterPosition(i + 1).itemView));
            // Each video row must also be clear of the header.
            assertTrue(AppHost.uncovered(rows.findViewHolderForAdapterPosition(i + 1).itemView, list.findViewById(R.id.header)));
        }
    }

    // The paid video's row shows the buy label, and a tap asks for a payment instead of playing
    private void assertLocked(Activity list) throws Exception {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.scroll);
        assertTrue(AppHost.texts(rows.findViewHolderForAdapterPosition(2).itemView).contains(list.getString(R.string.acheter)));
        tap(list, 2);
        // Instead of playing, the tap opens a dialog naming Google Play and starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Google Play"));
    }

    // A single tap on the list row at the adapter position, which is on screen below the header
    private static void tap(Activity list, int position) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.scroll);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(AppHost.uncovered(row, list.findViewById(R.id.header)));
        // The touch lands at the row's centre; getX and getY are relative to the parent, so these
        // are RecyclerView coordinates.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The down and up events share one down time and come 50 ms apart, well under the
        // long-press timeout.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
    }

    private static void chooseItem(MaterialDialog dialog, int index) {
        // Settles before clicking so the item's holder is laid out, and after so the click's
        // effects have run.
        AppHost.settle();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(index).itemView.performClick();
        AppHost.settle();
    }

    private static DaoSession session() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    private static JSONObject data(String name) throws Exception {
        return new JSONObject(new java.util.Scanner(VideosTest.class.getResourceAsStream("/standin/" + name), "UTF-8")
                .useDelimiter("\\A").next());
    }
}
