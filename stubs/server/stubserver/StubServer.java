// Stand-in for the app's backend server (the FuelUpApi endpoints under /v2/), for tests and local runs.
// Plain JDK HttpServer + Gson; state in memory; catalogue from a JSON data file; spec: notes/api.md.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class StubServer {

    static final Gson GSON = new Gson();
    static final SecureRandom RND = new SecureRandom();
    static final Pattern PHONE = Pattern.compile("7\\d{10}");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** Length of one order/fueling status step; from system property stubserver.stepMillis (default 2000). */
    volatile long stepMillis = Long.getLong("stubserver.stepMillis", 2000L);
    /** Life of an access token; system property stubserver.accessTtlMillis (default 12 h). */
    volatile long accessTtlMillis = Long.getLong("stubserver.accessTtlMillis", 12 * 3600_000L);

    final JsonObject cat;
    final Map<String, User> users = new HashMap<>();
    final Map<String, Integer> hits = new HashMap<>();
    final Map<String, Long> helloTokens = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();          // phone -> {code, expiresAt, attempts}
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Session> access = new HashMap<>();
    final Map<String, Session> refresh = new HashMap<>();
    final Map<String, Object[]> rotated = new HashMap<>();           // old refresh token -> {new pair, until}: parallel refreshes get the same pair
    final Map<String, String[]> sberSessions = new HashMap<>();      // session_id -> {nonce, state}
    final Map<String, Route> routes = new HashMap<>();
    final Stations stations;
    final Orders orders;
    final Pages pages;

    private final HttpServer http;
    private final ExecutorService pool;

    interface Route { Object handle(Ctx c) throws Exception; }

    static final class Ctx {
        HttpExchange ex; String method, path, base; JsonObject body = new JsonObject();
        Map<String, String> query = new HashMap<>(), form = new HashMap<>(); User user;
        String str(String... keys) {
            for (String k : keys) if (body.has(k) && body.get(k).isJsonPrimitive()) return body.get(k).getAsString();
            return null;
        }
        String firstString() {
            for (Map.Entry<String, JsonElement> e : body.entrySet())
                if (e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
            return null;
        }
    }

    /** A non-JSON or non-200 reply. */
    static final class Raw {
        int code = 200; String type = "text/html; charset=utf-8"; byte[] body = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();
        static Raw html(String s) { Raw r = new Raw(); r.body = s.getBytes(StandardCharsets.UTF_8); return r; }
        static Raw redirect(String to) { Raw r = html(""); r.code = 302; r.headers.put("Location", to); return r; }
        static Raw json(int code, Object o) {
            Raw r = new Raw(); r.code = code; r.type = "application/json; charset=utf-8";
            r.body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8); return r;
        }
    }

    /** A refusal the user is shown: HTTP 600 {"message": ...} (or another code). */
    @SuppressWarnings("serial")
    static final class Refusal extends RuntimeException {
        final Raw raw;
        Refusal(Raw raw) { super(new String(raw.body, StandardCharsets.UTF_8)); this.raw = raw; }
    }

    static Refusal refuse(String message) { return new Refusal(Raw.json(600, o("message", message))); }

    static final class Session { final String phone, access; final long expires; Session(String p, String a, long e) { phone = p; access = a; expires = e; } }

    static final class Card { String id, maskedPan, expiry, pan; long added; }

    static final class Account {
        String id, type, partner, company, logo, measure = "₽"; double balance, available; long confirmAt;
        JsonObject extra = new JsonObject();
        boolean confirmed() { return System.currentTimeMillis() >= confirmAt; }
    }

    static final class Link { String program, type, linkId, code; boolean confirmed; }

    static final class Bonus { double balance; String status, balanceChanged, statusChanged; }

    static final class User {
        final String phone; String email = "", pushToken; boolean emailConfirm, sendCheque; int tankVolume; boolean tankDefault;
        final List<Integer> groups = new ArrayList<>(); final List<Card> cards = new ArrayList<>();
        final List<Account> accounts = new ArrayList<>(); final Map<String, Link> loyalty = new LinkedHashMap<>();
        final Map<String, Bonus> bonus = new HashMap<>(); String loyaltyCode;
        User(String phone) { this.phone = phone; }
    }

    private StubServer(int port, JsonObject catalogue) throws IOException {
        this.cat = catalogue;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        stations = new Stations(this);
        orders = new Orders(this);
        pages = new Pages(this);
        registerAuthAndProfile();
        registerCards();
        registerLoyaltyAndContent();
    }

    // ---- public API ----

    /** Starts on 127.0.0.1:port (0 = a free port), catalogue from -Dstubserver.catalogue (default stubs/server/catalogue.json). */
    public static StubServer start(int port) throws IOException {
        Path p = Paths.get(System.getProperty("stubserver.catalogue", "stubs/server/catalogue.json"));
        JsonObject catalogue = JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
        StubServer s = new StubServer(port, catalogue);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/v2/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The last SMS login code logged for a phone (7XXXXXXXXXX), or null. */
    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** The last loyalty confirmation code logged for a user's phone, or null. */
    public synchronized String lastLoyaltyCode(String phone) { User u = users.get(phone); return u == null ? null : u.loyaltyCode; }

    /** The push token that a user's app last sent (profile/push_token), or null. */
    public synchronized String pushToken(String phone) { User u = users.get(phone); return u == null ? null : u.pushToken; }

    /** How many requests reached a route ("POST stations/list") so far. */
    public synchronized int hits(String route) { return hits.getOrDefault(route, 0); }

    public synchronized void setStepMillis(long millis) { stepMillis = millis; }

    /** Makes every issued access token unknown (the next call gets 403 and the client refreshes). */
    public synchronized void expireAccessTokens() { access.clear(); }

    /** Makes every issued refresh token dead too (a refresh then gets 600). */
    public synchronized void expireRefreshTokens() { refresh.clear(); rotated.clear(); access.clear(); }

    /** Simulates a nozzle lift at a postpay pump: a fueling of fuelId up to volume litres starts now. */
    public synchronized String startPumpFueling(String stationId, int pump, int fuelId, double volume) {
        return stations.startFueling(stationId, pump, fuelId, volume);
    }

    /** Adds a finished order to a user's history (created daysAgo days ago), e.g. to test paging. */
    public synchronized String addFinishedOrder(String phone, String stationId, int pump, int fuelId, double volume, int daysAgo) {
        return orders.addFinished(user(phone), stationId, pump, fuelId, volume, daysAgo);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub backend listening: " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- plumbing ----

    void route(String key, Route r) { routes.put(key, r); }

    private void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Ctx c = new Ctx();
            c.ex = ex;
            c.method = ex.getRequestMethod();
            String full = ex.getRequestURI().getPath();
            c.path = full.startsWith("/v2/") ? full.substring(4) : full;
            String host = ex.getRequestHeaders().getFirst("Host");
            c.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/v2/";
            parseQuery(ex.getRequestURI().getRawQuery(), c.query);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ctype.contains("x-www-form-urlencoded")) parseQuery(text, c.form);
            else if (text.startsWith("{")) c.body = JsonParser.parseString(text).getAsJsonObject();
            synchronized (this) { out = dispatch(c); }
        } catch (Refusal r) {
            out = r.raw;
        } catch (Exception e) {
            e.printStackTrace();
            out = Raw.json(500, o("message", "Внутренняя ошибка сервера"));
        }
        if (Boolean.getBoolean("stubserver.verbose"))
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + out.code);
        ex.getResponseHeaders().set("Content-Type", out.type);
        out.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(out.code, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
    }


    private Raw dispatch(Ctx c) throws Exception {
        orders.advanceAll();
        hits.merge(c.method + " " + c.path, 1, Integer::sum);
        Route r = routes.get(c.method + " " + c.path);
        if (r == null) {
            Raw page = pages.serve(c);
            if (page != null) return page;
            return Raw.json(404, o("message", "Не найдено: " + c.method + " " + c.path));
        }
        if (!PUBLIC.contains(c.path)) {
            String token = c.ex.getRequestHeaders().getFirst("X-AuthToken");
            Session s = token == null ? null : access.get(token);
            if (s == null || s.expires < System.currentTimeMillis())
                return Raw.json(403, o("message", "Токен недействителен"));
            c.user = user(s.phone);
        }
        Object res = r.handle(c);
        return res instanceof Raw ? (Raw) res : Raw.json(200, res == null ? new JsonObject() : res);
    }

    private static final List<String> PUBLIC = List.of("auth/hello", "auth/send_code", "auth/login",
            "auth/refresh_tokens", "s/nonce", "s/authcode", "faq");

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String part : q.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** JSON object from key/value pairs; null values are left out (as the client's Gson does). */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    static String str(JsonObject j, String k, String def) {
        return j != null && j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : def;
    }

    static double num(JsonObject j, String k, double def) {
        return j != null && j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsDouble() : def;
    }

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RND.nextInt(10));
        return b.toString();
    }

    static String token() { return UUID.randomUUID().toString().replace("-", "") + digits(8); }

    static String isoUtc(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    static String viewDate(long t) {
        SimpleDateFormat f = new SimpleDateFormat("HH:mm, dd.MM.yyyy", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
        return f.format(new Date(t));
    }

    /** Catalogue strings may hold "{base}", replaced by the base URL the client reached. */
    static JsonElement withBase(JsonElement e, String base) {
        return JsonParser.parseString(e.toString().replace("{base}", base));
    }

    JsonArray catArray(String key) { return cat.has(key) ? cat.getAsJsonArray(key) : new JsonArray(); }

    JsonObject catFind(String key, String id) {
        for (JsonElement e : catArray(key)) if (id != null && id.equals(str(e.getAsJsonObject(), "id", null))) return e.getAsJsonObject();
        return null;
    }

    User user(String phone) {
        return users.computeIfAbsent(phone, p -> {
            User u = new User(p);
            for (JsonElement e : catArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.has("phones") || !a.getAsJsonArray("phones").toString().contains("\"" + p + "\"")) continue;
                Account acc = new Account();
                acc.id = str(a, "id", null); acc.type = "taxi"; acc.company = str(a, "company", "");
                acc.logo = str(a, "logo", null); acc.measure = str(a, "measure", "₽");
                acc.balance = acc.available = num(a, "balance", 0);
                for (String k : List.of("car_number", "waybill_number", "waybill_validSince", "waybill_validTo", "allowed_fuels", "stations"))
                    if (a.has(k)) acc.extra.add(k, a.get(k));
                u.accounts.add(acc);
            }
            for (JsonElement e : catArray("promotions")) {
                JsonObject pr = e.getAsJsonObject();
                Bonus b = new Bonus();
                b.balance = num(pr, "balance", 0); b.status = str(pr, "clientStatus", "READY_FOR_REGISTRATION");
                b.balanceChanged = b.statusChanged = isoUtc(System.currentTimeMillis());
                u.bonus.put(str(pr, "id", ""), b);
            }
            return u;
        });
    }

    JsonObject issueTokens(String phone) {
        String a = token(), r = token();
        access.put(a, new Session(phone, null, System.currentTimeMillis() + accessTtlMillis));
        refresh.put(r, new Session(phone, a, System.currentTimeMillis() + 30L * 24 * 3600_000L));
        user(phone);
        return o("error", 0, "refresh_token", r, "access_token", a);
    }

    // ---- auth, bank-ID login, profile ----

    private void registerAuthAndProfile() {
        route("GET auth/hello", c -> {
            String t = token();
            helloTokens.put(t, System.currentTimeMillis() + 10 * 60_000L);
            return o("error", 0, "token", t);
        });
        route("POST auth/send_code", c -> {
            String phone = c.str("phone"), t = c.str("token");
            Long until = t == null ? null : helloTokens.remove(t);
            if (until == null || until < System.currentTimeMillis()) throw refuse("Сессия устарела, повторите попытку");
            if (phone == null || !PHONE.matcher(phone).matches()) throw refuse("Неверный номер телефона");
            String code = digits(4);
            smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000L), "0"});
            lastSms.put(phone, code);
            // The login code is only printed to standard output and kept in lastSms for
            // lastSmsCode; no SMS is sent to the phone.
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        route("POST auth/login", c -> {
            String phone = c.str("phone"), code = c.str("code");
            String[] pending = phone == null ? null : smsCodes.get(phone);
            if (pending == null || Long.parseLong(pending[1]) < System.currentTimeMillis()) {
                smsCodes.remove(phone);
                throw refuse("Код устарел, запросите новый");
            }
            if (!pending[0].equals(code)) {
                int attempts = Integer.parseInt(pending[2]) + 1;
                pending[2] = String.valueOf(attempts);
                if (attempts >= 5) { smsCodes.remove(phone); throw refuse("Слишком много попыток, запросите новый код"); }
                throw refuse("Неверный код");
            }
            smsCodes.remove(phone);
            return issueTokens(phone);
        });
        route("POST auth/refresh_tokens", c -> {
            String old = String.valueOf(c.str("refresh_token"));
            Object[] again = rotated.get(old);
            if (again != null && (Long) again[1] > System.currentTimeMillis()) return again[0];
            Session s = refresh.remove(old);
            if (s == null || s.expires < System.currentTimeMillis()) throw refuse("Сессия истекла, войдите заново");
            access.remove(s.access);
            JsonObject pair = issueTokens(s.phone);
            rotated.put(old, new Object[]{pair, System.currentTimeMillis() + 10_000L});
            return pair;
        });
        route("POST s/nonce", c -> {
            String sid = UUID.randomUUID().toString(), nonce = token(), state = token();
            sberSessions.put(sid, new String[]{nonce, state});
            Raw r = Raw.json(200, o("nonce", nonce, "state", state));
            r.headers.put("session_id", sid);
            return r;
        });
        route("POST s/authcode", c -> {
            String sid = c.ex.getRequestHeaders().getFirst("session_id");
            String[] s = sid == null ? null : sberSessions.remove(sid);
            String state = c.str("state");
            if (s == null) throw refuse("Сессия входа не найдена");
            if (state != null && !state.isEmpty() && !state.equals(s[1])) throw refuse("Неверный параметр state");
            // Only the presence of auth_code is checked, never its value, and every bank-ID login
            // gets tokens for the one phone named by the catalogue's sberPhone key (79990000000
            // when absent), not for a phone taken from the bank.
            if (c.str("auth_code") == null) throw refuse("Нет кода авторизации");
            JsonObject t = issueTokens(str(cat, "sberPhone", "79990000000"));
            t.remove("error");
            return t;
        });

        route("POST profile/get", c -> {
            Card last = c.user.cards.isEmpty() ? null : c.user.cards.get(c.user.cards.size() - 1);
            return o("phone", c.user.phone, "email", c.user.email, "email_confirm", c.user.emailConfirm,
                    "emailConfirm", c.user.emailConfirm, "bindingId", last == null ? null : last.id,
                    "binding", last == null ? null : cardJson(last, true, null));
        });
        route("POST profile/get_send_cheque", c -> o("email", c.user.sendCheque));
        route("POST profile/set_send_cheque", c -> {
            if (!c.body.has("email")) throw refuse("Не указан параметр email");
            c.user.sendCheque = c.body.get("email").getAsBoolean();
            return null;
        });
        route("POST profile/email", c -> {
            String email = c.str("email");
            if (email == null) email = c.firstString();
            if (email == null) email = "";
            email = email.trim();
            if (!email.isEmpty() && !EMAIL.matcher(email).matches()) throw refuse("Неверный адрес электронной почты");
            if (!email.equals(c.user.email)) c.user.emailConfirm = false;
            c.user.email = email;
            return null;
        });
        route("POST profile/get_tank", c -> o("volume", c.user.tankVolume, "default", c.user.tankDefault));
        route("POST profile/set_tank", c -> {
            int v = (int) num(c.body, "volume", 0);
            if (v < 0 || v == 1 || v > 1000) throw refuse("Объём бака должен быть от 2 до 1000 литров");
            c.user.tankVolume = v;
            c.user.tankDefault = c.body.has("default") && c.body.get("default").getAsBoolean();
            return null;
        });
        route("POST profile/push_token", c -> {
            String t = c.str("token", "push_token", "pushToken");
            c.user.pushToken = t != null ? t : c.firstString();
            return null;
        });
    }

    // ---- payment methods ----

    JsonObject cardJson(Card k, boolean active, Boolean allowed) {
        return o("bindingId", k.id, "maskedPan", k.maskedPan, "expiryDate", k.expiry, "pan", k.maskedPan,
                "cvc", "", "text", "Карта •••• " + k.maskedPan.substring(8), "isActive", active, "allowed", allowed);
    }

    Account account(User u, String id) {
        for (Account a : u.accounts) if (a.id.equals(id)) return a;
        return null;
    }

    private void registerCards() {
        route("POST cards/list", c -> {
            String stationId = c.query.get("stationId");
            JsonArray cards = new JsonArray(), taxis = new JsonArray(), wallets = new JsonArray();
            for (int i = 0; i < c.user.cards.size(); i++)
                cards.add(cardJson(c.user.cards.get(i), i == c.user.cards.size() - 1, true));
            for (Account a : c.user.accounts) {
                if (a.type.equals("taxi")) {
                    Boolean allowed = null;
                    if (stationId != null && !stationId.isEmpty() && a.extra.has("stations"))
                        allowed = a.extra.getAsJsonArray("stations").toString().contains("\"" + stationId + "\"");
                    JsonObject j = o("id", a.id, "company", a.company, "logo", a.logo, "balance", a.balance,
                            "measure", a.measure, "available", a.available, "active", true, "isActive", false, "allowed", allowed);
                    for (String k : List.of("car_number", "waybill_number", "waybill_validSince", "waybill_validTo", "allowed_fuels"))
                        if (a.extra.has(k)) j.add(k, a.extra.get(k));
                    taxis.add(withBase(j, c.base));
                } else {
                    wallets.add(withBase(o("id", a.id, "company", a.company, "balance", a.balance, "available", a.available,
                            "logo", a.logo, "active", a.confirmed(), "isActive", false), c.base));
                }
            }
            boolean sber = cat.has("sberPayAllowed") && cat.get("sberPayAllowed").getAsBoolean();
            return o("cards", o("list", cards, "error", 0), "taxis", o("list", taxis, "error", 0),
                    "wallets", o("list", wallets, "error", 0), "sberpay", o("list", List.of(o("allowed", sber)), "error", 0));
        });
        route("POST cards/bind", c -> pages.newBinding(c));
        route("POST cards/check_binding", c -> pages.checkBinding(c));
        route("POST cards/unbind", c -> {
            String id = c.str("bindingId");
            if (!c.user.cards.removeIf(k -> k.id.equals(id))) throw refuse("Карта не найдена");
            return null;
        });
        route("POST cards/pm_list", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : catArray("partners")) {
                JsonObject p = e.getAsJsonObject();
                out.add(o("id", str(p, "id", ""), "name", str(p, "name", ""), "logo", str(p, "logo", null)));
            }
            return withBase(out, c.base);
        });
        route("POST cards/bind_partner", c -> {
            JsonObject p = catFind("partners", c.str("partner"));
            if (p == null) throw refuse("Партнёр не найден");
            String walletId = c.str("wallet_id");
            if (walletId == null || !PHONE.matcher(walletId).matches()) throw refuse("Неверный номер кошелька");
            for (Account a : c.user.accounts)
                if (p.get("id").getAsString().equals(a.partner)) return o("message", "Кошелёк «" + a.company + "» уже подключён");
            Account a = new Account();
            a.id = UUID.randomUUID().toString(); a.type = "ck"; a.partner = str(p, "id", "");
            a.company = str(p, "name", ""); a.logo = str(p, "logo", null);
            a.balance = a.available = num(p, "balance", 0);
            // Partner confirmation is simulated by time alone: the account reports active once
            // confirmAfterSteps steps have passed, e.g. the default 5 steps × 2000 ms makes it
            // confirmed 10 seconds after binding.
            a.confirmAt = System.currentTimeMillis() + (long) num(p, "confirmAfterSteps", 5) * stepMillis;
            c.user.accounts.add(a);
            return new JsonObject();
        });
        route("POST cards/unbind_partner", c -> {
            String id = c.str("bindingId");
            if (orders.hasActive(c.user, id)) throw refuse("По этому способу оплаты есть незавершённый заказ");
            if (!c.user.accounts.removeIf(a -> a.id.equals(id))) throw refuse("Способ оплаты не найден");
            return null;
        });
    }

    // ---- loyalty, news, FAQ, bank bonus programme ----

    JsonObject loyaltyJson(JsonObject p, Link l, String base) {
        JsonObject j = withBase(p, base).getAsJsonObject();
        if (l != null && l.confirmed) {
            String shown = l.type.equals("card") && l.linkId.length() > 4 ? "Карта •••• " + l.linkId.substring(l.linkId.length() - 4)
                    : l.type.equals("phone") ? "Телефон " + l.linkId : "Подключена";
            j.addProperty("brief", shown);
        }
        for (String k : List.of("confirm", "card_length")) j.remove(k);
        return j;
    }

    private void registerLoyaltyAndContent() {
        route("POST loyalty/list", c -> {
            JsonArray active = new JsonArray(), available = new JsonArray();
            for (JsonElement e : catArray("loyalty")) {
                Link l = c.user.loyalty.get(str(e.getAsJsonObject(), "id", ""));
                (l != null && l.confirmed ? active : available).add(loyaltyJson(e.getAsJsonObject(), l, c.base));
            }
            return o("error", 0, "active", active, "available", available);
        });
        route("POST loyalty/details", c -> {
            JsonObject p = catFind("loyalty", c.str("loyalty_id"));
            if (p == null) throw refuse("Программа лояльности не найдена");
            return loyaltyJson(p, c.user.loyalty.get(p.get("id").getAsString()), c.base);
        });
        route("POST loyalty/connect", c -> {
            JsonObject p = catFind("loyalty", c.str("loyalty_id"));
            if (p == null) throw refuse("Программа лояльности не найдена");
            String type = String.valueOf(c.str("link_type")), linkId = String.valueOf(c.str("link_id")).replaceAll("[\\s-]", "");
            if (!p.getAsJsonArray("link_type").toString().contains("\"" + type + "\"")) throw refuse("Этот способ подключения недоступен");
            Link old = c.user.loyalty.get(p.get("id").getAsString());
            if (old != null && old.confirmed) throw refuse("Программа уже подключена");
            if (type.equals("phone") && !linkId.matches("\\+?7\\d{10}")) throw refuse("Неверный номер телефона");
            int len = (int) num(p, "card_length", 0);
            if (type.equals("card") && (!linkId.matches("\\d+") || (len > 0 && linkId.length() != len)))
                throw refuse("Неверный номер карты");
            Link l = new Link();
            l.program = p.get("id").getAsString(); l.type = type; l.linkId = linkId;
            c.user.loyalty.put(l.program, l);
            if (type.equals("none") || !p.has("confirm") || !p.get("confirm").getAsBoolean()) {
                l.confirmed = true;
                return null;
            }
            l.code = digits(4);
            c.user.loyaltyCode = l.code;
            // As with login, the loyalty confirmation code is only printed and stored for
            // lastLoyaltyCode; nothing is sent to the user.
            System.out.println("Loyalty code for " + c.user.phone + " (" + l.program + "): " + l.code);
            Raw r = new Raw();
            r.code = 202; r.type = "text/plain; charset=utf-8";
            r.body = "Код подтверждения отправлен".getBytes(StandardCharsets.UTF_8);
            return r;
        });
        route("POST loyalty/confirm", c -> {
            Link l = c.user.loyalty.get(String.valueOf(c.str("loyalty_id")));
            if (l == null || l.confirmed || l.code == null) throw refuse("Нет ожидающего подтверждения подключения");
            if (!l.code.equals(c.str("code"))) {
                // As the client reads it: 202 on loyalty/confirm is a wrong code, the link stays pending.
                Raw r = new Raw();
                r.code = 202; r.type = "text/plain; charset=utf-8";
                r.body = "Неверный код подтверждения".getBytes(StandardCharsets.UTF_8);
                return r;
            }
            l.confirmed = true;
            return null;
        });
        route("POST loyalty/disconnect", c -> {
            if (c.user.loyalty.remove(String.valueOf(c.str("loyalty_id"))) == null) throw refuse("Программа не подключена");
            return null;
        });
        route("POST news/list", c -> withBase(catArray("news"), c.base));
        route("GET faq", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : catArray("faq")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.add("_id", f.get("id"));
                out.add(f);
            }
            return out;
        });
        route("GET promotions/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : catArray("promotions")) {
                JsonObject p = e.getAsJsonObject();
                out.add(o("id", str(p, "id", ""), "_id", str(p, "id", ""), "state", str(p, "state", "active"),
                        "name", str(p, "name", ""), "title", str(p, "name", ""), "description", str(p, "description", "")));
            }
            return out;
        });
        route("GET promotions/balance-from-cache", c -> {
            Bonus b = c.user.bonus.get(String.valueOf(c.query.get("loyaltyId")));
            if (b == null) throw refuse("Бонусная программа не найдена");
            return o("balance", b.balance, "balanceChangeDateTime", b.balanceChanged,
                    "clientStatus", b.status, "clientStatusChangeDateTime", b.statusChanged);
        });
        route("POST promotions/register", c -> {
            Bonus b = c.user.bonus.get(String.valueOf(c.str("loyaltyId")));
            if (b == null) throw refuse("Бонусная программа не найдена");
            if (!c.body.has("agreement") || !c.body.get("agreement").getAsBoolean())
                throw refuse("Необходимо согласие с условиями программы");
            boolean dup = b.status.equals("PARTICIPANT");
            b.status = "PARTICIPANT";
            b.statusChanged = isoUtc(System.currentTimeMillis());
            return o("mob_duplicate", dup, "client_state", b.status);
        });
    }
}
