/*
 * Checks what RetrieveService stores and posts when the app starts, comparing greenDAO row counts
 * with the catalog.json and billing.json resources under /standin/. stored() returns nine counts
 * in a fixed order (podcasts, podcast albums, videos, video albums, slides, countries, services,
 * subscriptions, response codes), and each expected array follows that order. Refreshes counts
 * DataRefreshEvent deliveries for the tests that register it; tearDown unregisters it and stops
 * the servers. One test stops the content server and serves the podcast and video lists from its
 * own HttpServer, scripted round by round.
 */
package com.brilavik.app.archivesdafriques;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brilavik.app.archivesdafriques.activities.MainActivity;
import com.brilavik.app.archivesdafriques.events.DataRefreshEvent;
import com.brilavik.app.archivesdafriques.services.RetrieveService;
import com.brilavik.app.archivesdafriques.utils.MyApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import greendao.CurrentSubscription;
import greendao.DaoSession;
import greendao.PhoneNumber;
import greendao.Subscription;
import greendao.SubscriptionDao;

/** RetrieveService's sync against the stand-in servers, as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /** Counts the refresh events the bus delivers. */
    public static class Refreshes {
        int count;

        /**
         * EventBus 2 finds onEvent methods by name, and the MainThread suffix has it deliver the
         * event on the main thread.
         */
        public void onEventMainThread(DataRefreshEvent event) {
            count++;
        }
    }

    /**
     * JUnit makes a new test instance for each test, so the count starts at 0 in each.
     */
    private final Refreshes refreshes = new Refreshes();

    @After
    public void tearDown() {
        // Runs after every test, including those that never registered this subscriber.
        EventBus.getDefault().unregister(refreshes);
        AppHost.stopServers();
    }

    @Test
    public void oneSyncStoresEachKindAndASecondStoresNothingMore() throws Exception {
        AppHost.startServers();
        Activity main = AppHost.launch();
        AppHost.waitFor(1500);
        JSONObject catalog = data("catalog.json");
        JSONObject billing = data("billing.json");
        JSONArray countries = billing.getJSONArray("countries");
        // Podcasts and videos are summed over their albums' arrays, services over the countries,
        // and subscriptions over every service of every country. For example, two countries with 3
        // and 1 services give 4 services.
        long[] expected = {
                count(catalog.getJSONArray("podcastAlbums"), "podcasts"), catalog.getJSONArray("podcastAlbums").length(),
                count(catalog.getJSONArray("videoAlbums"), "videos"), catalog.getJSONArray("videoAlbums").length(),
                catalog.getJSONArray("slides").length(), countries.length(), count(countries, "service"),
                count(services(countries), "subscription"), billing.getJSONObject("codes").getJSONArray("code").length()};
        assertArrayEquals(expected, stored());

        // the home screen got the refresh: its rows hold the newest albums
        String texts = AppHost.texts(main.getWindow().getDecorView());
        for (String album : new String[]{"podcastAlbums", "videoAlbums"}) {
            for (int i = 0; i < catalog.getJSONArray(album).length(); i++) {
                assertTrue(texts.contains(catalog.getJSONArray(album).getJSONObject(i).getString("title")));
            }
        }
        // Each home row must hold one item per album in the catalog.
        assertEquals(expected[1], items(main, R.id.podcasts_horizontal_recyclerview));
        assertEquals(expected[3], items(main, R.id.coffrets_horizontal_recyclerview));

        // the next start syncs again and stores nothing more; its home screen shows the slides
        main = AppHost.show(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppHost.waitFor(1500);
        assertArrayEquals(expected, stored());
        texts = AppHost.texts(main.getWindow().getDecorView());
        // Slides carry their title under the "titre" key, not "title".
        assertTrue(texts.contains(catalog.getJSONArray("slides").getJSONObject(0).getString("titre")));
    }

    @Test
    public void aNumbersPlansFromTheBillAreStoredAsItsCurrentSubscription() throws Exception {
        AppHost.startServers();
        AppHost.launch();
        AppHost.waitFor(1500);
        // a number that holds a plan, saved as VerifyCodeClickListener saves it
        AppHost.billingServer.hold("22796000001", "Airtel Niger : 700 FCFA par mois", 20);
        // The plan's Subscription row is found by its description, so the phone gets that plan's
        // service and the service's country.
        Subscription plan = session().getSubscriptionDao().queryBuilder()
                .where(SubscriptionDao.Properties.Description.eq("Airtel Niger : 700 FCFA par mois")).list().get(0);
        PhoneNumber phone = new PhoneNumber(null, "22796000001", "1234",
                session().getServiceDao().load(plan.getServiceId()).getCountryId(), plan.getServiceId());
        // insert fills in the phone's id, which the last check compares against.
        session().getPhoneNumberDao().insert(phone);
        Application app = RuntimeEnvironment.getApplication();
        // The phoneNumber extra names the number whose plans the service fetches.
        app.startService(new Intent(app, RetrieveService.class).putExtra("phoneNumber", phone.getPhoneNumber()));
        AppHost.settle();
        AppHost.waitFor(1500);

        List<CurrentSubscription> current = session().getCurrentSubscriptionDao().loadAll();
        // Exactly one CurrentSubscription must result, tying the held plan to this phone, with an
        // end date still ahead.
        assertEquals(1, current.size());
        assertEquals(plan.getId(), current.get(0).getSubscriptionId());
        assertEquals(phone.getId(), current.get(0).getPhoneNumberId());
        assertTrue(current.get(0).getEndDate().after(new Date()));
    }

    @Test
    public void withTheContentServerDownTheHomeScreenShowsEmptyRows() throws Exception {
        AppHost.startServers();
        // The content server is stopped before launch, so only the billing server can answer the
        // first sync.
        AppHost.contentServer.stop();
        // Registering before launch makes the refreshes of the first sync count.
        EventBus.getDefault().register(refreshes);
        Activity main = AppHost.launch();
        AppHost.waitFor(1500);

        // the failed video and podcast requests each post a refresh; the home rows stay empty and
        // the billing server's data is stored all the same
        assertEquals(2, refreshes.count);
        assertEquals(0, items(main, R.id.podcasts_horizontal_recyclerview));
        assertEquals(0, items(main, R.id.coffrets_horizontal_recyclerview));
        JSONObject billing = data("billing.json");
        JSONArray countries = billing.getJSONArray("countries");
        // The five catalog counts stay 0, while the four billing counts match billing.json.
        assertArrayEquals(new long[]{0, 0, 0, 0, 0, countries.length(), count(countries, "service"),
                count(services(countries), "subscription"), billing.getJSONObject("codes").getJSONArray("code").length()}, stored());
    }

    @Test
    public void anEmptyAFailedOrAMalformedListStillPostsItsRefresh() throws Exception {
        AppHost.startServers();
        AppHost.contentServer.stop();
        // the podcast and video lists' answers, one round each: status and body
        final String[][] rounds = {
                {"200", "[]", "500", "[]"},
                {"500", "[]", "200", "[]"},
                {"200", "[{\"nid\": 1, \"type\": \"Podcast\"}]", "200", "[{\"nid\": 1, \"type\": \"Video\"}]"}};
        // A one-element array holds the round, because the handler lambda can only capture
        // effectively final variables; through the array it sees each new round.
        final int[] round = {0};
        Application app = RuntimeEnvironment.getApplication();
        HttpServer lists = HttpServer.create(new InetSocketAddress("127.0.0.1",
                URI.create(app.getString(R.string.service_url)).getPort()), 0);
        lists.createContext("/", exchange -> {
            String[] answer = rounds[round[0]];
            // /getPodcasts reads answer[0] and answer[1], /getVideos reads answer[2] and
            // answer[3]; any other path gets at = -1 and a 404 with no body.
            int at = exchange.getRequestURI().getPath().equals("/getPodcasts") ? 0
                    : exchange.getRequestURI().getPath().equals("/getVideos") ? 2 : -1;
            byte[] body = at < 0 ? new byte[0] : answer[at + 1].getBytes("UTF-8");
            // A length of -1 tells HttpServer there is no body. Both list bodies are at least "[]"
            // (2 bytes), so -1 only goes with the 404.
            exchange.sendResponseHeaders(at < 0 ? 404 : Integer.parseInt(answer[at]), body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        lists.start();
        try {
            EventBus.getDefault().register(refreshes);
            AppHost.launch();
            // Round 0 uses the sync started by launch; later rounds start RetrieveService
            // explicitly.
            for (; round[0] < rounds.length; round[0]++) {
                if (round[0] > 0) {
                    app.startService(new Intent(app, RetrieveService.class));
                    AppHost.settle();
                }
                AppHost.waitFor(1500);
                // refreshes is never reset, so after round r it must reach 2 × (r + 1): 2, 4, then
                // 6. Each list thus posts one refresh per round, whatever its status or body.
                assertEquals("round " + round[0], 2 * (round[0] + 1), refreshes.count);
            }
        } finally {
            // Stopped with no delay, even when an assertion failed.
            lists.stop(0);
        }
    }

    private static DaoSession session() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    // how many of each kind the sync stored
    private static long[] stored() {
        DaoSession s = session();
        return new long[]{s.getPodcastDao().count(), s.getPodcastAlbumDao().count(), s.getVideoDao().count(),
                s.getVideoAlbumDao().count(), s.getSlideshowDao().count(), s.getCountryDao().count(),
                s.getServiceDao().count(), s.getSubscriptionDao().count(), s.getResponseCodeDao().count()};
    }

    private static long items(Activity activity, int recyclerView) {
        // Counts the adapter's items, not only the views on screen.
        return ((RecyclerView) activity.findViewById(recyclerView)).getAdapter().getItemCount();
    }

    private static JSONObject data(String name) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one string.
        return new JSONObject(new java.util.Scanner(SyncTest.class.getResourceAsStream("/standin/" + name), "UTF-8")
                .useDelimiter("\\A").next());
    }

    // the entries of each element's array under key (a missing or null array counts none)
    private static long count(JSONArray array, String key) throws Exception {
        long count = 0;
        for (int i = 0; i < array.length(); i++) {
            // optJSONArray yields null when the key is missing or not an array, and that counts as
            // 0.
            JSONArray inner = array.getJSONObject(i).optJSONArray(key);
            count += inner == null ? 0 : inner.length();
        }
        return count;
    }

    private static JSONArray services(JSONArray countries) throws Exception {
        JSONArray services = new JSONArray();
        for (int i = 0; i < countries.length(); i++) {
            // Unlike count(), getJSONArray throws if a country has no service array.
            for (int j = 0; j < countries.getJSONObject(i).getJSONArray("service").length(); j++) {
                services.put(countries.getJSONObject(i).getJSONArray("service").get(j));
            }
        }
        return services;
    }
}
