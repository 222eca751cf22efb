// Stand-in for the airtime billing service (R.string.billing_endpoint_url), which nobody serves
// here. From billing.json it answers GET /service (countries, their operators and plans), GET
// /code (the response codes), GET /bill/{number} (the plans the number holds: none but those a
// paid subscription or a test's own hold call gave it); it takes the validation code of POST
// /sms/{number}, bills POST /subscription/{number} (unpaid unless a test's setPaid says
// otherwise) and ends a number's plans on DELETE /subscription/{number}.

package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingServer {

    private final HttpServer server;
    private final String media;
    private final JSONObject data;
    private final Map<String, String> sms = Collections.synchronizedMap(new HashMap<String, String>());
    private final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());
    // number -> plan description -> end of the plan
    private final Map<String, Map<String, Date>> held = new HashMap<>();

    private BillingServer(String baseUrl) throws IOException, JSONException {
        media = baseUrl + "/media/";
        data = new JSONObject(Http.read(BillingServer.class.getResourceAsStream("billing.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves on 127.0.0.1 at the port of the given base url. */
    public static BillingServer start(String baseUrl) {
        try {
            return new BillingServer(baseUrl);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent by SMS to the number, as its owner would read it; null if none. */
    public String lastSms(String number) {
        return sms.get(number);
    }

    /** Whether the number's account pays for the plans it subscribes to. */
    public void setPaid(String number, boolean paid) {
        if (paid) {
            this.paid.add(number);
        } else {
            this.paid.remove(number);
        }
    }

    /** Whether the number already holds the plan of that description, for that many more days. */
    public void hold(String number, String desc, int days) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, days);
        plans(number).put(desc, end.getTime());
    }

    private synchronized Map<String, Date> plans(String number) {
        if (!held.containsKey(number)) {
            held.put(number, new LinkedHashMap<String, Date>());
        }
        return held.get(number);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            if (method.equals("GET") && path.equals("/service")) {
                Http.json(exchange, 200, countries());
            } else if (method.equals("GET") && path.equals("/code")) {
                Http.json(exchange, 200, data.getJSONObject("codes"));
            } else if (method.equals("GET") && path.startsWith("/bill/")) {
                Http.json(exchange, 200, new JSONObject().put("message", bill(Http.last(exchange))));
            } else if (method.equals("POST") && path.startsWith("/sms/")) {
                sms.put(Http.last(exchange), Http.form(exchange).get("text"));
                Http.json(exchange, 200, new JSONObject().put("message", "success"));
            } else if (method.equals("POST") && path.startsWith("/subscription/")) {
                subscribe(exchange, Http.last(exchange), Http.form(exchange));
            } else if (method.equals("DELETE") && path.startsWith("/subscription/")) {
                Map<String, Date> ended;
                synchronized (this) {
                    ended = held.remove(Http.last(exchange));
                }
                if (ended != null && !ended.isEmpty()) {
                    Http.json(exchange, 200, data.getJSONObject("success"));
                } else {
                    Http.json(exchange, 404, new JSONObject().put("message", "no subscription"));
                }
            } else if (method.equals("GET") && path.startsWith("/media/")) {
                Http.media(exchange);
            } else {
                Http.json(exchange, 404, new JSONObject().put("message", "not found"));
            }
        } catch (JSONException e) {
            Http.json(exchange, 500, "{\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
        }
    }

    // the countries with the flag's last entry as an image url of this server
    private JSONArray countries() throws JSONException {
        JSONArray countries = new JSONArray(data.getJSONArray("countries").toString());
        for (int i = 0; i < countries.length(); i++) {
            JSONArray flag = countries.getJSONObject(i).getJSONArray("flag");
            flag.put(flag.length() - 1, media + flag.getString(flag.length() - 1));
        }
        return countries;
    }

    private synchronized JSONArray bill(String number) throws JSONException {
        JSONArray message = new JSONArray();
        Date now = new Date();
        for (Map.Entry<String, Date> plan : plans(number).entrySet()) {
            if (plan.getValue().after(now)) {
                message.put(new JSONObject()
                        .put("pro_id", "SUBSCRIPTION")
                        .put("number", number)
                        .put("pro_desc", plan.getKey())
                        .put("subs_end_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(plan.getValue())));
            }
        }
        return message;
    }

    private void subscribe(HttpExchange exchange, String number, Map<String, String> form) throws IOException, JSONException {
        JSONObject plan = plan(form.get("pro_desc"));
        if (plan == null) {
            Http.json(exchange, 404, new JSONObject().put("message", "unknown plan"));
        } else if (!paid.contains(number)) {
            Http.json(exchange, 200, data.getJSONObject("unpaid"));
        } else {
            Calendar end = Calendar.getInstance();
            if (plan.getString("interval").equals("week")) {
                end.add(Calendar.DATE, 7);
            } else {
                end.add(Calendar.MONTH, 1);
            }
            synchronized (this) {
                plans(number).put(plan.getString("desc"), end.getTime());
            }
            Http.json(exchange, 200, data.getJSONObject("success"));
        }
    }

    // the plan with the given description, of any operator
    private JSONObject plan(String desc) throws JSONException {
        JSONArray countries = data.getJSONArray("countries");
        for (int i = 0; i < countries.length(); i++) {
            JSONArray services = countries.getJSONObject(i).getJSONArray("service");
            for (int j = 0; j < services.length(); j++) {
                JSONArray plans = services.getJSONObject(j).optJSONArray("subscription");
                for (int k = 0; plans != null && k < plans.length(); k++) {
                    if (plans.getJSONObject(k).getString("desc").equals(desc)) {
                        return plans.getJSONObject(k);
                    }
                }
            }
        }
        return null;
    }
}
