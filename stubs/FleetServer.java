// STAND-IN, not the real fleet server (which commands the taxis and is not rebuilt), not part of the app.
// Plain JDK, in memory. Start from the repo root:  java stubs/FleetServer.java [httpPort] [udpPort] [host]
// or from a test: new FleetServer("127.0.0.1", 0, 30001).start() ... stop().
// Serves on host (default 127.0.0.1): the REST API under /api/, the e-mail API under /email/, the version
// file at /version_and_date.txt, and the UDP fleet controller (default port 30001). Each answer comes from
// what the app sent or from what a run set under /control/ (README, "Stand-ins", lists every control call).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class FleetServer {
    /** A receipt the app's PrinterSaxHandler parses: one line per text element. */
    static final String TEMPLATE = "<receipt><text bold=\"true\">Receipt <data key=\"billNo\"/></text>"
            + "<text>Date <data key=\"date\"/></text><text>Taxi <data key=\"callsign\"/> <data key=\"registration\"/></text>"
            + "<text>Driver <data key=\"driverName\"/></text><text>From <data key=\"pickupAddress\"/></text>"
            + "<text dependsOn=\"destinationZone\">To <data key=\"destinationAddress\"/></text>"
            + "<text wide=\"true\">Total <currency type=\"total\"/></text></receipt>";

    static final class Driver {
        String password, email, surname = "Driver";
        boolean change, logged;
        int acceptedTerms, maxVehicles = 5;
        final List<Integer> serials = new ArrayList<>();
    }

    /** A square zone polygon (lower-left corner, side in degrees) and what a run says is in it. */
    static final class Zone {
        String name;
        boolean rank;
        double lon, lat, size;
        int cars, jobs, bids;

        boolean contains(double x, double y) {
            return x >= lon && x <= lon + size && y >= lat && y <= lat + size;
        }
    }

    final String host;
    final int httpPortAsked, udpPortAsked;
    HttpServer http;
    DatagramSocket udp;
    volatile SocketAddress udpClient;

    // Set by a run through /control/...
    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<Integer, String[]> terminals = new LinkedHashMap<>(); // serial -> license, registration, callsign
    final Map<String, Zone> zones = new LinkedHashMap<>();
    final Map<String, String> preferences = new LinkedHashMap<>(); // name -> AtmPreferenceDTO as JSON
    final List<String> buttons = new ArrayList<>();
    final List<String[]> driverTags = new ArrayList<>(), vehicleTags = new ArrayList<>(); // id, name, enabled
    final Map<Integer, String> offers = new LinkedHashMap<>();
    List<String> paymentSteps = List.of("CONFIRM");
    int paymentCode = 200;
    String vendorStatus = "NO_VENDOR";
    String template = TEMPLATE;
    String versionFile = "1\n";
    boolean siteOnline = true;
    int latestTerms = 1, zonesCode = 200;
    int sessionCode = 202, sessionPolls, sessionPollCode = 200, punishedMillis;

    // Kept from what the app sent
    public final List<String> sent = new CopyOnWriteArrayList<>();
    final Map<Long, String> jobs = new LinkedHashMap<>();
    final Map<Long, Integer> jobSerials = new HashMap<>(); // job -> the terminal (x-serial) that first sent it
    final Map<Long, Deque<String>> payments = new HashMap<>();
    final Set<Long> paid = new HashSet<>(), refunded = new HashSet<>();
    final List<String> pendingMessages = new ArrayList<>();
    String sessionUser;
    int sessionSerial, pollsLeft;
    long billNumber, bidsChangedAt, nextJobId = 1000;
    String billDate = "";
    boolean located;
    double lat, lon;
    int plotStatus = 5;
    String chosenRank, bidZone = "", destinationZone = "";

    public FleetServer(String host, int httpPort, int udpPort) {
        this.host = host;
        this.httpPortAsked = httpPort;
        this.udpPortAsked = udpPort;
        Driver d = new Driver();
        d.password = "1234";
        d.email = "driver@mail.invalid";
        d.serials.add(1027);
        drivers.put("driver", d);
        terminals.put(1027, new String[] {"L1027", "0000AAA", "101"});
        zone("12", "Centre", false, -3.71, 40.41, 0.02);
        zone("15", "Station", true, -3.69, 40.41, 0.02);
    }

    public static void main(String[] args) throws Exception {
        FleetServer server = new FleetServer(args.length > 2 ? args[2] : "127.0.0.1",
                args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 30001);
        server.start();
        System.out.println("Stand-in fleet server: http://" + server.host + ":" + server.httpPort() + "/api/ and udp "
                + server.host + ":" + server.udpPort());
    }

    public FleetServer start() throws IOException {
        InetAddress address = InetAddress.getByName(host);
        udp = new DatagramSocket(new InetSocketAddress(address, udpPortAsked));
        Thread udpThread = new Thread(this::udpLoop, "stand-in fleet udp");
        udpThread.setDaemon(true);
        udpThread.start();
        http = HttpServer.create(new InetSocketAddress(address, httpPortAsked), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        udp.close();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int udpPort() {
        return udp.getLocalPort();
    }

    synchronized void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            String line = method + " " + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body);
            System.out.println(line);
            if (path.startsWith("/control/")) {
                control(ex, method, path.substring(9), query, body);
            } else {
                sent.add(line);
                api(ex, method, path.startsWith("/api/") ? path.substring(5) : path, query, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { json(ex, 500, "{}"); } catch (Exception ignored) { }
        }
    }

    void api(HttpExchange ex, String method, String p, String query, String body) throws Exception {
        String user = bearerUser(ex);
        Driver me = user == null ? null : drivers.get(user);
        String serialHeader = ex.getRequestHeaders().getFirst("x-serial");
        int serial = serialHeader == null ? 0 : Integer.parseInt(serialHeader);
        boolean get = method.equals("GET"), post = method.equals("POST"), put = method.equals("PUT");
        Matcher m;
        if (p.equals("/version_and_date.txt")) {
            send(ex, 200, "text/plain", versionFile.getBytes(UTF_8));
        } else if (p.equals("/terms.html")) {
            send(ex, 200, "text/html", "<html><body>Terms of $legal_fleet_name</body></html>".getBytes(UTF_8));
        } else if (p.startsWith("/email/")) {
            json(ex, 200, "{}");
        } else if (p.equals("login") && post) {
            Driver d = drivers.get(value(body, "cif"));
            if (!siteOnline) {
                json(ex, 503, "{}");
            } else if (d == null || !d.password.equals(value(body, "password"))) {
                json(ex, 401, "{}");
            } else {
                d.logged = true;
                json(ex, 200, q(jwt(value(body, "cif"), d.change)));
            }
        } else if (p.equals("drivers/passwords:reset") && post) {
            if (me == null) {
                json(ex, 401, "{}");
            } else {
                me.password = value(body, "password");
                me.change = false;
                json(ex, 200, "{}");
            }
        } else if ((m = match("drivers/([^/]+)/passwords:recover", p)) != null && post) {
            Driver d = drivers.get(URLDecoder.decode(m.group(1), UTF_8));
            int code = d == null ? 404 : !d.logged ? 403 : d.email == null ? 412 : 200;
            send(ex, code, "text/plain", (code == 200 ? d.email : "").getBytes(UTF_8));
        } else if (p.equals("drivers/-/serials") && get) {
            if (!siteOnline) {
                json(ex, 409, "{}");
            } else if (me == null) {
                json(ex, 401, "{}");
            } else {
                StringBuilder v = new StringBuilder();
                for (int s : me.serials) {
                    String[] t = terminals.getOrDefault(s, new String[] {"L" + s, "", ""});
                    v.append(v.length() == 0 ? "" : ",").append("{\"serialNumber\":").append(s).append(",\"license\":")
                            .append(q(t[0])).append(",\"carRegistration\":").append(q(t[1])).append('}');
                }
                json(ex, 200, "{\"serials\":" + me.serials + ",\"vehicles\":[" + v + "],\"maxVehicles\":" + me.maxVehicles + "}");
            }
        } else if (p.equals("drivers/-/serials") && post) {
            int s = Integer.parseInt(body.trim());
            if (me == null || !terminals.containsKey(s)) {
                json(ex, me == null ? 401 : 404, "{}");
            } else {
                if (!me.serials.contains(s)) me.serials.add(s);
                json(ex, 200, "{}");
            }
        } else if (p.equals("drivers/select-serial")) {
            json(ex, me != null && me.serials.contains(serial) ? 200 : 404, "{}");
        } else if (p.equals("atmPreferences")) {
            int code = !siteOnline ? 503 : terminals.containsKey(serial) ? 200 : 404;
            json(ex, code, code == 200 ? "[" + String.join(",", preferences.values()) + "]" : "{}");
        } else if (p.startsWith("systems/checkSiteStatus")) {
            json(ex, siteOnline ? 200 : 503, "{}");
        } else if ((m = match("terms/(\\d+)", p)) != null) {
            int v = Integer.parseInt(m.group(1));
            if (v > latestTerms) {
                json(ex, 404, "{}");
            } else if (put) {
                if (me != null) me.acceptedTerms = v;
                json(ex, me == null ? 401 : 200, "{}");
            } else {
                json(ex, 200, "{\"version\":" + v + ",\"uri\":\"http://" + host + ":" + httpPort() + "/terms.html\",\"fleetLegalName\":\"Stand-in fleet\"}");
            }
        } else if (p.equals("drivers/-/terms")) {
            json(ex, me == null ? 401 : 200, "{\"lastAcceptedTerms\":" + (me == null ? 0 : me.acceptedTerms) + ",\"latestTerms\":" + latestTerms + "}");
        } else if (p.equals("session") && post) {
            int code = sessionCode;
            sessionCode = 202;
            if (code == 202) {
                sessionUser = user;
                sessionSerial = serial;
                pollsLeft = sessionPolls;
            }
            if (code == 412) ex.getResponseHeaders().add("punished-millis", String.valueOf(punishedMillis));
            json(ex, code, "{}");
        } else if (p.equals("session")) {
            if (sessionUser == null) {
                json(ex, 404, "{}");
            } else if (pollsLeft > 0) {
                pollsLeft--;
                ex.getResponseHeaders().add("Retry-After", "500");
                json(ex, 503, "{}");
            } else {
                json(ex, sessionPollCode, sessionPollCode == 200 ? session() : "{}");
            }
        } else if (p.equals("syncBill")) {
            billNumber = (long) num(body, "number");
            billDate = value(body, "date");
            json(ex, 200, "{}");
        } else if (p.equals("state") || match("drivers/[^/]+/plots", p) != null) {
            plotStatus = (int) num(body, "status");
            if (plotStatus != 0) chosenRank = null;
            locate(body);
            json(ex, 200, "{}");
            udpSend(status());
        } else if (match("drivers/[^/]+/rank-plots", p) != null) {
            locate(body);
            String rank = null;
            for (Map.Entry<String, Zone> z : zones.entrySet()) {
                if (z.getValue().rank && z.getValue().contains(lon, lat)) rank = z.getKey();
            }
            boolean entering = "true".equals(value(body, "entering"));
            json(ex, 200, "{}");
            if (entering && rank == null) {
                udpSend(ranksAvailable(0, null));
            } else {
                chosenRank = entering ? rank : null;
                udpSend(status());
            }
        } else if (p.equals("drivers/-/tags")) {
            for (String[] t : driverTags) t[2] = String.valueOf(body.contains(q(t[0])));
            json(ex, 200, "{}");
        } else if (p.equals("userPreferencesController/userPreference")) {
            json(ex, 200, "{}");
        } else if (p.equals("spatialized-zones") && zonesCode != 200) {
            json(ex, zonesCode, "{}");
        } else if (p.equals("spatialized-zones")) {
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, Zone> e : zones.entrySet()) {
                Zone z = e.getValue();
                b.append(b.length() == 0 ? "" : ",").append("{\"zoneId\":").append(q(e.getKey())).append(",\"zoneName\":")
                        .append(q(z.name)).append(",\"rank\":").append(z.rank).append(",\"polygon\":\"")
                        .append(square(z.lon, z.lat, z.size)).append("\"}");
            }
            json(ex, 200, "[" + b + "]");
        } else if (p.equals("distribution")) {
            // Distribution { Zone zone=1 { string number=1; int32 totalCars=2; Jobs currentJobs=5 { int32 total=1; }
            // repeated string callsign=8; } }: this taxi counts where its last plot put it while free.
            String here = plotStatus == 0 ? currentZone() : null;
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            for (Map.Entry<String, Zone> e : zones.entrySet()) {
                boolean mine = e.getKey().equals(here);
                o.writeBytes(field(1, concat(field(1, e.getKey().getBytes(UTF_8)), varint(2, e.getValue().cars + (mine ? 1 : 0)),
                        field(5, varint(1, e.getValue().jobs)), mine ? field(8, terminal()[2].getBytes(UTF_8)) : new byte[0])));
            }
            send(ex, 200, "application/x-protobuf-lite", o.toByteArray());
        } else if (p.equals("bidZones")) {
            // BidFleet { BidZone zoneInfo=1 { string zoneNumber=1; JobsInfo bidInfo=2 { int32 total=1; } } }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            for (Map.Entry<String, Zone> e : zones.entrySet()) {
                if (e.getValue().bids > 0) {
                    o.writeBytes(field(1, concat(field(1, e.getKey().getBytes(UTF_8)), field(2, varint(1, e.getValue().bids)))));
                }
            }
            send(ex, 200, "application/x-protobuf-lite", o.toByteArray());
        } else if ((m = match("offers/(\\d+)", p)) != null) {
            int id = Integer.parseInt(m.group(1));
            String offer = offers.get(id);
            if (offer == null) {
                json(ex, 404, "{}");
            } else if (get) {
                // Downloading the offer assigns its job to this taxi.
                offers.remove(id);
                jobs.put((long) num(top(offer), "ccsId"), offer);
                json(ex, 200, offer);
            } else {
                if (method.equals("DELETE")) offers.remove(id);
                json(ex, 200, "{}");
            }
        } else if (p.equals("jobs") && post) {
            long id = nextJobId++;
            String job = with(body, "ccsId", String.valueOf(id));
            jobs.put(id, job);
            jobSerials.put(id, serial);
            json(ex, 200, job);
        } else if (p.equals("jobs")) {
            json(ex, 200, jobPage(param(query, "page"), param(query, "size"), param(query, "type"), serial));
        } else if ((m = match("jobs/(\\d+)(/arrived|/pob|/return|/payment|/payment/status|/payment/refund)?", p)) != null) {
            long id = Long.parseLong(m.group(1));
            String job = jobs.get(id), what = m.group(2) == null ? "" : m.group(2);
            Deque<String> steps = payments.get(id);
            if (job == null) {
                json(ex, 404, "{}");
            } else if (what.isEmpty() && put) {
                jobs.put(id, body);
                jobSerials.putIfAbsent(id, serial);
                json(ex, 200, "{}");
            } else if (what.isEmpty() && method.equals("DELETE")) {
                jobs.put(id, with(with(with(job, "status", "4"), "cancelled", "true"), "finishingTime", String.valueOf(System.currentTimeMillis())));
                json(ex, 200, "{}");
            } else if (what.isEmpty()) {
                json(ex, 200, job);
            } else if (what.equals("/arrived") || what.equals("/pob")) {
                jobs.put(id, with(job, what.substring(1), "true"));
                json(ex, 200, "{}");
            } else if (what.equals("/return")) {
                jobs.remove(id);
                json(ex, 200, "{}");
            } else if (what.equals("/payment")) {
                int code = paid.contains(id) ? 409 : paymentCode;
                if (code == 200) payments.put(id, new ArrayDeque<>(paymentSteps));
                json(ex, code, "{}");
            } else if (what.equals("/payment/status")) {
                String step = steps == null ? "404" : steps.size() > 1 ? steps.poll() : steps.peek();
                if (step.equals("CONFIRM")) paid.add(id);
                if (step.matches("\\d+")) json(ex, Integer.parseInt(step), "{}");
                else json(ex, 200, q(step));
            } else {
                // A refund needs a payment made (here, or as the job the app sent says) and not refunded yet.
                boolean ok = (paid.contains(id) || "true".equals(value(top(job), "paid"))) && refunded.add(id);
                json(ex, ok ? 200 : 409, "{}");
            }
        } else if (p.equals("statistics")) {
            json(ex, 200, statistics(serial));
        } else if (p.equals("pending-jobs")) {
            boolean street = "true".equals(value(body, "autoFinishStreetJobs")), base = "true".equals(value(body, "autoFinishBaseJobs"));
            int count = 0;
            for (Map.Entry<Long, String> e : jobs.entrySet()) {
                // As the app's own job table: unfinished jobs wait for a fare (5); the flags finish street or base ones.
                String t = top(e.getValue());
                long status = (long) num(t, "status");
                if (status <= 2) status = 5;
                boolean isStreet = "true".equals(value(t, "street")), isAccount = "true".equals(value(t, "account"));
                String job = with(e.getValue(), "status", String.valueOf(status));
                if (status == 5 && (isStreet ? street : !isAccount && base)) {
                    job = with(with(job, "status", "3"), "finishingTime", String.valueOf(System.currentTimeMillis()));
                } else if (status == 5) {
                    count++;
                }
                e.setValue(job);
            }
            json(ex, 200, String.valueOf(count));
        } else if (p.equals("pending_messages")) {
            StringBuilder b = new StringBuilder();
            for (String s : pendingMessages) b.append(b.length() == 0 ? "" : ",").append(q(s));
            pendingMessages.clear();
            json(ex, 200, "[" + b + "]");
        } else if (p.equals("commButtons")) {
            json(ex, 200, "[" + String.join(",", buttons) + "]");
        } else if (p.equals("payments/vendor") || p.equals("payments/vendor/resend-email")) {
            boolean create = p.equals("payments/vendor");
            boolean ok = vendorStatus.equals(create ? "NO_VENDOR" : "STRIPE_ACCOUNT_NOT_CREATED");
            if (ok) vendorStatus = "STRIPE_ACCOUNT_NOT_CREATED";
            json(ex, ok ? 200 : 406, "{}");
        } else if (p.equals("payments/vendor/status")) {
            json(ex, 200, q(vendorStatus));
        } else if (p.equals("communication/bridgeCall")) {
            json(ex, 200, "{}");
        } else {
            json(ex, 404, "{}");
        }
    }

    void control(HttpExchange ex, String method, String what, String query, String body) throws Exception {
        String v;
        switch (what) {
            case "driver": {
                Driver d = drivers.computeIfAbsent(param(query, "name"), k -> new Driver());
                if ((v = param(query, "password")) != null) d.password = v;
                if ((v = param(query, "email")) != null) d.email = v.isEmpty() ? null : v;
                if ((v = param(query, "surname")) != null) d.surname = v;
                if ((v = param(query, "change")) != null) d.change = Boolean.parseBoolean(v);
                if ((v = param(query, "maxVehicles")) != null) d.maxVehicles = Integer.parseInt(v);
                if ((v = param(query, "serials")) != null) {
                    d.serials.clear();
                    for (String s : v.split(",")) if (!s.isEmpty()) d.serials.add(Integer.parseInt(s));
                }
                break;
            }
            case "terminal":
                terminals.put(Integer.valueOf(param(query, "serial")), new String[] {
                        param(query, "license"), param(query, "registration"), param(query, "callsign")});
                break;
            case "site":
                siteOnline = Boolean.parseBoolean(param(query, "online"));
                break;
            case "session":
                sessionCode = intParam(query, "code", 202);
                sessionPolls = intParam(query, "polls", 0);
                sessionPollCode = intParam(query, "pollCode", 200);
                punishedMillis = intParam(query, "punishedMillis", 60000);
                break;
            case "terms":
                latestTerms = intParam(query, "latest", 1);
                break;
            case "zones":
                zonesCode = intParam(query, "code", 200);
                break;
            case "zone": {
                Zone z = zones.computeIfAbsent(param(query, "id"), k -> new Zone());
                if ((v = param(query, "name")) != null) z.name = v;
                if ((v = param(query, "rank")) != null) z.rank = Boolean.parseBoolean(v);
                if ((v = param(query, "lon")) != null) z.lon = Double.parseDouble(v);
                if ((v = param(query, "lat")) != null) z.lat = Double.parseDouble(v);
                if ((v = param(query, "size")) != null) z.size = Double.parseDouble(v);
                if ((v = param(query, "cars")) != null) z.cars = Integer.parseInt(v);
                if ((v = param(query, "jobs")) != null) z.jobs = Integer.parseInt(v);
                if ((v = param(query, "bids")) != null) {
                    z.bids = Integer.parseInt(v);
                    bidsChangedAt = System.currentTimeMillis();
                }
                break;
            }
            case "tag":
                ("vehicle".equals(param(query, "of")) ? vehicleTags : driverTags).add(new String[] {
                        param(query, "id"), param(query, "name"), String.valueOf(!"false".equals(param(query, "enabled")))});
                break;
            case "preference":
                preferences.put(param(query, "name"), "{\"name\":" + q(param(query, "name")) + ",\"type\":" + param(query, "type")
                        + ",\"value\":" + q(param(query, "value")) + "}");
                break;
            case "button":
                buttons.add("{\"flag\":" + "true".equals(param(query, "flag")) + ",\"action\":" + q(param(query, "action"))
                        + ",\"label\":" + q(param(query, "label")) + ",\"message\":" + q(param(query, "message"))
                        + ",\"order\":" + intParam(query, "order", buttons.size()) + ",\"iconName\":" + q(param(query, "iconName")) + "}");
                break;
            case "template":
                template = body;
                break;
            case "version":
                versionFile = param(query, "version") + "\n" + (param(query, "mandatoryDate") == null ? "" : param(query, "mandatoryDate") + "\n");
                break;
            case "payment":
                paymentSteps = List.of(param(query, "steps").split(","));
                paymentCode = intParam(query, "code", 200);
                break;
            case "vendor":
                vendorStatus = param(query, "status");
                break;
            case "udp":
                json(ex, push(param(query, "type"), query, body), "{}");
                return;
            case "sent":
                send(ex, 200, "text/plain", String.join("\n", sent).getBytes(UTF_8));
                return;
            case "jobs":
                json(ex, 200, "[" + String.join(",", jobs.values()) + "]");
                return;
            default:
                json(ex, 404, "{}");
                return;
        }
        json(ex, 200, "{}");
    }

    /** Pushes one datagram to the app; 409 when no app has sent a datagram yet (or it logged off). */
    int push(String type, String query, String body) throws IOException {
        String v;
        byte[] d;
        switch (type) {
            case "offer":
            case "spoiler": {
                int id = intParam(query, "id", 1);
                if (!body.isEmpty()) offers.put(id, body.contains("\"ccsId\"") ? body : with(body, "ccsId", String.valueOf(id)));
                byte[] head = ByteBuffer.allocate(5).put((byte) (type.equals("offer") ? 6 : 7)).putShort((short) id)
                        .putShort((short) intParam(query, "elapsed", 0)).array();
                d = type.equals("offer") ? head : concat(head, param(query, "address").getBytes(UTF_8));
                break;
            }
            case "notification":
                if (udpClient == null) {
                    pendingMessages.add(param(query, "text"));
                    return 202;
                }
                d = notification(param(query, "text"));
                break;
            case "plot": d = new byte[] {4, (byte) intParam(query, "state", 2)}; break;
            case "logoff":
                d = concat(new byte[] {11, (byte) intParam(query, "code", 0)}, (v = param(query, "message")) == null ? new byte[0] : v.getBytes(UTF_8));
                break;
            case "status": d = status(); break;
            case "flag": d = ByteBuffer.allocate(5).put((byte) 8).putInt(intParam(query, "flag", 2)).array(); break;
            case "offline": d = new byte[] {5, (byte) intParam(query, "configured", 1)}; break;
            case "unlogged": d = new byte[] {21}; break;
            case "assignation": d = concat(new byte[] {10}, param(query, "text").getBytes(UTF_8)); break;
            case "ranks": d = ranksAvailable(intParam(query, "rankType", 0), param(query, "ids")); break;
            case "clients":
                d = concat(new byte[] {14}, param(query, "callsign").getBytes(UTF_8), new byte[] {17, (byte) intParam(query, "count", 1), 17},
                        param(query, "rank").getBytes(UTF_8), new byte[] {17});
                break;
            default: return 404;
        }
        if (udpClient == null) return 409;
        udpSend(d);
        return 200;
    }

    void udpLoop() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                udp.receive(in);
                onDatagram(Arrays.copyOf(buf, in.getLength()), in.getSocketAddress());
            } catch (Exception e) {
                if (!udp.isClosed()) e.printStackTrace();
            }
        }
    }

    /** A client PDU: code, fleet id (2 bytes), serial (2 bytes), then the body. */
    synchronized void onDatagram(byte[] d, SocketAddress from) throws IOException {
        udpClient = from;
        byte[] body = d.length > 5 ? Arrays.copyOfRange(d, 5, d.length) : new byte[0];
        System.out.println("udp code " + d[0] + " " + Arrays.toString(body) + " from " + from);
        sent.add("udp " + d[0] + " " + Arrays.toString(body));
        switch (d[0]) {
            case 0x01:
                udpSend(ByteBuffer.allocate(13).put((byte) 1).putInt(zones.values().stream().mapToInt(z -> z.bids).sum())
                        .putLong(bidsChangedAt).array());
                break;
            case 0x05:
                byte[] data = Arrays.copyOfRange(body, 1, body.length);
                if (body[0] == 17 && !zones.containsKey(String.valueOf((data[0] & 0xFF) << 8 | data[1] & 0xFF))) {
                    udpSend(notification("#STC:KO#Unknown zone " + ((data[0] & 0xFF) << 8 | data[1] & 0xFF)));
                    break;
                }
                if (body[0] == 48) bidZone = new String(data, UTF_8);
                if (body[0] == 53) destinationZone = new String(data, ISO_8859_1);
                udpSend(status());
                break;
            case 0x07:
                udpSend(new byte[] {11, 0});
                udpClient = null;
                sessionUser = null;
                break;
            case 0x08:
                udpSend(concat(new byte[] {8}, Arrays.copyOf(body, 4)));
                break;
            case 0x0C:
                chosenRank = new String(body, UTF_8);
                udpSend(status());
                break;
        }
    }

    /** zone 17 position 17 bidZone 17: the zone of the last plot (or the rank plotted to), the queue place while free. */
    byte[] status() {
        String zone = currentZone();
        Zone z = zones.get(zone);
        String pos = z != null && plotStatus == 0 ? String.valueOf(z.cars + 1) : "0";
        return concat(new byte[] {3}, zone.getBytes(ISO_8859_1), new byte[] {17}, pos.getBytes(ISO_8859_1), new byte[] {17},
                bidZone.getBytes(ISO_8859_1), new byte[] {17});
    }

    String currentZone() {
        if (chosenRank != null) return chosenRank;
        for (Map.Entry<String, Zone> e : zones.entrySet()) {
            if (located && !e.getValue().rank && e.getValue().contains(lon, lat)) return e.getKey();
        }
        return "0";
    }

    void locate(String body) {
        String la = value(body, "lat"), lo = value(body, "lon");
        if (la != null && lo != null) {
            lat = Double.parseDouble(la);
            lon = Double.parseDouble(lo);
            located = true;
        }
    }

    /** type (0 enter, 1 clients), 18, then each rank id followed by 17; ids default to every rank zone. */
    byte[] ranksAvailable(int type, String ids) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes(new byte[] {12, (byte) type, 18});
        for (Map.Entry<String, Zone> e : zones.entrySet()) {
            if (ids == null ? e.getValue().rank : Arrays.asList(ids.split(",")).contains(e.getKey())) {
                o.writeBytes(e.getKey().getBytes(UTF_8));
                o.write(17);
            }
        }
        return o.toByteArray();
    }

    static byte[] notification(String text) {
        return concat(new byte[] {9, 1, 0x11, 'D', 0x11}, text.getBytes(java.nio.charset.Charset.forName("ISO-8859-15")), new byte[] {0x12});
    }

    void udpSend(byte[] d) throws IOException {
        SocketAddress to = udpClient;
        if (to != null) udp.send(new DatagramPacket(d, d.length, to));
    }

    String[] terminal() {
        return terminals.getOrDefault(sessionSerial, terminals.values().iterator().next());
    }

    String session() {
        Driver d = drivers.get(sessionUser);
        String[] t = terminal();
        return "{\"fleet\":{\"fleetId\":1,\"cif\":\"B00000000\",\"lessee\":\"Stand-in fleet\",\"printerTemplate\":" + q(template) + "},"
                + "\"vehicle\":{\"callsign\":" + q(t[2]) + ",\"model\":\"Model\",\"make\":\"Make\",\"registration\":" + q(t[1])
                + ",\"owner\":{\"surname\":\"Owner\",\"forenames\":\"Olga\",\"niNumber\":\"00000000T\"},\"tags\":" + tags(vehicleTags) + "},"
                + "\"driver\":{\"id\":" + q(sessionUser) + ",\"surname\":" + q(d == null ? "" : d.surname) + ",\"forenames\":" + q(sessionUser)
                + ",\"tags\":" + tags(driverTags) + "},\"bill\":{\"number\":" + billNumber + ",\"date\":" + q(billDate) + "}}";
    }

    static String tags(List<String[]> tags) {
        StringBuilder b = new StringBuilder();
        for (String[] t : tags) {
            b.append(b.length() == 0 ? "" : ",").append("{\"id\":").append(q(t[0])).append(",\"name\":").append(q(t[1]))
                    .append(",\"enabled\":").append(t[2]).append('}');
        }
        return "[" + b + "]";
    }

    /**
     * One page of the jobs, newest first; type as the app's own job list: 0 all, 1 street, 3 account, other base. The jobs
     * that the asking terminal sent are left out: the app fills the page with its own job table.
     */
    String jobPage(String pageParam, String sizeParam, String typeParam, int serial) {
        int page = pageParam == null ? 0 : Integer.parseInt(pageParam), size = sizeParam == null ? 20 : Integer.parseInt(sizeParam);
        int type = typeParam == null ? 0 : Integer.parseInt(typeParam);
        List<String> list = new ArrayList<>();
        for (Map.Entry<Long, String> e : jobs.entrySet()) {
            if (jobSerials.getOrDefault(e.getKey(), -1) == serial) continue;
            String job = e.getValue(), t = top(job);
            boolean street = "true".equals(value(t, "street")), account = "true".equals(value(t, "account"));
            if (type == 0 || (type == 1 ? street : type == 3 ? account : !street)) list.add(job);
        }
        list.sort(Comparator.comparingDouble((String j) -> -num(top(j), "creationTime")).thenComparingDouble(j -> -num(top(j), "finishingTime")));
        int from = Math.min(page * size, list.size()), to = Math.min(from + size, list.size());
        return "{\"data\":[" + String.join(",", list.subList(from, to)) + "],\"first\":" + (page == 0) + ",\"last\":" + (to == list.size())
                + ",\"totalPages\":" + (list.size() + size - 1) / size + "}";
    }

    /**
     * The periods the app's StatisticsCallback uses, over the jobs by finishing time, less the jobs that the asking terminal
     * sent: the app adds its own job table to these figures.
     */
    String statistics(int serial) {
        long now = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long midnight = today.getTimeInMillis();
        today.add(Calendar.DATE, -1);
        long yesterday = today.getTimeInMillis();
        today.add(Calendar.DATE, 1);
        today.add(Calendar.WEEK_OF_MONTH, -1);
        long week = today.getTimeInMillis();
        today.setTimeInMillis(midnight);
        today.add(Calendar.MONTH, -1);
        long month = today.getTimeInMillis();
        today.setTimeInMillis(midnight);
        today.add(Calendar.MONTH, -3);
        return "{\"today\":" + period(midnight, now, serial) + ",\"yesterday\":" + period(yesterday, midnight, serial)
                + ",\"lastWeek\":" + period(week, now, serial) + ",\"lastMonth\":" + period(month, now, serial)
                + ",\"lastQuarter\":" + period(today.getTimeInMillis(), now, serial) + "}";
    }

    String period(long from, long to, int serial) {
        long[] c = new long[6];
        for (Map.Entry<Long, String> e : jobs.entrySet()) {
            if (jobSerials.getOrDefault(e.getKey(), -1) == serial) continue;
            String t = top(e.getValue());
            long finished = (long) num(t, "finishingTime");
            if (finished == 0 || finished < from || finished > to) continue;
            int k = "true".equals(value(t, "street")) ? 0 : "true".equals(value(t, "account")) ? 4 : 2;
            c[k]++;
            c[k + 1] += (long) (num(t, "fare") + num(t, "extra"));
        }
        String[] names = {"street", "base", "account"};
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < 3; i++) {
            b.append(i == 0 ? "" : ",").append('"').append(names[i]).append("\":{\"totalCount\":").append(c[2 * i])
                    .append(",\"totalFare\":").append(c[2 * i + 1]).append('}');
        }
        return b.append('}').toString();
    }

    static String jwt(String name, boolean change) {
        Base64.Encoder e = Base64.getUrlEncoder().withoutPadding();
        return e.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(UTF_8)) + "."
                + e.encodeToString(("{\"preferred_username\":" + q(name) + ",\"requires_password_change\":" + change
                + ",\"exp\":4102444800}").getBytes(UTF_8)) + ".stand-in";
    }

    static String bearerUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] parts = auth == null || !auth.startsWith("Bearer ") ? new String[0] : auth.substring(7).split("\\.");
        return parts.length < 2 ? null : value(new String(Base64.getUrlDecoder().decode(parts[1]), UTF_8), "preferred_username");
    }

    void zone(String id, String name, boolean rank, double lon, double lat, double size) {
        Zone z = new Zone();
        z.name = name;
        z.rank = rank;
        z.lon = lon;
        z.lat = lat;
        z.size = size;
        zones.put(id, z);
    }

    // Little-endian WKB polygon (one ring, a square) in Base64, the form the app reads.
    static String square(double x, double y, double s) {
        double[][] pts = {{x, y}, {x + s, y}, {x + s, y + s}, {x, y + s}, {x, y}};
        ByteBuffer b = ByteBuffer.allocate(1 + 4 + 4 + 4 + pts.length * 16).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 1).putInt(3).putInt(1).putInt(pts.length);
        for (double[] pt : pts) b.putDouble(pt[0]).putDouble(pt[1]);
        return Base64.getEncoder().encodeToString(b.array());
    }

    static byte[] field(int n, byte[] v) { return concat(new byte[] {(byte) (n << 3 | 2)}, raw(v.length), v); }
    static byte[] varint(int n, long v) { return concat(new byte[] {(byte) (n << 3)}, raw(v)); }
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

    // JSON as Gson writes it: values are read by key; top() keeps an object's own members only.
    static final String VALUE = "\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\]\\s]+)";

    static String value(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"" + VALUE).matcher(json);
        return !m.find() ? null : m.group(2) != null ? m.group(2) : m.group(1);
    }

    static double num(String json, String key) {
        String v = value(json, key);
        return v == null || v.equals("null") ? 0 : Double.parseDouble(v);
    }

    /** Sets a member of the job (keys the addresses do not use), adding it when missing. */
    static String with(String json, String key, String literal) {
        Matcher m = Pattern.compile("\"" + key + "\"" + VALUE).matcher(json);
        if (m.find()) return json.substring(0, m.start(1)) + literal + json.substring(m.end(1));
        String rest = json.trim().substring(1).trim();
        return "{\"" + key + "\":" + literal + (rest.equals("}") ? "" : ",") + rest;
    }

    static String top(String json) {
        StringBuilder b = new StringBuilder();
        int depth = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            int before = depth;
            if (inString) {
                if (c == '\\') {
                    if (depth <= 1) b.append(c);
                    c = json.charAt(++i);
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            }
            if (Math.max(before, depth) <= 1) b.append(c);
        }
        return b.toString();
    }

    static String q(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Matcher match(String regex, String s) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.matches() ? m : null;
    }

    static String param(String query, String name) {
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(name)) return URLDecoder.decode(kv.substring(i + 1), UTF_8);
        }
        return null;
    }

    static int intParam(String query, String name, int otherwise) {
        String v = param(query, name);
        return v == null ? otherwise : Integer.parseInt(v);
    }

    static void json(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
