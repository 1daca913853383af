// Stand-in for the courier server (BuildConfig.CONFIG_HOSTNAME) and the CRM REST endpoint (SugarService), data in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilanor.susapost.BuildConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server playing both remote ends of the app under a path prefix (e.g. "/cpn"):
 * CONFIG_URL takes one JSON action per post, CONFIG_URL_UPLOAD takes a multipart photo that
 * billpod/name serves back, and service/v4_1/rest.php takes the CRM's form posts.
 */
public class StubServer implements HttpHandler {

    public static final String CRM_URL = "service/v4_1/rest.php";
    public static final String DELIVERY_MODULE = "BaoPhat";

    /**
     * Request key of setdata/editsm/send_to_multi and the delivery record's key it is stored under;
     * the record keys are the ones listview, editview and the CRM's set_entry use.
     */
    private static final String[][] FIELDS = {
            {"status", "status"},
            {"reason", "reason"},
            {"note", "description"},
            {"customer", "receiver_name"},
            {"date_receive", "date_receive"},
            {"bill_image", "bill_image"},
            {"user_code", "user_code"}
    };

    private final HttpServer mServer;
    private final String mPrefix;

    private final Map<String, JsonObject> mCouriers = new LinkedHashMap<>();
    private final Map<String, JsonObject> mBills = new LinkedHashMap<>();
    private final Map<String, JsonObject> mSessions = new HashMap<>();

    private final List<Map<String, String>> mRecords = new ArrayList<>();
    private final List<Map<String, String>> mLocations = new ArrayList<>();
    private final List<Map<String, String>> mCalls = new ArrayList<>();
    private final Map<String, byte[]> mPhotos = new LinkedHashMap<>();

