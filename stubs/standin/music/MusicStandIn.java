// Stand-in for the music service's servers (the home platform .../homeplatform/sdk/* and the report server
// .../udcc/server.html that com.rich.homeplatformlibrary calls): an HTTP server on 127.0.0.1 that keeps the catalogue,
// the song lists, each device's state and collection and the reports in memory, answers {code,msg,data} with data
// AES-encrypted with the app's key (as AesUtil reads it), and serves the songs' audio files.
package standin.music;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MusicStandIn {
    public static final String OK = "000000", AMBER_OK = "200", DENIED = "20000", BAD_PARAM = "40000",
            NO_DEVICE = "100001", NO_PATH = "60000";

    /** A device (by its sn): 1 not activated, 3 activated; its collection in the order collected. */
    public static class Device {
        public int status = 1;
        public boolean logined;
        public String securityCode = "";
        public final Set<String> collected = new LinkedHashSet<>();
    }

    /** appKey -> key, the apps the platform knows. */
    public final Map<String, String> apps = new HashMap<>();
    public final Map<String, JSONObject> songs = new java.util.LinkedHashMap<>();
    public final List<JSONObject> songLists = new ArrayList<>();
    public final Map<String, Device> devices = new HashMap<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;
    private final String base;

    public static MusicStandIn start() throws IOException {
        int port = URI.create(System.getProperty("hummingbird.music.url", "http://127.0.0.1:18091")).getPort();
        MusicStandIn s = new MusicStandIn(port > 0 ? port : 80);
        s.server.start();
        return s;
    }

    private MusicStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + port;
        server.createContext("/", this::handle);
        apps.put("YOUR_MIGU_APP_KEY", "YOUR_MIGU_KEY");
    }

    public void stop() {
        server.stop(0);
    }

    /** A song of the catalogue, with a short silent audio file as its music. */
    public synchronized JSONObject addSong(String id, String name, String singer) {
        files.put(id + ".wav", wav());
        JSONObject song = new JSONObject().fluentPut("contentId", id).fluentPut("contentName", name)
                .fluentPut("singer", singer).fluentPut("playUrl", base + "/files/" + id + ".wav").fluentPut("duration", 250);
        songs.put(id, song);
        return song;
    }

    public synchronized JSONObject addSongList(int id, String name, String... songIds) {
        JSONObject list = new JSONObject().fluentPut("songlistId", id).fluentPut("songlistName", name)
                .fluentPut("tag", new JSONArray()).fluentPut("songs", new JSONArray(new ArrayList<>(List.of(songIds))));
        songLists.add(list);
        return list;
    }

    public synchronized Device device(String sn) {
        return devices.computeIfAbsent(sn, k -> new Device());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        synchronized (this) {
            requests.add(ex.getRequestMethod() + " " + path);
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                type = "audio/wav";
            } else if (path.equals("/udcc/server.html")) {
                reports.add(JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
                out = JSON.toJSONString(new JSONObject().fluentPut("code", AMBER_OK).fluentPut("msg", "ok")).getBytes(UTF_8);
            } else if (path.startsWith("/homeplatform/sdk/")) {
                out = platform(path.substring(18), ex).getBytes(UTF_8);
            } else {
                status = 404;
                out = new byte[0];
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private String platform(String path, HttpExchange ex) throws IOException {
        String key = apps.get(ex.getRequestHeaders().getFirst("appKey"));
        String sn = ex.getRequestHeaders().getFirst("sn");
        if (key == null || sn == null || sn.isEmpty()) return answer(DENIED, "unknown app or device", null, null);
        JSONObject q = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        Device d = device(sn);
        Object data;
        switch (path) {
            case "device/status":
                data = new JSONObject().fluentPut("deviceStatus", d.status).fluentPut("logined", d.logined);
                break;
            case "device/activate":
                d.status = 3;
                d.securityCode = UUID.randomUUID().toString();
                data = new JSONObject().fluentPut("securityCode", d.securityCode).fluentPut("channelId", "standin");
                break;
            case "device/login":
                if (d.status != 3) return answer(NO_DEVICE, "device not activated", null, key);
                d.logined = true;
                data = new JSONObject().fluentPut("securityCode", d.securityCode).fluentPut("channelId", "standin");
                break;
            case "content/song/detail": {
                JSONObject song = songs.get(q.getString("contentId"));
                if (song == null) return answer(BAD_PARAM, "no such song", null, key);
                data = section(song, d);
                break;
            }
            case "content/search": {
                String words = q.getString("keyword");
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject s : songs.values()) {
                    if (s.getString("contentName").contains(words) || s.getString("singer").contains(words)) found.add(content(s));
                }
                int size = Math.max(1, q.getIntValue("pageSize")), from = (Math.max(1, q.getIntValue("pageNo")) - 1) * size;
                data = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
                break;
            }
            case "content/recommend": {
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject s : songs.values()) all.add(content(s));
                data = all;
                break;
            }
            case "songlist/recommend": {
                List<JSONObject> lists = new ArrayList<>();
                for (JSONObject l : songLists) {
                    JSONObject c = new JSONObject(new HashMap<>(l));
                    c.remove("songs");
                    lists.add(c);
                }
                data = lists;
                break;
            }
            case "songlist/song/query": {
                JSONObject list = null;
                for (JSONObject l : songLists) if (l.getIntValue("songlistId") == q.getIntValue("songlistId")) list = l;
                if (list == null) return answer(BAD_PARAM, "no such song list", null, key);
                data = new JSONObject().fluentPut("song", contents(list.getJSONArray("songs").toJavaList(String.class)));
                break;
            }
            case "collect/add":
                if (!songs.containsKey(q.getString("contentId"))) return answer(BAD_PARAM, "no such song", null, key);
                d.collected.add(q.getString("contentId"));
                return answer(OK, "success", null, key);
            case "collect/delete":
                d.collected.remove(q.getString("contentId"));
                return answer(OK, "success", null, key);
            case "collect/query":
                data = contents(d.collected);
                break;
            default:
                return answer(NO_PATH, "no such path: " + path, null, key);
        }
        return answer(OK, "success", data, key);
    }

    private List<JSONObject> contents(Iterable<String> ids) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids) if (songs.containsKey(id)) list.add(content(songs.get(id)));
        return list;
    }

    private static JSONArray singers(JSONObject song) {
        return new JSONArray().fluentAdd(new JSONObject().fluentPut("name", song.getString("singer")));
    }

    /** An item of a list (search, recommendation, collection, song list). */
    private static JSONObject content(JSONObject song) {
        return new JSONObject().fluentPut("contentId", song.get("contentId")).fluentPut("contentName", song.get("contentName"))
                .fluentPut("contentType", 2).fluentPut("content", new JSONObject()
                        .fluentPut("songExtend", new JSONObject().fluentPut("singer", singers(song))));
    }

    /** A song with its play address and whether this device collected it. */
    private static JSONObject section(JSONObject song, Device d) {
        return new JSONObject().fluentPut("contentId", song.get("contentId")).fluentPut("contentName", song.get("contentName"))
                .fluentPut("contentType", 2).fluentPut("singer", singers(song)).fluentPut("playUrl", song.get("playUrl"))
                .fluentPut("duration", song.get("duration")).fluentPut("collectFlag", d.collected.contains(song.getString("contentId")) ? 1 : 0);
    }

    private static String answer(String code, String msg, Object data, String key) {
        JSONObject o = new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
        if (data != null) o.put("data", encrypt(JSON.toJSONString(data), key));
        return JSON.toJSONString(o);
    }

    private static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8)), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A quarter second of silence, 8 kHz mono 8-bit PCM. */
    private static byte[] wav() {
        int n = 2000;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes("RIFF".getBytes(UTF_8));
        le(b, 36 + n, 4);
        b.writeBytes("WAVEfmt ".getBytes(UTF_8));
        le(b, 16, 4);
        le(b, 1, 2);
        le(b, 1, 2);
        le(b, 8000, 4);
        le(b, 8000, 4);
        le(b, 1, 2);
        le(b, 8, 2);
        b.writeBytes("data".getBytes(UTF_8));
        le(b, n, 4);
        for (int i = 0; i < n; i++) b.write(128);
        return b.toByteArray();
    }

    private static void le(ByteArrayOutputStream b, int v, int bytes) {
        for (int i = 0; i < bytes; i++) b.write(v >> (8 * i));
    }
}
