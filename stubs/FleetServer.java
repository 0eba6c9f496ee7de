// Stand-in fleet server for local runs (not the real fleet server, not part of the app).
// Plain JDK, no framework. Start from the repo root:  java stubs/FleetServer.java [httpPort] [udpPort]
// Serves on 127.0.0.1: the REST API under /api/, the e-mail API under /email/, the version file at
// /version_and_date.txt, and the UDP fleet controller (default 30001). Point the app at it with the
// system properties ccs.api.url=http://127.0.0.1:8080/api/, ccs.email.url=http://127.0.0.1:8080/email/,
// ccs.version.url=http://127.0.0.1:8080/version_and_date.txt and ccs.udp.host=127.0.0.1.
// Push a datagram to the last UDP client with one HTTP call:
//   curl -X POST '127.0.0.1:8080/control/udp?type=offer&id=42'   (types: offer, notification, plot, logoff, status)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FleetServer {
    // In-memory state, filled by what the app sends.
    static final Map<String, String> jobs = new LinkedHashMap<>();
    static final Map<String, String> lastBodies = new LinkedHashMap<>();
    static final List<Integer> serials = new ArrayList<>(List.of(1027));
    static final List<String> pendingMessages = new ArrayList<>();
    static final AtomicLong nextJobId = new AtomicLong(1000);
    static String user = "driver";
    static int sessionPolls;
    static int acceptedTerms;
    static volatile SocketAddress udpClient;
    static DatagramSocket udp;

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int udpPort = args.length > 1 ? Integer.parseInt(args[1]) : 30001;
        InetAddress local = InetAddress.getLoopbackAddress();
        udp = new DatagramSocket(new InetSocketAddress(local, udpPort));
        Thread udpThread = new Thread(FleetServer::udpLoop);
        udpThread.setDaemon(true);
        udpThread.start();
        HttpServer http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        http.createContext("/", FleetServer::handle);
        http.start();
        System.out.println("Stand-in fleet server: http://127.0.0.1:" + httpPort + "/api/ and udp 127.0.0.1:" + udpPort);
    }

    static void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(method + " " + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body));
            String p = path.startsWith("/api/") ? path.substring(5) : path;
            lastBodies.put(method + " " + p, body);
            Matcher m;
            if (path.equals("/version_and_date.txt")) {
                send(ex, 200, "text/plain", "1\n\n".getBytes());
            } else if (path.equals("/terms.html")) {
                send(ex, 200, "text/html", "<html><body>Terms of $legal_fleet_name</body></html>".getBytes());
            } else if (path.startsWith("/email/")) {
                json(ex, 200, "{}");
            } else if (path.equals("/control/udp")) {
                json(ex, pushDatagram(param(query, "type"), query) ? 200 : 409, "{}");
            } else if (p.equals("login")) {
                m = Pattern.compile("\"cif\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
                user = m.find() ? m.group(1) : "driver";
                json(ex, 200, "\"" + jwt(user) + "\"");
            } else if (p.equals("session") && method.equals("POST")) {
                sessionPolls = 0;
                json(ex, 202, "{}");
            } else if (p.equals("session")) {
                if (sessionPolls++ == 0) {
                    ex.getResponseHeaders().add("Retry-After", "500");
                    json(ex, 503, "{}");
                } else {
                    json(ex, 200, "{\"fleet\":{\"fleetId\":1,\"cif\":\"FLEET1\",\"lessee\":\"Stand-in fleet\",\"printerTemplate\":\"\"},"
                            + "\"vehicle\":{\"callsign\":\"101\",\"model\":\"Model\",\"make\":\"Make\",\"registration\":\"0000AAA\",\"owner\":{\"surname\":\"Owner\",\"forenames\":\"Olga\"},\"tags\":[]},"
                            + "\"driver\":{\"id\":\"" + user + "\",\"surname\":\"Driver\",\"forenames\":\"" + user + "\",\"tags\":[]},"
                            + "\"bill\":{\"number\":0,\"date\":\"\"}}");
                }
            } else if (p.equals("drivers/-/serials") && method.equals("POST")) {
                serials.add(Integer.parseInt(body.trim()));
                json(ex, 200, "{}");
            } else if (p.equals("drivers/-/serials")) {
                StringBuilder v = new StringBuilder();
                for (int s : serials) v.append(v.length() == 0 ? "" : ",").append("{\"serialNumber\":").append(s).append(",\"license\":\"L").append(s).append("\",\"carRegistration\":\"0000AAA\"}");
                json(ex, 200, "{\"serials\":" + serials + ",\"vehicles\":[" + v + "],\"maxVehicles\":5}");
            } else if (p.equals("atmPreferences")) {
                json(ex, 200, "[]");
            } else if ((m = Pattern.compile("terms/(\\d+)").matcher(p)).matches()) {
                if (method.equals("PUT")) acceptedTerms = Integer.parseInt(m.group(1));
                json(ex, 200, method.equals("PUT") ? "{}" : "{\"version\":" + m.group(1) + ",\"uri\":\"http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/terms.html\",\"fleetLegalName\":\"Stand-in fleet\"}");
            } else if (p.equals("drivers/-/terms")) {
                json(ex, 200, "{\"lastAcceptedTerms\":" + acceptedTerms + ",\"latestTerms\":1}");
            } else if (p.equals("jobs") && method.equals("POST")) {
                long id = nextJobId.getAndIncrement();
                String job = body.trim().replaceFirst("^\\{", "{\"ccsId\":" + id + (body.trim().equals("{}") ? "" : ","));
                jobs.put(String.valueOf(id), job);
                json(ex, 200, job);
            } else if (p.equals("jobs")) {
                json(ex, 200, "{\"data\":" + jobs.values().toString() + ",\"first\":true,\"last\":true,\"totalPages\":1}");
            } else if ((m = Pattern.compile("jobs/(\\d+)").matcher(p)).matches()) {
                if (method.equals("PUT")) jobs.put(m.group(1), body);
                if (method.equals("DELETE")) jobs.remove(m.group(1));
                json(ex, 200, "{}");
            } else if (p.matches("jobs/\\d+/payment/status")) {
                json(ex, 200, "\"PAID\"");
            } else if (p.matches("offers/\\d+") && method.equals("GET")) {
                json(ex, 200, "{\"ccsId\":" + p.substring(7) + ",\"addresses\":[{\"order\":0,\"street\":\"Main Street\",\"number\":\"1\",\"zoneId\":\"12\",\"latitude\":40.4168,\"longitude\":-3.7038}]}");
            } else if (p.equals("spatialized-zones")) {
                json(ex, 200, "[{\"zoneId\":\"12\",\"zoneName\":\"Centre\",\"rank\":false,\"polygon\":\"" + square(-3.71, 40.41, 0.02) + "\"},"
                        + "{\"zoneId\":\"15\",\"zoneName\":\"Station\",\"rank\":true,\"polygon\":\"" + square(-3.69, 40.41, 0.02) + "\"}]");
            } else if (p.equals("distribution")) {
                // Distribution { Zone zone=1 { string number=1; int32 totalCars=2; } }
                send(ex, 200, "application/x-protobuf-lite", concat(field(1, concat(field(1, "12".getBytes()), varint(2, 3))),
                        field(1, concat(field(1, "15".getBytes()), varint(2, 1)))));
            } else if (p.equals("bidZones")) {
                // BidFleet { BidZone zoneInfo=1 { string zoneNumber=1; JobsInfo bidInfo=2 { int32 total=1; } } }
                send(ex, 200, "application/x-protobuf-lite", field(1, concat(field(1, "12".getBytes()), field(2, varint(1, 2)))));
            } else if (p.equals("statistics")) {
                String period = "{\"street\":{\"totalCount\":0,\"totalFare\":0},\"base\":{\"totalCount\":" + jobs.size() + ",\"totalFare\":0},\"account\":{\"totalCount\":0,\"totalFare\":0}}";
                json(ex, 200, "{\"today\":" + period + ",\"yesterday\":" + period + ",\"lastWeek\":" + period + ",\"lastMonth\":" + period + ",\"lastQuarter\":" + period + "}");
            } else if (p.equals("pending-jobs")) {
                json(ex, 200, String.valueOf(jobs.size()));
            } else if (p.equals("pending_messages")) {
                json(ex, 200, toJsonStrings(pendingMessages));
                pendingMessages.clear();
            } else if (p.equals("commButtons")) {
                json(ex, 200, "[]");
            } else if (p.equals("payments/vendor/status") || p.startsWith("payments/vendor")) {
                json(ex, 200, "\"ACTIVE\"");
            } else if (p.matches("drivers/[^/]+/passwords:recover")) {
                json(ex, 200, "\"" + user + "@mail.invalid\"");
            } else if (path.startsWith("/api/")) {
                // state, plots, rank-plots, syncBill, tags, preferences, offers, arrived/return/pob,
                // payments, site status, bridge call, select-serial, password reset: stored and acknowledged
                json(ex, 200, "{}");
            } else {
                json(ex, 404, "{}");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { json(ex, 500, "{}"); } catch (Exception ignored) { }
        }
    }

    static void udpLoop() {
        byte[] buf = new byte[2048];
        while (true) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                udp.receive(in);
                udpClient = in.getSocketAddress();
                int code = buf[0];
                System.out.println("udp code " + code + " from " + udpClient);
                if (code == 0x01) {
                    // ping -> ping answer: int bidSize, long creationTimestamp (14-byte payload)
                    udpSend(concat(new byte[]{1}, ByteBuffer.allocate(14).putInt(0).putLong(0L).array()));
                } else if (code == 0x08) {
                    // flag -> flag ack with the same int
                    udpSend(concat(new byte[]{8}, ByteBuffer.allocate(6).put(buf, 5, 4).array()));
                } else if (code == 0x05) {
                    // command -> status
                    udpSend(status());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static boolean pushDatagram(String type, String query) throws Exception {
        if (udpClient == null || type == null) return false;
        String id = param(query, "id");
        switch (type) {
            case "offer": udpSend(concat(new byte[]{6}, ByteBuffer.allocate(4).putShort(Short.parseShort(id == null ? "1" : id)).putShort((short) 0).array())); return true;
            case "notification": udpSend(concat(new byte[]{9, 1, 0x11, 'D', 0x11}, (param(query, "text") == null ? "Message from base" : param(query, "text")).getBytes("ISO-8859-15"), new byte[]{0x12})); return true;
            case "plot": udpSend(new byte[]{4, Byte.parseByte(param(query, "state") == null ? "2" : param(query, "state"))}); return true;
            case "logoff": udpSend(new byte[]{11, Byte.parseByte(param(query, "code") == null ? "0" : param(query, "code"))}); return true;
            case "status": udpSend(status()); return true;
            default: return false;
        }
    }

    static byte[] status() {
        return concat(new byte[]{3}, "12".getBytes(), new byte[]{17}, "1".getBytes(), new byte[]{17}, "12".getBytes(), new byte[]{17});
    }

    static void udpSend(byte[] d) throws Exception {
        udp.send(new DatagramPacket(d, d.length, udpClient));
    }

    static String jwt(String name) {
        Base64.Encoder e = Base64.getUrlEncoder().withoutPadding();
        return e.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes()) + "."
                + e.encodeToString(("{\"preferred_username\":\"" + name + "\",\"requires_password_change\":false,\"exp\":4102444800}").getBytes()) + ".stand-in";
    }

    // Little-endian WKB polygon (one ring, a square) in Base64, the form the app reads.
    static String square(double x, double y, double s) {
        double[][] pts = {{x, y}, {x + s, y}, {x + s, y + s}, {x, y + s}, {x, y}};
        ByteBuffer b = ByteBuffer.allocate(1 + 4 + 4 + 4 + pts.length * 16).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 1).putInt(3).putInt(1).putInt(pts.length);
        for (double[] pt : pts) b.putDouble(pt[0]).putDouble(pt[1]);
        return Base64.getEncoder().encodeToString(b.array());
    }

    static byte[] field(int n, byte[] v) { return concat(new byte[]{(byte) (n << 3 | 2)}, raw(v.length), v); }
    static byte[] varint(int n, long v) { return concat(new byte[]{(byte) (n << 3)}, raw(v)); }
    static byte[] raw(long v) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        while ((v & ~0x7FL) != 0) { o.write((int) (v & 0x7F) | 0x80); v >>>= 7; }
        o.write((int) v);
        return o.toByteArray();
    }
    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) o.writeBytes(p);
        return o.toByteArray();
    }

    static String param(String query, String name) {
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(name)) return java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    static String toJsonStrings(List<String> list) {
        StringBuilder b = new StringBuilder("[");
        for (String s : list) b.append(b.length() > 1 ? "," : "").append('"').append(s.replace("\"", "\\\"")).append('"');
        return b.append(']').toString();
    }

    static void json(HttpExchange ex, int code, String body) throws Exception {
        send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