    private int mNextRecordId = 1;

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099, "/cpn");
        System.out.println(server.getBaseUrl());
    }

    /**
     * Listens on 127.0.0.1 only; port 0 picks a free port. Each server starts from the seed file.
     */
    public static StubServer start(int port, String prefix) throws IOException {
        StubServer stub = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), prefix);
        stub.mServer.createContext(prefix + "/", stub);
        stub.mServer.start();
        return stub;
    }

    private StubServer(HttpServer server, String prefix) throws IOException {
        mServer = server;
        mPrefix = prefix;

        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement courier : seed.getAsJsonArray("couriers"))
                mCouriers.put(_string(courier.getAsJsonObject(), "username"), courier.getAsJsonObject());
            for (JsonElement bill : seed.getAsJsonArray("bills"))
                mBills.put(_string(bill.getAsJsonObject(), "code"), bill.getAsJsonObject());
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /**
     * The app's host, e.g. http://127.0.0.1:8099/cpn.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + mPrefix;
    }

    /**
     * Delivery records, oldest first; keys id, name (bill code), status, reason, description,
     * receiver_name, date_receive, bill_image, user_code, created_by (user id), date_entered.
     */
    public synchronized List<Map<String, String>> getRecords() {
        return new ArrayList<>(mRecords);
    }

    public synchronized List<Map<String, String>> getLocations() {
        return new ArrayList<>(mLocations);
    }

    public synchronized List<Map<String, String>> getCalls() {
        return new ArrayList<>(mCalls);
    }

    public synchronized Map<String, byte[]> getPhotos() {
        return new LinkedHashMap<>(mPhotos);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(mPrefix.length() + 1);
        byte[] body = _read(exchange.getRequestBody());
        boolean post = exchange.getRequestMethod().equals("POST");

        if (!post && path.startsWith("billpod/")) {
            byte[] photo = mPhotos.get(path.substring("billpod/".length()));
            if (photo == null)
                _send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else
                _send(exchange, 200, String.valueOf(URLConnection.guessContentTypeFromName(path)), photo);
            return;
        }

        if (!post || !(path.equals(BuildConfig.CONFIG_URL) || path.equals(BuildConfig.CONFIG_URL_UPLOAD) || path.equals(CRM_URL))) {
            _send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }

        // Every reply is HTTP 200 with a JSON body; a failure says so with "error": 1.
        JsonObject reply;
        try {
            String text = new String(body, StandardCharsets.UTF_8);
            if (path.equals(BuildConfig.CONFIG_URL))
                reply = _action(new JsonParser().parse(text).getAsJsonObject());
            else if (path.equals(BuildConfig.CONFIG_URL_UPLOAD))
                reply = _upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            else
                reply = _crm(_form(text));
        } catch (RuntimeException e) {
            reply = _error(null, "bad request: " + e);
        }
        _send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject _action(JsonObject request) {
        String action = _string(request, "action");
        JsonObject courier = _courier(_string(request, "username"), _string(request, "password"));
        if (courier == null)
            return _error(action, "username and password do not match");

        JsonObject reply = new JsonObject();
        reply.addProperty("error", 0);
        switch (String.valueOf(action)) {
            case "login":
                reply.addProperty("session", _session(courier));
                break;
            case "get_user_code":
                JsonObject code = new JsonObject();
                code.addProperty("id", _string(courier, "user_id"));
                code.addProperty("user_code", _string(courier, "user_code"));
                reply.add(action, code);
                break;
            case "listview":
                reply.add(action, _list(_string(request, "created_by"), Integer.parseInt(_string(request, "list_max_page"))));
                break;
            case "info":
                JsonObject bill = mBills.get(_string(request, "trackid"));
                if (bill == null)
                    return _error(action, "bill not found");
                reply.add(action, _info(bill));
                break;
            case "editview":
                Map<String, String> saved = _latest(_string(request, "trackid"), _string(courier, "user_id"));
                if (saved == null)
                    return _error(action, "no saved record");
                reply.add(action, _json(saved));
                break;
            case "setdata":
                if (!mBills.containsKey(_string(request, "trackid")))
                    return _error(action, "bill not found");
                reply.addProperty("id", _fill(_record(courier, _string(request, "trackid")), request).get("id"));
                break;
            case "editsm":
                Map<String, String> record = _find(_string(request, "id"), _string(courier, "user_id"));
                if (record == null)
                    return _error(action, "record not found");
                reply.addProperty("id", _fill(record, request).get("id"));
                break;
            case "send_to_multi":
                JsonArray ids = new JsonArray();
                for (JsonElement pid : request.getAsJsonArray("pid"))
                    if (mBills.containsKey(pid.getAsString()))
                        ids.add(_fill(_record(courier, pid.getAsString()), request).get("id"));
                if (ids.size() == 0)
                    return _error(action, "bill not found");
                reply.add("ids", ids);
                break;
            case "gps_tracker":
                mLocations.add(_fields(request));
                break;
            case "log_call":
                mCalls.add(_fields(request));
                break;
            default:
                return _error(action, "unknown action");
        }
        return reply;
    }

    private JsonObject _crm(Map<String, String> form) {
        JsonObject data = new JsonParser().parse(form.get("rest_data")).getAsJsonObject();
        String method = form.get("method");

        if ("login".equals(method)) {
            JsonObject auth = data.getAsJsonObject("user_auth");
            JsonObject courier = _courier(_string(auth, "user_name"), _string(auth, "password"));
            if (courier == null)
                return _error(null, "invalid login");

            JsonObject values = new JsonObject();
            values.add("user_id", _pair("user_id", _string(courier, "user_id")));
            values.add("user_name", _pair("user_name", _string(courier, "username")));
            JsonObject reply = new JsonObject();
            reply.addProperty("id", _session(courier));
            reply.add("name_value_list", values);
            return reply;
        }

        if ("set_entry".equals(method)) {
            JsonObject courier = mSessions.get(_string(data, "session"));
            if (courier == null)
                return _error(null, "invalid session id");
            if (!DELIVERY_MODULE.equals(_string(data, "module_name")))
                return _error(null, "unknown module");

            // name_value_list is keyed by field name, each value a {"name", "value"} pair.
            JsonObject values = data.getAsJsonObject("name_value_list");
            String code = _string(values.getAsJsonObject("name"), "value");
            if (!mBills.containsKey(code))
                return _error(null, "bill not found");

            // set_entry here always appends a new record and ignores any "id" in name_value_list,
            // while the CRM's set_entry updates the existing entry when an id is given.
            Map<String, String> record = _record(courier, code);
            for (String[] field : FIELDS)
                if (values.has(field[1]))
                    record.put(field[1], _string(values.getAsJsonObject(field[1]), "value"));
            JsonObject reply = new JsonObject();
            reply.addProperty("id", record.get("id"));
            return reply;
        }

        // Of the CRM's REST methods, only login and set_entry are answered; any other method, even
        // one the real endpoint offers, gets this error.
        return _error(null, "unknown method");
    }

    private JsonObject _upload(String contentType, byte[] body) {
        // ISO-8859-1 maps each byte to one char, so the photo's bytes survive the split.
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher matcher = Pattern.compile("name=\"image\"; filename=\"([^\"]+)\"").matcher(part);
            if (split >= 0 && matcher.find() && matcher.start() < split) {
                mPhotos.put(matcher.group(1), part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                JsonObject reply = new JsonObject();
                reply.addProperty("error", 0);
                reply.addProperty("image", matcher.group(1));
                return reply;
            }
        }
        return _error(null, "no image part");
    }

    private JsonObject _list(String createdBy, int max) {
        JsonArray entries = new JsonArray();
        for (int i = mRecords.size() - 1; i >= 0 && entries.size() < max; i--) {
            Map<String, String> record = mRecords.get(i);
            if (!record.get("created_by").equals(createdBy))
                continue;

            JsonArray values = new JsonArray();
            for (Map.Entry<String, String> field : record.entrySet())
                values.add(_pair(field.getKey(), field.getValue()));
            JsonObject entry = new JsonObject();
            entry.addProperty("id", record.get("id"));
            entry.addProperty("module_name", DELIVERY_MODULE);
            entry.add("name_value_list", values);
            entries.add(entry);
        }
        JsonObject list = new JsonObject();
        list.add("entry_list", entries);
        return list;
    }

    private JsonObject _info(JsonObject bill) {
        String code = _string(bill, "code");
        Map<String, String> latest = _latest(code, null);
        JsonObject info = new JsonObject();
        info.addProperty("id", code);
        info.addProperty("address_tp", _string(bill, "address") + ", " + _string(bill, "city"));
        info.addProperty("date_start", _string(bill, "date_start"));
        info.addProperty("delivery_address", _string(bill, "delivery_address"));
        info.addProperty("receiver", _string(bill, "receiver"));
        info.addProperty("tel", _string(bill, "tel"));
        // The app lower-cases the status, so a bill without a record gets "" rather than none.
        info.addProperty("bill_status", latest == null || latest.get("status") == null ? "" : latest.get("status"));
        return info;
    }

    /**
     * The newest record of the bill, of the given courier's user id or, with null, of anyone.
     */
    private Map<String, String> _latest(String code, String userId) {
        for (int i = mRecords.size() - 1; i >= 0; i--) {
            Map<String, String> record = mRecords.get(i);
            if (record.get("name").equals(code) && (userId == null || record.get("created_by").equals(userId)))
                return record;
        }
        return null;
    }

    private Map<String, String> _find(String id, String userId) {
        for (Map<String, String> record : mRecords)
            if (record.get("id").equals(id) && record.get("created_by").equals(userId))
                return record;
        return null;
    }

    private Map<String, String> _record(JsonObject courier, String code) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(mNextRecordId++));
        record.put("name", code);
        record.put("user_code", _string(courier, "user_code"));
        record.put("created_by", _string(courier, "user_id"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        record.put("date_entered", format.format(new Date()));
        mRecords.add(record);
        return record;
    }

    private static Map<String, String> _fill(Map<String, String> record, JsonObject request) {
        for (String[] field : FIELDS)
            if (_string(request, field[0]) != null)
                record.put(field[1], _string(request, field[0]));
        return record;
    }

    private JsonObject _courier(String username, String password) {
        JsonObject courier = username == null ? null : mCouriers.get(username);
        return courier != null && _string(courier, "password").equals(password) ? courier : null;
    }

    private String _session(JsonObject courier) {
        String session = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(session, courier);
        return session;
    }

    /**
     * The app treats a missing "info" or "editview" object as no error, so those two get an empty
     * one.
     */
    private static JsonObject _error(String action, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", 1);
        reply.addProperty("message", message);
        if ("info".equals(action) || "editview".equals(action))
            reply.add(action, new JsonObject());
        return reply;
    }

    private static Map<String, String> _fields(JsonObject request) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : request.entrySet())
            if (!entry.getKey().equals("password") && entry.getValue().isJsonPrimitive())
                fields.put(entry.getKey(), entry.getValue().getAsString());
        return fields;
    }

    private static JsonObject _json(Map<String, String> map) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : map.entrySet())
            json.addProperty(entry.getKey(), entry.getValue());
        return json;
    }

    private static JsonObject _pair(String name, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("name", name);
        pair.addProperty("value", value);
        return pair;
    }

    private static String _string(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static Map<String, String> _form(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0)
                    form.put(URLDecoder.decode(pair.substring(0, split), "UTF-8"), URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    private static byte[] _read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) > 0; )
            out.write(buffer, 0, count);
        return out.toByteArray();
    }

    private static void _send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
