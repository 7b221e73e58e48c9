// Stand-in for the radio API server and the country lookup service: a small local HTTP server on 127.0.0.1:8765 that serves its own data file (stations.json beside this file).
package radioserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers what the app asks of the radio API (paths under /v1/pais/{pais}/): redirect, last_update,
 * emisoras, top_emisoras, listen/{id}, like and feedback, plus /v1/error, the station images
 * (/images/stations/{pais}/{id}.png), each station's stream (/streams/{id}.mp3, a few seconds of
 * silent MPEG audio; /streams/{id}.m3u, a playlist naming it) and the country lookup (/json).
 * Station, stream and redirect URLs in the data file that start with "/" are served under this
 * server's address. Every request is printed and kept in {@link #received}.
 */
public final class RadioApiServer {
    public static final int PORT = 8765;
    /**
     * Prefix that served() puts before data-file URLs starting with "/", and the host named in
     * every m3u playlist, so it must match the address start binds to.
     */
    public static final String BASE = "http://127.0.0.1:" + PORT;
    public static final String DEFAULT_DATA = "stubs/radioserver/stations.json";

    // "METHOD path body" of every request, in arrival order.
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());
    // Whether the redirect notice is active; set from the data file on each start.
    public static volatile boolean redirectActive;

    /**
     * Null while no server runs; start and stop are synchronized on the class, so both read and
     * replace it under one lock.
     */
    private static HttpServer server;
    /**
     * Replaced on every start(dataPath), even when the server already runs; route copies it once
     * per request, while station() reads the field directly.
     */
    private static volatile JSONObject data;

    private RadioApiServer() {
    }

    /** Starts the server with the data file named by -Dradioserver.data (or the default). */
    public static void start() throws IOException {
        start(System.getProperty("radioserver.data", DEFAULT_DATA));
    }

    /** Starts the server, waiting up to two minutes while another run holds the port. */
    public static void startWhenPortFree() throws IOException, InterruptedException {
        // With a 100 ms sleep per failed bind, attempts i = 0..1199 cover about 120 s; the failure
        // at i == 1200 rethrows the BindException. A bad data file throws a plain IOException and
        // ends the loop at once.
        for (int i = 0; ; i++) {
            try {
                start();
                return;
            } catch (BindException e) {
                if (i == 1200) throw e;
                Thread.sleep(100);
            }
        }
    }

    /** Loads the data file and starts the server if it is not running yet. */
    public static synchronized void start(String dataPath) throws IOException {
        try {
            // Data is loaded before the running check, so calling start on a live server only
            // reloads the file and redirectActive. If the JSON parses but lacks redirect.active,
            // data has already been replaced when the IOException is thrown.
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8));
            redirectActive = data.getJSONObject("redirect").getBoolean("active");
        } catch (JSONException e) {
            throw new IOException("Bad data file " + dataPath + ": " + e.getMessage(), e);
        }
        if (server != null) {
            return;
        }
        // Binds to the loopback address only; a backlog of 0 leaves the queue length to the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", RadioApiServer::handle);
        // Daemon threads in a cached pool let requests run concurrently without keeping the JVM
        // alive once the caller's threads end.
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "radioserver");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        System.out.println("[radioserver] listening on " + BASE + " with " + dataPath);
    }

    public static synchronized void stop() {
        if (server != null) {
            // A delay of 0 stops without waiting for exchanges in progress; clearing the field
            // lets a later start bind the port again.
            server.stop(0);
            server = null;
            System.out.println("[radioserver] stopped");
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : System.getProperty("radioserver.data", DEFAULT_DATA));
        try {
            // Joining the current thread blocks forever; the handler threads are daemons, so
            // without this main would return and the JVM would exit.
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            stop();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            // The body is URL-decoded for the log, so a form body such as "id=5&x=a+b" on POST
            // /v1/pais/es/like is kept as "POST /v1/pais/es/like id=5&x=a b".
            String line = method + " " + path + (body.isEmpty() ? "" : " " + URLDecoder.decode(body, "UTF-8"));
            received.add(line);
            System.out.println("[radioserver] " + line);
            // A leading "/" gives an empty first element: "/v1/pais/es/emisoras" splits into ["",
            // "v1", "pais", "es", "emisoras"]. String.split drops trailing empties, so "/json/"
            // still has length 2.
            route(exchange, path.split("/"));
        } catch (JSONException e) {
            // Missing or mistyped keys in the data file surface here as a 500; other IOExceptions
            // pass to the server after the exchange is closed.
            send(exchange, 500, "text/plain", ("Bad data: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // parts[0] is the empty text before the first "/".
    private static void route(HttpExchange exchange, String[] parts) throws IOException, JSONException {
        JSONObject d = data;
        if (parts.length == 2 && parts[1].equals("json")) {
            sendJson(exchange, new JSONObject().put("status", "success").put("countryCode", d.getString("country")));
        } else if (parts.length == 5 && parts[1].equals("images") && parts[2].equals("stations")) {
            send(exchange, 200, "image/png", png(numberIn(parts[4])));
        } else if (parts.length == 3 && parts[1].equals("streams") && parts[2].endsWith(".mp3") && station(numberIn(parts[2])) != null) {
            send(exchange, 200, "audio/mpeg", silentMpegAudio(20));
        } else if (parts.length == 3 && parts[1].equals("streams") && parts[2].endsWith(".m3u") && station(numberIn(parts[2])) != null) {
            JSONObject station = station(numberIn(parts[2]));
            // The playlist always names this server's mp3 for the station's id, whatever URL the
            // data file gives the station.
            String playlist = "#EXTM3U\n#EXTINF:-1," + station.getString("nombre") + "\n" + BASE + "/streams/" + station.getInt("id") + ".mp3\n";
            send(exchange, 200, "audio/x-mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 3 && parts[1].equals("v1") && parts[2].equals("error")) {
            sendJson(exchange, new JSONObject().put("code", 200));
        } else if (parts.length >= 5 && parts[1].equals("v1") && parts[2].equals("pais")) {
            api(exchange, d, parts);
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void api(HttpExchange exchange, JSONObject d, String[] parts) throws IOException, JSONException {
        switch (parts[4]) {
            case "redirect": {
                JSONObject redirect = d.getJSONObject("redirect");
                // "active" comes from the redirectActive field, which can be changed while the
                // server runs; the other redirect fields are read from the data file on each
                // request.
                sendJson(exchange, new JSONObject().put("active", redirectActive).put("tittle", redirect.getString("tittle"))
                        .put("message", redirect.getString("message")).put("url", served(redirect.getString("url"))));
                return;
            }
            case "last_update":
                sendJson(exchange, new JSONObject().put("code", 200).put("last_update", d.getString("last_update")));
                return;
            case "emisoras": {
                JSONArray list = new JSONArray();
                JSONArray stations = d.getJSONArray("stations");
                for (int i = 0; i < stations.length(); i++) {
                    JSONObject s = stations.getJSONObject(i);
                    // Each of these keys is required, and a missing one throws JSONException,
                    // answered with 500 by handle.
                    JSONObject out = new JSONObject().put("id", s.getInt("id")).put("nombre", s.getString("nombre"))
                            .put("url", served(s.getString("url"))).put("imagen", s.getString("imagen")).put("geoblocked", s.getInt("geoblocked"));
                    for (String key : new String[]{"url2", "url3", "ciudad", "frecuencia"}) {
                        // isNull is true for an absent key as well as a JSON null, so each of the
                        // four keys always appears in the reply; served() is applied to all four,
                        // so a ciudad or frecuencia starting with "/" is prefixed too.
                        out.put(key, s.isNull(key) ? JSONObject.NULL : served(s.getString(key)));
                    }
                    list.put(out);
                }
                sendJson(exchange, new JSONObject().put("code", 200).put("last_update", d.getString("last_update")).put("data", list));
                return;
            }
            case "top_emisoras": {
                JSONArray list = new JSONArray();
                JSONArray top = d.getJSONArray("top");
                for (int i = 0; i < top.length(); i++) {
                    JSONObject entry = top.getJSONObject(i);
                    JSONObject s = station(entry.getInt("id"));
                    // A top entry whose id has no station is dropped from the list without error.
                    if (s == null) {
                        continue;
                    }
                    list.put(new JSONObject().put("idEmiFavorita", s.getInt("id")).put("nombre", s.getString("nombre"))
                            .put("url", served(s.getString("url"))).put("imagen", s.getString("imagen")).put("favorita", entry.getInt("favorita")));
                }
                sendJson(exchange, new JSONObject().put("code", 200).put("data", list));
                return;
            }
            case "listen":
            case "like":
            case "feedback":
                // These three answer {"code":200} whatever they are sent; what they received is
                // only recorded in received.
                sendJson(exchange, new JSONObject().put("code", 200));
                return;
            default:
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Linear scan of the current data; with duplicate ids the first station listed wins, and -1
     * from numberIn normally matches none.
     */
    private static JSONObject station(int id) throws JSONException {
        JSONArray stations = data.getJSONArray("stations");
        for (int i = 0; i < stations.length(); i++) {
            if (stations.getJSONObject(i).getInt("id") == id) {
                return stations.getJSONObject(i);
            }
        }
        return null;
    }

    private static String served(String url) {
        return url.startsWith("/") ? BASE + url : url;
    }

    // The leading digits of a name such as "12.png"; -1 when it has none.
    private static int numberIn(String name) {
        int end = 0;
        while (end < name.length() && Character.isDigit(name.charAt(end))) {
            end++;
        }
        // A run of digits beyond int range makes parseInt throw NumberFormatException, which
        // handle does not catch.
        return end == 0 ? -1 : Integer.parseInt(name.substring(0, end));
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The fixed length is the body's size; every body sent here is non-empty, and closing the
        // stream ends the response.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * MPEG-1 Layer III frames, mono, 48 kHz, 128 kbit/s (384 bytes, 24 ms each) whose side
     * information and main data are all zero: they decode to silence.
     */
    static byte[] silentMpegAudio(int seconds) {
        // 20 s gives 20000 / 24 = 833 frames (integer division), 833 x 384 = 319872 bytes, just
        // under 20 s of audio.
        int frames = seconds * 1000 / 24;
        byte[] audio = new byte[frames * 384];
        for (int f = 0; f < frames; f++) {
            int at = f * 384;
            // Only the four header bytes of each frame are set; the remaining 380 stay zero as the
            // side information and main data.
            audio[at] = (byte) 0xFF;
            audio[at + 1] = (byte) 0xFB;
            audio[at + 2] = (byte) 0x94;
            audio[at + 3] = (byte) 0xC0;
        }
        return audio;
    }

    /** A 96 x 96 RGB PNG in a colour picked from the number, with a lighter square in the middle. */
    static byte[] png(int number) throws IOException {
        int size = 96;
        // Number 12 gives hue 564 mod 360 = 204; floorMod keeps negatives in range, so -1 gives
        // 313.
        int hue = Math.floorMod(number * 47, 360);
        // Each channel is 110 + 90 cos(angle), between 20 and 200; hue 204 gives (28, 183, 119).
        int[] rgb = {colour(hue), colour(hue + 120), colour(hue + 240)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            // Every scanline starts with a filter-type byte, here 0 for no filtering.
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean inner = x >= 24 && x < 72 && y >= 24 && y < 72;
                for (int c : rgb) {
                    // The inner square moves each channel two thirds toward white: 28 becomes 255
                    // - 227 / 3 = 180.
                    raw.write(inner ? 255 - (255 - c) / 3 : c);
                }
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        // DeflaterOutputStream writes zlib format, the form IDAT needs; closing it finishes the
        // stream before the bytes are taken.
        try (DeflaterOutputStream z = new DeflaterOutputStream(deflated)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        // Width and height are 4-byte big-endian with only the low byte set, so size must stay
        // below 256; then bit depth 8, colour type 2 (RGB) and zero compression, filter and
        // interlace methods.
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static int colour(int degrees) {
        double v = Math.cos(Math.toRadians(degrees));
        return (int) Math.round(110 + 90 * v);
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(png, content.length);
        png.write(name, 0, 4);
        png.write(content, 0, content.length);
        // The PNG chunk CRC covers the type and content but not the length.
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        // Big-endian order; ByteArrayOutputStream.write keeps only the low 8 bits of each shifted
        // value, so the CRC's int cast loses nothing.
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
