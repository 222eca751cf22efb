// Stand-in for the app's content server (R.string.service_url), which nobody serves here. It
// answers GET /getVideos, /getPodcasts and /slideshow with the JSON the app's callbacks parse,
// built from catalog.json, serves the media those answers point at (GET /media/<name>) and
// records the push registration ids the app posts (POST /register).

package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentServer {

    private final HttpServer server;
    private final String media;
    private final JSONObject catalog;
    private final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());

    private ContentServer(String baseUrl) throws IOException, JSONException {
        media = baseUrl + "/media/";
        catalog = new JSONObject(Http.read(ContentServer.class.getResourceAsStream("catalog.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves on 127.0.0.1 at the port of the given base url. */
    public static ContentServer start(String baseUrl) {
        try {
            return new ContentServer(baseUrl);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The registration ids posted to /register, oldest first. */
    public List<String> registrations() {
        return new ArrayList<>(registrations);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            if (method.equals("GET") && path.equals("/getVideos")) {
                Http.json(exchange, 200, items("videoAlbums", "Album Vid\u00e9o", "videos", "Video"));
            } else if (method.equals("GET") && path.equals("/getPodcasts")) {
                Http.json(exchange, 200, items("podcastAlbums", "Podcast album", "podcasts", "Podcast"));
            } else if (method.equals("GET") && path.equals("/slideshow")) {
                Http.json(exchange, 200, slides());
            } else if (method.equals("GET") && path.startsWith("/media/")) {
                Http.media(exchange);
            } else if (method.equals("POST") && path.equals("/register")) {
                String regId = Http.form(exchange).get("regId");
                if (regId == null || regId.isEmpty()) {
                    Http.json(exchange, 400, new JSONObject().put("message", "regId missing"));
                } else {
                    registrations.add(regId);
                    Http.json(exchange, 200, new JSONObject().put("message", "success"));
                }
            } else {
                Http.json(exchange, 404, new JSONObject().put("message", "not found"));
            }
        } catch (JSONException e) {
            Http.json(exchange, 500, "{\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
        }
    }

    // Each album, then its items, flat as the app reads them: every entry has its nid and type;
    // items carry their album's nid and covers.
    private JSONArray items(String albumsKey, String albumType, String itemsKey, String itemType) throws JSONException {
        JSONArray answer = new JSONArray();
        JSONArray albums = catalog.getJSONArray(albumsKey);
        for (int i = 0; i < albums.length(); i++) {
            JSONObject album = albums.getJSONObject(i);
            answer.put(entry(album, albumType, album));
            JSONArray items = album.getJSONArray(itemsKey);
            for (int j = 0; j < items.length(); j++) {
                JSONObject item = items.getJSONObject(j);
                JSONObject entry = entry(item, itemType, album)
                        .put("albumId", album.getLong("nid"))
                        .put("cover", media + item.optString("cover", album.getString("cover")));
                if (item.has("audio")) {
                    entry.put("audio", media + item.getString("audio"));
                }
                if (item.has("video")) {
                    // one file may serve several videos; the query keeps each video's url its own
                    entry.put("video", media + item.getString("video") + "?nid=" + item.getLong("nid"))
                            .put("position", item.getInt("position"));
                }
                answer.put(entry);
            }
        }
        return answer;
    }

    private JSONObject entry(JSONObject from, String type, JSONObject album) throws JSONException {
        String cover = media + album.getString("cover");
        return new JSONObject()
                .put("nid", from.getLong("nid"))
                .put("type", type)
                .put("title", from.getString("title"))
                .put("description", from.getString("description"))
                .put("creationDate", from.getString("creationDate"))
                .put("albumCover", cover)
                .put("albumCover_medium", cover)
                .put("albumCover_small", cover);
    }

    private JSONArray slides() throws JSONException {
        JSONArray answer = new JSONArray();
        JSONArray slides = catalog.getJSONArray("slides");
        for (int i = 0; i < slides.length(); i++) {
            JSONObject slide = slides.getJSONObject(i);
            String image = media + slide.getString("image");
            answer.put(new JSONObject()
                    .put("titre", slide.getString("titre"))
                    .put("albumId", slide.getString("albumId"))
                    .put("image", image)
                    .put("image_medium", image)
                    .put("image_small", image));
        }
        return answer;
    }
}
