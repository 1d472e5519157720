/*
 * Stand-in for the programme's server (the app's ApiService endpoints), which can't be had here.
 * It keeps its state in memory, seeded from seed.json beside this file, and applies each
 * endpoint's rule to the request and that state. Not part of the app: it runs on its own (main)
 * or is started by tests.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class Agent {
        JsonObject seed;
        String username, password, name, mobile;
        int stock, requested, returned;
        String accountTitle, accountNo, bankName;
    }

    static class Beneficiary {
        String cnic, name, district, tehsil, mobile, agent;
    }

    static class Delivery {
        int id;
        String cnic, qrcode, agent, lat, lng, type, receivedBy, image;
        LocalDateTime time;
    }

    /** A multipart/form-data or JSON request body, read into text fields and at most one file. */
    static class Form {
        final JsonObject json;
        final Map<String, String> parts = new HashMap<>();
        byte[] file;
        String fileName;

        Form(JsonObject json) {
            this.json = json;
        }

        String get(String key) {
            if (json == null) {
                return parts.get(key);
            }
            JsonElement value = json.get(key);
            return value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        int getInt(String key, int fallback) {
            try {
                return (int) Double.parseDouble(get(key));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** Thrown to answer 200 with success false and the message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final String apiKey;
    final Path photoDir;
    final JsonObject settings, messages;
    final Map<String, Agent> agents = new LinkedHashMap<>();
    final Map<String, Beneficiary> beneficiaries = new LinkedHashMap<>();
    final List<Delivery> deliveries = new ArrayList<>();
    final JsonArray mills;
    final List<JsonObject> bagDeliveries = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Long> loginTimes = new HashMap<>();
    long tokenSeconds; // 0: tokens last until logout
    public final Map<String, String> otps = new HashMap<>();
    final Random random = new Random();
    HttpServer http;
    int nextDeliveryId = 1;

    StandInServer(String apiKey, Path seedFile, Path photoDir) throws IOException {
        this.apiKey = apiKey;
        this.photoDir = photoDir;
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, JsonObject.class);
        }
        settings = seed.getAsJsonObject("settings");
        messages = seed.getAsJsonObject("off_line_messages");
        mills = seed.getAsJsonArray("mills");
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            Agent a = new Agent();
            a.seed = e.getAsJsonObject();
            a.username = str(a.seed, "username");
            a.password = str(a.seed, "password");
            a.name = str(a.seed, "name");
            a.mobile = str(a.seed, "mobile");
            a.stock = a.seed.getAsJsonObject("sale_point").get("stock").getAsInt();
            agents.put(a.username, a);
        }
        for (JsonElement e : seed.getAsJsonArray("beneficiaries")) {
            Beneficiary b = GSON.fromJson(e, Beneficiary.class);
            beneficiaries.put(b.cnic, b);
        }
        for (JsonElement e : seed.getAsJsonArray("deliveries")) {
            JsonObject o = e.getAsJsonObject();
            record(str(o, "cnic"), str(o, "qrcode"), str(o, "agent"), str(o, "lat"), str(o, "lng"),
                    str(o, "type"), str(o, "received_by"), LocalDateTime.parse(str(o, "received_date"), STAMP));
        }
    }

    public static StandInServer start(int port, String apiKey, Path seedFile, Path photoDir) throws IOException {
        StandInServer server = new StandInServer(apiKey, seedFile, photoDir);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String key = "local-api-key";
        Long seed = null;
        long tokenSeconds = 0;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--api-key")) {
                key = args[i + 1];
            } else if (args[i].equals("--seed")) {
                seed = Long.parseLong(args[i + 1]);
            } else if (args[i].equals("--token-seconds")) {
                tokenSeconds = Long.parseLong(args[i + 1]);
            } else {
                throw new IllegalArgumentException("Unknown flag " + args[i] + " (use --port N, --api-key K, --seed S, --token-seconds T)");
            }
        }
        StandInServer server = start(port, key, Paths.get("stubs/server/seed.json"), Paths.get("target/stand-in/photos"));
        server.tokenSeconds = tokenSeconds;
        if (seed != null) {
            server.random.setSeed(seed); // the same OTPs in the same order on every start
        }
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/ (X-API-KEY " + key + ")");
    }

    // ---- request handling ------------------------------------------------------------------

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String user = "-";
        int status = 200;
        JsonObject answer;
        try {
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("photos/")) {
                servePhoto(exchange, path.substring("photos/".length()));
                return;
            }
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-KEY"))) {
                status = 403;
                answer = envelope(false, "Invalid API key");
            } else {
                Form form = readForm(exchange);
                user = form.get("username") != null ? form.get("username") : "-";
                boolean open = path.equals("login") || path.equals("send-otp") || path.equals("reset-password");
                Agent agent = open ? null : agentOf(exchange);
                if (!open && agent == null) {
                    status = 401;
                    answer = envelope(false, "Unauthenticated");
                } else {
                    if (agent != null) {
                        user = agent.username;
                    }
                    try {
                        answer = route(path, form, agent, exchange);
                    } catch (Refusal refusal) {
                        answer = envelope(false, refusal.getMessage());
                        answer.addProperty("code", refusal.code);
                        answer.addProperty("status", false);
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = envelope(false, "Server error: " + e);
        }
        if (answer == null) {
            status = 404;
            answer = envelope(false, "Not found");
        }
        System.out.println(exchange.getRequestMethod() + " /" + path + " user=" + user + " -> " + status
                + " success=" + answer.get("success") + " " + answer.get("message"));
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject route(String path, Form form, Agent agent, HttpExchange exchange) throws IOException {
        switch (path) {
            case "login": return login(form);
            case "logout": return logout(exchange);
            case "sync": return sync(agent);
            case "validate-beneficiary": return validate(form, agent);
            case "send-otp": return sendOtp(form);
            case "reset-password": return resetPassword(form);
            case "change-password": return changePassword(form, agent);
            case "receive-package": return receivePackage(form, agent);
            case "upload-beneficiary-image": return uploadImage(form, agent, true);
            case "upload-sync-image": return uploadImage(form, agent, false);
            case "sync-beneficiary": return syncBeneficiary(form, agent);
            case "unsync-beneficiary": return unsync(form, agent);
            case "beneficiary-history": return history(form, agent, exchange);
            case "Subsidy/Stock": return stock(form, agent);
            case "Subsidy/Stats": return stats(agent);
            case "Subsidy/Add_V2": return addRecord(form, agent);
            case "General/MillList": return millList(form);
            case "user/UpdateBank": return updateBank(form, agent);
            default: return null;
        }
    }

    // ---- endpoints ---------------------------------------------------------------------------

    JsonObject login(Form form) {
        Agent agent = agents.get(form.get("username"));
        if (agent == null || !agent.password.equals(form.get("password"))) {
            throw new Refusal(422, "Invalid username or password.");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, agent.username);
        loginTimes.put(token, System.currentTimeMillis());
        JsonObject s = agent.seed, point = s.getAsJsonObject("sale_point");
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("cnic", agent.username);
        data.addProperty("username", agent.username);
        data.addProperty("name", agent.name);
        data.addProperty("mobileNo", agent.mobile);
        data.addProperty("district_name", str(s, "district"));
        data.addProperty("tehsil_name", str(s, "tehsil"));
        data.addProperty("role", str(s, "role"));
        data.addProperty("userId", str(s, "userId"));
        data.addProperty("total_beneficiaries", String.valueOf(deliveredBy(agent)));
        data.addProperty("divisionId", s.get("division_id").getAsInt());
        data.addProperty("division", str(s, "division"));
        data.addProperty("district_id", s.get("district_id").getAsInt());
        data.addProperty("tehsil_id", s.get("tehsil_id").getAsInt());
        data.addProperty("provinceId", s.get("province_id").getAsInt());
        data.addProperty("salesPointId", point.get("id").getAsInt());
        data.addProperty("pointName", str(point, "name"));
        data.addProperty("salePointName", str(point, "name"));
        data.addProperty("latitude", str(point, "latitude"));
        data.addProperty("longitude", str(point, "longitude"));
        data.addProperty("locationAccuracy", point.get("accuracy").getAsInt());
        data.addProperty("checkLocationEnable", true);
        data.addProperty("cnicManualInput", point.get("stock_buttons").getAsInt());
        data.addProperty("accountTitle", agent.accountTitle);
        data.addProperty("accountNo", agent.accountNo);
        data.addProperty("bankName", agent.bankName);
        JsonObject answer = ok("Logged in successfully.", data);
        answer.add("off_line_messages", messages);
        return answer;
    }

    JsonObject logout(HttpExchange exchange) {
        tokens.remove(bearer(exchange));
        return envelope(true, "Logged out successfully.");
    }

    JsonObject sync(Agent agent) {
        JsonArray list = new JsonArray();
        for (Beneficiary b : beneficiaries.values()) {
            if (agent.username.equals(b.agent)) {
                Delivery d = deliveryOf(b.cnic);
                JsonObject o = new JsonObject();
                o.addProperty("cnic", b.cnic);
                o.addProperty("name", b.name);
                o.addProperty("district", b.district);
                o.addProperty("tehsil", b.tehsil);
                o.addProperty("qr_code", d == null ? null : d.qrcode);
                o.addProperty("is_received", d == null ? 0 : 1);
                o.addProperty("un_assign", 0);
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("off_line_messages", messages);
        data.add("assign_beneficiaries", list);
        return ok(list.size() + " beneficiaries synced.", data);
    }

    JsonObject validate(Form form, Agent agent) {
        String cnic = digits(form.get("cnic"));
        Beneficiary b = beneficiaries.get(cnic);
        Delivery d = deliveryOf(cnic);
        JsonObject data = new JsonObject();
        data.addProperty("cnic", cnic);
        data.addProperty("type", form.get("type"));
        String code;
        if (d != null) {
            code = "delivered";
            Agent giver = agents.get(d.agent);
            data.addProperty("date", d.time.format(DAY));
            data.addProperty("time", d.time.format(CLOCK));
            data.addProperty("given_by", giver == null ? d.agent : giver.name);
            data.addProperty("district", b == null ? null : b.district);
            data.addProperty("location", d.lat + "," + d.lng);
            message(data, "alreadyDelivery");
        } else if (b == null || !agent.username.equals(b.agent)) {
            code = "ineligible";
            message(data, "ineligible");
        } else {
            code = "eligible";
            message(data, "eligible");
            if (b.mobile != null) {
                data.addProperty("verify_otp", 1);
                data.addProperty("mobile", b.mobile);
                issueOtp(b.cnic, b.mobile);
            } else {
                data.addProperty("verify_otp", 0);
            }
        }
        if (b != null) {
            data.addProperty("name", b.name);
        }
        data.addProperty("validation_code", code);
        return ok(data.get("message").getAsString(), data);
    }

    JsonObject sendOtp(Form form) {
        String username = form.get("username");
        String mobile;
        if ("beneficiary".equals(form.get("type"))) {
            Beneficiary b = beneficiaries.get(username);
            if (b == null || b.mobile == null) {
                throw new Refusal(422, "No mobile number is registered for this CNIC.");
            }
            mobile = b.mobile;
        } else {
            Agent a = agents.get(username);
            if (a == null) {
                throw new Refusal(422, "No account found for this CNIC.");
            }
            mobile = a.mobile;
        }
        JsonObject data = new JsonObject();
        issueOtp(username, mobile);
        data.addProperty("mobileNo", mobile);
        return ok("OTP sent to " + mobile + ".", data);
    }

    JsonObject resetPassword(Form form) {
        String username = form.get("username");
        Agent agent = agents.get(username);
        String otp = otps.get(username);
        if (agent == null || otp == null || !otp.equals(form.get("otp"))) {
            throw new Refusal(422, "The OTP is invalid or has expired.");
        }
        otps.remove(username);
        agent.password = form.get("password");
        return envelope(true, "Password has been reset. Please log in.");
    }

    JsonObject changePassword(Form form, Agent agent) {
        if (!agent.password.equals(form.get("old_password"))) {
            throw new Refusal(422, "The old password is incorrect.");
        }
        agent.password = form.get("password");
        return envelope(true, "Password changed successfully.");
    }

    JsonObject receivePackage(Form form, Agent agent) throws IOException {
        String cnic = digits(form.get("cnic")), qrcode = form.get("qrcode");
        Beneficiary b = beneficiaries.get(cnic);
        if (b == null || !agent.username.equals(b.agent)) {
            throw new Refusal(422, "This CNIC is not eligible for the ration bag.");
        }
        if (deliveryOf(cnic) != null) {
            throw new Refusal(422, "The ration bag has already been delivered to this CNIC.");
        }
        checkQr(qrcode);
        String otp = otps.get(cnic);
        if (otp != null && !otp.equals(form.get("otp"))) {
            throw new Refusal(422, "The OTP is invalid.");
        }
        otps.remove(cnic);
        Delivery d = record(cnic, qrcode, agent.username, form.get("lat"), form.get("lng"), form.get("type"),
                null, LocalDateTime.now());
        if (form.file != null) { // the agent's attached picture, kept as the delivery's photo
            d.image = d.id + "-" + d.cnic + ".jpg";
            Files.createDirectories(photoDir);
            Files.write(photoDir.resolve(d.image), form.file);
        }
        JsonObject data = new JsonObject();
        data.add("beneficiary", item(d));
        data.addProperty("total_beneficiaries", String.valueOf(deliveredBy(agent)));
        return ok(messages.getAsJsonObject("qrCodeSuccess").get("message").getAsString(), data);
    }

    JsonObject uploadImage(Form form, Agent agent, boolean byId) throws IOException {
        if (form.file == null) {
            throw new Refusal(422, "The image is required.");
        }
        String cnic = digits(form.get("cnic"));
        Delivery found = null;
        for (Delivery d : deliveries) {
            boolean match = byId ? String.valueOf(d.id).equals(form.get("beneficiary_id")) : d.cnic.equals(cnic);
            if (match && d.agent.equals(agent.username) && (cnic.isEmpty() || d.cnic.equals(cnic))) {
                found = d;
            }
        }
        if (found == null) {
            throw new Refusal(404, "No delivery found for this beneficiary.");
        }
        String name = form.fileName == null ? "" : form.fileName.toLowerCase();
        String ext = name.matches(".*\\.(png|jpe?g|webp)") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        found.image = found.id + "-" + found.cnic + ext;
        Files.createDirectories(photoDir);
        Files.write(photoDir.resolve(found.image), form.file);
        found.receivedBy = form.get("received_by");
        JsonObject data = new JsonObject();
        data.addProperty("total_beneficiaries", String.valueOf(deliveredBy(agent)));
        return ok("Image uploaded successfully.", data);
    }

    JsonObject syncBeneficiary(Form form, Agent agent) {
        int recorded = 0, repeated = 0;
        List<String> refused = new ArrayList<>();
        JsonArray items = form.json.has("data") ? form.json.getAsJsonArray("data") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String cnic = digits(str(o, "cnic")), qrcode = str(o, "qrcode");
            Delivery d = deliveryOf(cnic);
            Beneficiary b = beneficiaries.get(cnic);
            if (d != null && d.qrcode.equals(qrcode)) {
                repeated++;
                continue;
            }
            try {
                if (d != null || b == null || !agent.username.equals(b.agent)) {
                    throw new Refusal(422, d != null ? "already delivered" : "not eligible");
                }
                checkQr(qrcode);
                LocalDateTime time;
                try {
                    time = LocalDateTime.parse(str(o, "received_date"), STAMP);
                } catch (RuntimeException bad) {
                    time = LocalDateTime.now();
                }
                record(cnic, qrcode, agent.username, str(o, "lat"), str(o, "lng"), str(o, "type"),
                        str(o, "receivedBy"), time);
                recorded++;
            } catch (Refusal refusal) {
                refused.add(cnic + " (" + refusal.getMessage() + ")");
            }
        }
        String message = recorded + " recorded, " + repeated + " already recorded"
                + (refused.isEmpty() ? "" : ", refused: " + String.join(", ", refused));
        JsonObject data = new JsonObject();
        data.addProperty("total_beneficiaries", String.valueOf(deliveredBy(agent)));
        return ok(message, data);
    }

    JsonObject unsync(Form form, Agent agent) {
        int count = 0;
        if (form.json.has("data")) {
            for (JsonElement e : form.json.getAsJsonArray("data")) {
                Beneficiary b = beneficiaries.get(digits(e.getAsString()));
                if (b != null && agent.username.equals(b.agent)) {
                    b.agent = null;
                    count++;
                }
            }
        }
        if (count == 0) {
            throw new Refusal(422, "None of these beneficiaries is assigned to you.");
        }
        return envelope(true, count + " beneficiaries unassigned.");
    }

    JsonObject history(Form form, Agent agent, HttpExchange exchange) {
        List<Delivery> mine = new ArrayList<>();
        for (Delivery d : deliveries) {
            if (d.agent.equals(agent.username)) {
                mine.add(d);
            }
        }
        mine.sort(Comparator.comparing((Delivery d) -> d.time).thenComparingInt(d -> d.id).reversed());
        int page = Math.max(1, form.getInt("page", 1));
        int lastPage = Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            list.add(item(mine.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.addProperty("last_page", lastPage);
        data.add("data", list);
        return ok(mine.size() + " deliveries.", data);
    }

    JsonObject stock(Form form, Agent agent) {
        int type = form.getInt("StockType", 0), bags = form.getInt("NoOfBags", 0);
        if (bags <= 0) {
            throw new Refusal(422, "Enter the number of bags.");
        }
        if (type != 1 && mill(form.getInt("MillId", 0)) == null) {
            throw new Refusal(404, "Unknown mill.");
        }
        String message;
        if (type == 1) {
            agent.requested += bags;
            message = "Request for " + bags + " bags sent to the mill.";
        } else if (type == 2) {
            agent.stock += bags;
            message = bags + " bags added to stock.";
        } else if (type == 3) {
            if (bags > agent.stock) {
                throw new Refusal(422, "Only " + agent.stock + " bags are in stock.");
            }
            agent.stock -= bags;
            agent.returned += bags;
            message = bags + " bags returned to the mill.";
        } else {
            throw new Refusal(422, "Unknown stock type.");
        }
        return subsidy(envelope(true, message + " Stock: " + agent.stock + " bags."));
    }

    JsonObject stats(Agent agent) {
        int bags = 0;
        for (JsonObject o : bagDeliveries) {
            bags += agent.username.equals(str(o, "agent")) ? o.get("NoOfBags").getAsInt() : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentStock", agent.stock);
        data.addProperty("stockSold", bags);
        data.addProperty("commission", bags * agent.seed.getAsJsonObject("sale_point").get("commission_per_bag").getAsInt());
        return subsidy(ok("Stock " + agent.stock + ", requested " + agent.requested
                + ", returned " + agent.returned + ", delivered " + bags + " bags.", data));
    }

    JsonObject addRecord(Form form, Agent agent) {
        String cnic = digits(form.get("CNIC"));
        int bags = form.getInt("NoOfBags", 0);
        if (cnic.length() != 13 || bags <= 0) {
            throw new Refusal(422, "Enter a 13-digit CNIC and the number of bags.");
        }
        JsonObject answer;
        boolean blocked = false;
        for (JsonObject o : bagDeliveries) {
            blocked |= cnic.equals(str(o, "CNIC"));
        }
        if (blocked) {
            answer = envelope(true, "Bags have already been delivered to this CNIC.");
            answer.addProperty("heading", "Blocked");
            answer.addProperty("flag", 2);
        } else {
            if (bags > agent.stock) {
                throw new Refusal(422, "Only " + agent.stock + " bags are in stock.");
            }
            agent.stock -= bags;
            JsonObject o = form.json.deepCopy();
            o.addProperty("CNIC", cnic);
            o.addProperty("NoOfBags", bags);
            o.addProperty("agent", agent.username);
            o.addProperty("date", LocalDateTime.now().format(STAMP));
            bagDeliveries.add(o);
            answer = envelope(true, bags + " bags delivered to " + form.get("Name") + ".");
            answer.addProperty("heading", "Delivered");
            answer.addProperty("flag", 1);
        }
        return subsidy(answer);
    }

    JsonObject millList(Form form) {
        int district = form.getInt("districtId", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : mills) {
            if (district == 0 || e.getAsJsonObject().get("districtId").getAsInt() == district) {
                list.add(e);
            }
        }
        return subsidy(ok(list.size() + " mills.", list));
    }

    JsonObject updateBank(Form form, Agent agent) {
        if (blank(form.get("AccountTitle")) || blank(form.get("AccountNo")) || blank(form.get("BankName"))) {
            throw new Refusal(422, "Enter the account title, number and bank.");
        }
        agent.accountTitle = form.get("AccountTitle");
        agent.accountNo = form.get("AccountNo");
        agent.bankName = form.get("BankName");
        return envelope(true, "Bank details updated.");
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** The Subsidy/* callers read status and code besides success. */
    static JsonObject subsidy(JsonObject answer) {
        answer.addProperty("status", true);
        answer.addProperty("code", 200);
        return answer;
    }

    JsonObject ok(String message, JsonElement data) {
        JsonObject o = envelope(true, message);
        o.add("data", data);
        return o;
    }

    JsonObject envelope(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("settings", settings);
        return o;
    }

    Delivery record(String cnic, String qrcode, String agent, String lat, String lng, String type,
                    String receivedBy, LocalDateTime time) {
        Delivery d = new Delivery();
        d.id = nextDeliveryId++;
        d.cnic = cnic;
        d.qrcode = qrcode;
        d.agent = agent;
        d.lat = lat;
        d.lng = lng;
        d.type = type;
        d.receivedBy = receivedBy;
        d.time = time;
        deliveries.add(d);
        return d;
    }

    /** A delivery as the app's ReceiverBeneficiary reads it, with its photo's URL if it has one. */
    JsonObject item(Delivery d) {
        Beneficiary b = beneficiaries.get(d.cnic);
        Agent a = agents.get(d.agent);
        JsonObject agent = new JsonObject();
        agent.addProperty("name", a.name);
        agent.addProperty("cnic", a.username);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("cnic", d.cnic);
        o.addProperty("name", b.name);
        o.addProperty("district", b.district);
        o.addProperty("tehsil", b.tehsil);
        o.addProperty("date", d.time.format(DAY));
        o.addProperty("time", d.time.format(CLOCK));
        o.addProperty("received_date", d.time.format(STAMP));
        o.addProperty("received_latitude", d.lat);
        o.addProperty("received_longitude", d.lng);
        o.addProperty("received_by", d.receivedBy);
        o.addProperty("type", d.type);
        o.addProperty("is_received", 1);
        o.addProperty("agent_district", str(a.seed, "district"));
        o.addProperty("agent_tehsil", str(a.seed, "tehsil"));
        o.add("agent", agent);
        o.addProperty("image", d.image == null ? null : "http://127.0.0.1:" + port() + "/photos/" + d.image);
        return o;
    }

    void checkQr(String qrcode) {
        if (qrcode == null || !qrcode.startsWith("ATA-") || qrcode.length() < 5) {
            throw new Refusal(422, "This is not a ration bag QR code.");
        }
        for (Delivery d : deliveries) {
            if (d.qrcode.equals(qrcode)) {
                throw new Refusal(422, "This QR code has already been used.");
            }
        }
    }

    /** Keeps a new code for the username and sends it by "SMS": the console, never the reply. */
    void issueOtp(String username, String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(username, otp);
        System.out.println("OTP " + otp + " for " + (mobile == null ? username : mobile));
    }

    void message(JsonObject data, String key) {
        JsonObject m = messages.getAsJsonObject(key);
        data.addProperty("title", m.get("title").getAsString());
        data.addProperty("message", m.get("message").getAsString());
    }

    Delivery deliveryOf(String cnic) {
        for (Delivery d : deliveries) {
            if (d.cnic.equals(cnic)) {
                return d;
            }
        }
        return null;
    }

    int deliveredBy(Agent agent) {
        int count = 0;
        for (Delivery d : deliveries) {
            count += d.agent.equals(agent.username) ? 1 : 0;
        }
        return count;
    }

    JsonObject mill(int id) {
        for (JsonElement e : mills) {
            if (e.getAsJsonObject().get("millId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    Agent agentOf(HttpExchange exchange) {
        String token = bearer(exchange);
        if (tokenSeconds > 0 && System.currentTimeMillis() - loginTimes.getOrDefault(token, 0L) > tokenSeconds * 1000) {
            tokens.remove(token); // expired
        }
        String username = tokens.get(token);
        return username == null ? null : agents.get(username);
    }

    static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
    }

    static String str(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String digits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    void servePhoto(HttpExchange exchange, String name) throws IOException {
        Path file = photoDir.resolve(name).normalize();
        int status = file.startsWith(photoDir.normalize()) && Files.isRegularFile(file) ? 200 : 404;
        System.out.println("GET /photos/" + name + " -> " + status);
        if (status == 404) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads a JSON body, or a multipart/form-data body of text parts and one file part. */
    static Form readForm(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/form-data") || !boundary.find()) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonObject json = text.isEmpty() ? null : GSON.fromJson(text, JsonObject.class);
            return new Form(json == null ? new JsonObject() : json);
        }
        Form form = new Form(null);
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        int at = raw.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (raw.startsWith("--", start)) {
                break;
            }
            int headersEnd = raw.indexOf("\r\n\r\n", start);
            int next = raw.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = raw.substring(start, headersEnd);
            byte[] content = raw.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("(?i)content-disposition:[^\r\n]*?[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    form.file = content;
                    form.fileName = fileName.group(1);
                } else {
                    form.parts.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
        return form;
    }
}
