// STAND-IN, not Amazon S3 nor its sign-in, the Cognito identity service (cloud services, not rebuilt), not
// part of the app. Plain JDK, in memory. Start from the repo root:  java stubs/S3Server.java [port] [host]
// or from a test: new S3Server("127.0.0.1", 0).start() ... stop().
// Serves both on one port (host default 127.0.0.1): S3 path-style, PUT /bucket/key keeps the object (a
// streaming-signed, aws-chunked body decoded) and answers its MD5 as the ETag; the identity service, POST / with X-Amz-Target
// GetId gives a new identity and GetCredentialsForIdentity gives credentials for one it gave, for an hour.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class S3Server {
    /** The objects kept, by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final Set<String> identities = ConcurrentHashMap.newKeySet();
    final String host;
    final int portAsked;
    HttpServer http;

    public S3Server(String host, int port) {
        this.host = host;
        this.portAsked = port;
    }

    public static void main(String[] args) throws Exception {
        S3Server server = new S3Server(args.length > 1 ? args[1] : "127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 9000);
        server.start();
        System.out.println("Stand-in S3 and identity service: http://" + server.host + ":" + server.port() + "/");
    }

    public S3Server start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), portAsked), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), UTF_8).substring(1);
        if (target != null && target.endsWith(".GetId")) {
            // Any pool id, even one that does not exist, gets a new identity, whereas the identity
            // service rejects an unknown pool.
            String pool = field(body, "IdentityPoolId");
            String id = (pool.contains(":") ? pool.substring(0, pool.indexOf(':')) : "local") + ":" + UUID.randomUUID();
            identities.add(id);
            json(ex, 200, "{\"IdentityId\":\"" + id + "\"}");
        } else if (target != null && target.endsWith(".GetCredentialsForIdentity")) {
            String id = field(body, "IdentityId");
            if (!identities.contains(id)) {
                json(ex, 400, "{\"__type\":\"ResourceNotFoundException\",\"message\":\"Identity '" + id + "' not found.\"}");
                return;
            }
            json(ex, 200, "{\"IdentityId\":\"" + id + "\",\"Credentials\":{\"AccessKeyId\":\"ASIA" + random()
                    + "\",\"SecretKey\":\"" + random() + "\",\"SessionToken\":\"" + random()
                    + "\",\"Expiration\":" + (System.currentTimeMillis() / 1000 + 3600) + "}}");
        } else if (ex.getRequestMethod().equals("PUT") && path.indexOf('/') > 0) {
            String payload = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
            // Neither the request's signature nor the chunk signatures are ever checked, whereas
            // S3 rejects a request whose signature does not match.
            byte[] object = payload != null && payload.startsWith("STREAMING-") ? unchunk(body) : body;
            objects.put(path, object);
            System.out.println("stand-in S3: stored " + path + " (" + object.length + " bytes)");
            ex.getResponseHeaders().add("ETag", "\"" + md5(object) + "\"");
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else {
            // Every other request, including a GET of a stored object, gets 501 here, where S3
            // would serve it.
            ex.getResponseHeaders().add("Content-Type", "application/xml");
            byte[] error = ("<Error><Code>NotImplemented</Code><Message>" + ex.getRequestMethod() + " /" + path
                    + "</Message></Error>").getBytes(UTF_8);
            ex.sendResponseHeaders(501, error.length);
            ex.getResponseBody().write(error);
            ex.close();
        }
    }

    /** The data of an aws-chunked body: chunks "hex-size;chunk-signature=...\r\n" data "\r\n", to a size 0. */
    static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (true) {
            int eol = at;
            while (body[eol] != '\r') eol++;
            String header = new String(body, at, eol - at, UTF_8);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) return out.toByteArray();
            out.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
    }

    static String field(byte[] json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(json, UTF_8));
        return m.find() ? m.group(1) : "";
    }

    static String random() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void json(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/x-amz-json-1.1");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
