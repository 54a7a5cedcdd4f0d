/* Stand-in for the app's game server, on loopback (MockWebServer); it computes nothing of the game. */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * {@link #get()} starts it once per class loader (a Robolectric sandbox has its own) with a fresh
 * key set, and on each call points the system properties pet.server and pet.key.1..3 at it. Each
 * API path P under /restapi/ answers the content of stubs/server/data/P.json ("${server}" becomes
 * the base URL) in the envelope
 * {status, message, content} with the content RSA-encrypted for the app. A run sets its own
 * answer with {@code answer(P, json)} or an error with {@code fail(P, status, message)}, reads
 * what the app sent with {@code requests(P)} / {@code last(P)} (the decrypted "data"), and
 * {@code reset()} clears both. It also serves /files/NAME from data/files, takes OSS PutObject
 * uploads ({@link #uploads()}) and the socket at /websocket ({@link #send(String)},
 * {@link #socketMessages()}).
 */
public final class StandInServer extends Dispatcher {
    private static final File DATA = new File("stubs/server/data");
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    private static StandInServer instance;

    private final MockWebServer server = new MockWebServer();
    private final KeyPair serverKeys;
    private final KeyPair appKeys;
    private final String url;
    private final String key1 = UUID.randomUUID().toString();
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private final List<Sent> sent = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private volatile String failedUploads;
    private final List<String> socketMessages = new CopyOnWriteArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();

    /** One request the app sent to /restapi/: its path, headers and decrypted "data". */
    public static final class Sent {
        public final String path;
        public final Headers headers;
        public final JsonObject data;

        Sent(String path, Headers headers, JsonObject data) {
            this.path = path;
            this.headers = headers;
            this.data = data;
        }
    }

    public static synchronized StandInServer get() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        System.setProperty("pet.server", instance.url);
        System.setProperty("pet.key.1", instance.key1);
        System.setProperty("pet.key.2", Base64.getEncoder().encodeToString(instance.serverKeys.getPublic().getEncoded()));
        System.setProperty("pet.key.3", Base64.getEncoder().encodeToString(instance.appKeys.getPrivate().getEncoded()));
        return instance;
    }

    private StandInServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        serverKeys = generator.generateKeyPair();
        appKeys = generator.generateKeyPair();
        QUIET.setLevel(Level.WARNING);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = "http://127.0.0.1:" + server.getPort();
    }

    /** The base URL, "http://127.0.0.1:PORT". */
    public String url() {
        return url;
    }

    /** Answers API path P (e.g. "user/info") with this success content instead of its data file. */
    public void answer(String path, String json) {
        overrides.put(path, envelope(200, "ok", json));
    }

    /** Answers API path P with an error envelope. */
    public void fail(String path, int status, String message) {
        overrides.put(path, envelope(status, message, null));
    }

    /** Answers the OSS uploads whose key contains this text with an error, after 300 ms. */
    public void failUploads(String keyPart) {
        failedUploads = keyPart;
    }

    /** Clears the answers set by a run and everything recorded. */
    public void reset() {
        failedUploads = null;
        overrides.clear();
        sent.clear();
        uploads.clear();
        socketMessages.clear();
    }

    public List<Sent> sent(String path) {
        List<Sent> list = new ArrayList<>();
        for (Sent s : sent) {
            if (s.path.equals(path)) {
                list.add(s);
            }
        }
        return list;
    }

    /** The decrypted "data" of each request to P, oldest first. */
    public List<JsonObject> requests(String path) {
        List<JsonObject> list = new ArrayList<>();
        for (Sent s : sent(path)) {
            list.add(s.data);
        }
        return list;
    }

    /** The decrypted "data" of the last request to P, or null. */
    public JsonObject last(String path) {
        List<JsonObject> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** OSS uploads by "bucket/key". */
    public Map<String, byte[]> uploads() {
        return uploads;
    }

    /** The messages the app sent on the socket. */
    public List<String> socketMessages() {
        return socketMessages;
    }

    /**
     * Sends a message (e.g. {"type":"ONLINE_COIN","result":200,"message":5}) to the app's open
     * sockets; false when none is open.
     */
    public boolean send(String json) {
        boolean sent = false;
        for (WebSocket ws : sockets) {
            sent |= ws.send(json);
        }
        return sent;
    }

    /** Closes the app's sockets from the server side. */
    public void closeSocket() {
        for (WebSocket ws : sockets) {
            ws.close(1001, "going away");
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            String path = request.getRequestUrl().encodedPath();
            if (path.startsWith("/restapi/")) {
                return api(path.substring("/restapi/".length()), request);
            }
            if (path.startsWith("/files/")) {
                File file = new File(DATA, path.substring(1));
                return file.isFile() ? new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())))
                        .setHeader("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(file.getName())))
                        : new MockResponse().setResponseCode(404);
            }
            if (path.equals("/websocket")) {
                return new MockResponse().withWebSocketUpgrade(new SocketListener());
            }
            if (request.getMethod().equals("PUT") && failedUploads != null && path.contains(failedUploads)) {
                return new MockResponse().setResponseCode(403).setHeadersDelay(300, TimeUnit.MILLISECONDS);
            }
            if (request.getMethod().equals("PUT")) {
                byte[] bytes = request.getBody().readByteArray();
                uploads.put(URLDecoder.decode(path.substring(1), "UTF-8"), bytes);
                StringBuilder md5 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                    md5.append(String.format("%02X", b));
                }
                return new MockResponse().setHeader("ETag", "\"" + md5 + "\"")
                        .setHeader("x-oss-request-id", UUID.randomUUID().toString());
            }
            return new MockResponse().setResponseCode(404);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private MockResponse api(String path, RecordedRequest request) throws Exception {
        String data = request.getRequestUrl().queryParameter("data");
        if (request.getMethod().equals("POST")) {
            for (String pair : request.getBody().readUtf8().split("&")) {
                if (pair.startsWith("data=")) {
                    data = URLDecoder.decode(pair.substring(5), "UTF-8");
                }
            }
        }
        JsonObject json = data == null ? new JsonObject()
                : JsonParser.parseString(new String(rsa(Cipher.DECRYPT_MODE, serverKeys.getPrivate(), Base64.getDecoder().decode(data)), StandardCharsets.UTF_8)).getAsJsonObject();
        sent.add(new Sent(path, request.getHeaders(), json));
        String body = overrides.get(path);
        if (body == null) {
            String content = data(path);
            body = content != null ? envelope(200, "ok", content) : envelope(404, "no answer for " + path, null);
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body);
    }

    /** The data folder's answer for path P, with "${server}" replaced; null when there is none. */
    public String data(String path) throws IOException {
        File file = new File(DATA, path + ".json");
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${server}", url) : null;
    }

    private String envelope(int status, String message, String content) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("message", message);
        envelope.addProperty("content", content == null ? null
                : Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, appKeys.getPublic(), content.getBytes(StandardCharsets.UTF_8))));
        return envelope.toString();
    }

    /** RSA/ECB/PKCS1Padding in blocks, as the app's RSAEncrypt does it. */
    private static byte[] rsa(int mode, Key key, byte[] in) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8 - (mode == Cipher.ENCRYPT_MODE ? 11 : 0);
            Buffer out = new Buffer();
            for (int i = 0; i < in.length; i += block) {
                out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
            }
            return out.readByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Keeps the app's socket, records its messages and answers LOGIN with success. */
    private class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            socketMessages.add(text);
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if (message.has("type") && message.get("type").getAsString().equals("LOGIN")) {
                webSocket.send("{\"type\":\"LOGIN\",\"result\":200}");
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            sockets.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sockets.remove(webSocket);
        }
    }
}
