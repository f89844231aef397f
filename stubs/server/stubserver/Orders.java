// Stand-in for the app's backend server: orders, their time-driven status, cancel, history, review, calculation.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.isoUtc;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.str;
import static stubserver.StubServer.viewDate;

final class Orders {

    static final List<String> PREPAY = List.of("created", "payment_reserved", "station_ready", "fueling", "fueling_finished", "payment_finished");
    static final List<String> SBERPAY = List.of("created", "payment_reserved_promise", "payment_reserved", "station_ready", "fueling", "fueling_finished", "payment_finished");
    static final List<String> POSTPAY = List.of("created", "payment_reserved", "fueling_finished", "payment_finished");
    static final List<String> CANCELABLE = List.of("created", "payment_reserved", "payment_reserved_promise", "station_ready");

    static final class Order {
        String id, clientId, phone, station, payType, payId, orderType, invoiceId, checkUrl, details = "", userMessage, comment, bonusId;
        int pump, fuel, rate; long seq, created, since, finished;
        double price, discounted, volume, cost, retail, discount, bonus, held;
        List<String> plan; int idx; JsonArray failed;
        String status() { return plan.get(idx); }
        boolean fin() { return idx == plan.size() - 1; }
        boolean canceled() { return status().equals("canceled"); }
    }

    final StubServer s;
    final Map<String, Order> byId = new LinkedHashMap<>();
    long seq;

    Orders(StubServer s) {
        this.s = s;
        s.route("POST orders/create", this::create);
        s.route("POST orders/status", c -> statusJson(find(c)));
        s.route("POST orders/cancel", this::cancel);
        s.route("POST orders/get_active", c -> {
            JsonArray out = new JsonArray();
            for (Order ord : mine(c.user)) if (!ord.fin()) out.add(activeJson(ord));
            return out;
        });
        s.route("POST orders/info", c -> paymentJson(find(c)));
        s.route("POST orders/list", this::history);
        s.route("POST orders/review", c -> {
            Order ord = find(c);
            int rate = (int) num(c.body, "rate", 0);
            if (rate < 1 || rate > 5) throw refuse("Оценка должна быть от 1 до 5");
            ord.rate = rate;
            ord.comment = str(c.body, "comment", "");
            return null;
        });
        s.route("POST orders/resolve_payment", c -> {
            Order ord = find(c);
            // The app pays with the invoice of orders/create at once, before its first status poll.
            if (!ord.status().equals("payment_reserved_promise") && !ord.status().equals("created")) throw refuse("Заказ не ожидает оплаты");
            if ("success".equals(c.str("status"))) {
                ord.since = System.currentTimeMillis();
                ord.idx = ord.plan.indexOf("payment_reserved");
                enter(ord);
            } else {
                fail(ord, "payment_reserve_error", "Оплата не прошла: " + str(c.body, "merchantError", ""));
            }
            return null;
        });
        s.route("POST orders/calculation", this::calculation);
    }

    // ---- state machine ----

    void advanceAll() {
        long now = System.currentTimeMillis();
        for (Order ord : byId.values()) {
            while (!ord.fin() && !ord.status().equals("payment_reserved_promise")) {
                long dur = (ord.status().equals("fueling") ? 3 : 1) * s.stepMillis;
                if (now - ord.since < dur) break;
                ord.since += dur;
                ord.idx++;
                enter(ord);
            }
        }
    }

    void enter(Order ord) {
        switch (ord.status()) {
            case "payment_reserved" -> reserve(ord);
            case "payment_finished" -> charge(ord);
            default -> { }
        }
    }

    /** Replaces the rest of the plan by a final status. */
    void fail(Order ord, String status, String details) {
        release(ord);
        ord.plan = new ArrayList<>(ord.plan.subList(0, ord.idx));
        ord.plan.add(status);
        ord.details = details;
        ord.userMessage = details;
        ord.finished = System.currentTimeMillis();
    }

    void reserve(Order ord) {
        StubServer.User u = s.user(ord.phone);
        StubServer.Bonus b = ord.bonusId == null ? null : u.bonus.get(ord.bonusId);
        if (b != null && b.balance < ord.bonus) {
            ord.failed = new JsonArray();
            ord.failed.add(o("provider", "sberLoyalty", "error", "Недостаточно бонусов для списания"));
            fail(ord, "payment_reserve_error", "Недостаточно бонусов");
            return;
        }
        if (ord.payType.equals("card")) {
            for (StubServer.Card k : u.cards)
                if (k.id.equals(ord.payId) && k.pan.endsWith("0051")) { fail(ord, "payment_reserve_error", "Недостаточно средств на карте"); return; }
            return;
        }
        StubServer.Account a = ord.payId == null ? null : s.account(u, ord.payId);
        if (a == null) return;
        double amount = "л".equals(a.measure) ? ord.volume : ord.cost;
        if (a.available < amount) { fail(ord, "payment_reserve_error", "Недостаточно средств на счёте «" + a.company + "»"); return; }
        a.available = round2(a.available - amount);
        ord.held = amount;
    }

    void release(Order ord) {
        StubServer.Account a = ord.payId == null ? null : s.account(s.user(ord.phone), ord.payId);
        if (a != null) a.available = round2(a.available + ord.held);
        ord.held = 0;
    }

    void charge(Order ord) {
        StubServer.User u = s.user(ord.phone);
        StubServer.Account a = ord.payId == null ? null : s.account(u, ord.payId);
        if (a != null) a.balance = round2(a.balance - ord.held);
        ord.held = 0;
        StubServer.Bonus b = ord.bonusId == null ? null : u.bonus.get(ord.bonusId);
        if (b != null && ord.bonus > 0) { b.balance = round2(b.balance - ord.bonus); b.balanceChanged = isoUtc(System.currentTimeMillis()); }
        ord.finished = System.currentTimeMillis();
    }

    // ---- endpoints ----

    Order find(StubServer.Ctx c) {
        Order ord = byId.get(String.valueOf(c.str("order_id")));
        if (ord == null || !ord.phone.equals(c.user.phone)) throw refuse("Заказ не найден");
        return ord;
    }

    List<Order> mine(StubServer.User u) {
        List<Order> out = new ArrayList<>();
        for (Order ord : byId.values()) if (ord.phone.equals(u.phone)) out.add(ord);
        out.sort(Comparator.comparingLong((Order x) -> x.created).thenComparingLong(x -> x.seq).reversed());
        return out;
    }

    boolean hasActive(StubServer.User u, String payId) {
        for (Order ord : byId.values()) if (ord.phone.equals(u.phone) && !ord.fin() && payId != null && payId.equals(ord.payId)) return true;
        return false;
    }

    Object create(StubServer.Ctx c) {
        StubServer.User u = c.user;
        String clientId = c.str("id");
        for (Order ord : byId.values())
            if (clientId != null && clientId.equals(ord.clientId) && ord.phone.equals(u.phone)) return addJson(ord);
        JsonObject st = s.stations.station(c.str("station"));
        if (st == null) throw refuse("АЗС не найдена");
        if (st.has("isActive") && !st.get("isActive").getAsBoolean()) throw refuse("АЗС временно не принимает заказы");
        int pump = (int) num(c.body, "pump", -1), fuel = (int) num(c.body, "fuel", -1);
        boolean postpay = Stations.postpay(st);
        Stations.Fueling fu = s.stations.fuelings.get(st.get("id").getAsString() + "#" + pump);
        if (postpay) {
            String sid = c.str("station_order_id");
            if (fu == null || (sid != null && !sid.equals(fu.id))) throw refuse("На этой колонке нет заправки для оплаты");
            if (s.stations.dispensed(fu) < fu.volume) throw refuse("Заправка ещё не завершена");
            fuel = fu.fuel;
        }
        if (!Stations.fuelsAt(st, pump).contains(fuel)) throw refuse("Это топливо недоступно на выбранной колонке");
        if (s.stations.busy(st, null).containsKey(pump)) throw refuse("Колонка занята, выберите другую");
        String payType = String.valueOf(c.str("pay_type")), payId = c.str("pay_id");
        switch (payType) {
            case "card" -> {
                if (u.cards.stream().noneMatch(k -> k.id.equals(payId))) throw refuse("Карта не найдена");
            }
            case "taxi", "ck" -> {
                StubServer.Account a = payId == null ? null : s.account(u, payId);
                if (a == null) throw refuse("Способ оплаты не найден");
                if (a.type.equals("ck") && !a.confirmed()) throw refuse("Кошелёк ещё не подтверждён");
                if (a.extra.has("allowed_fuels") && !a.extra.get("allowed_fuels").toString().matches(".*\\b" + fuel + "\\b.*"))
                    throw refuse("Это топливо нельзя оплатить со счёта «" + a.company + "»");
                if (a.extra.has("stations") && !a.extra.get("stations").toString().contains("\"" + st.get("id").getAsString() + "\""))
                    throw refuse("Счёт «" + a.company + "» не действует на этой АЗС");
            }
            case "sberPay" -> {
                if (!s.cat.has("sberPayAllowed") || !s.cat.get("sberPayAllowed").getAsBoolean()) throw refuse("Оплата SberPay недоступна");
            }
            default -> throw refuse("Неизвестный способ оплаты");
        }
        double[] pr = s.stations.price(u, st, fuel, payType, payId);
        JsonObject q = c.body.has("quantity") ? c.body.getAsJsonObject("quantity") : new JsonObject();
        Order ord = new Order();
        if (postpay) {
            ord.volume = fu.volume;
            ord.cost = round2(ord.volume * pr[1]);
            ord.orderType = "liter";
        } else if (q.has("volume")) {
            ord.volume = round2(num(q, "volume", 0));
            if (ord.volume < 1) throw refuse("Минимальный объём заказа — 1 л");
            if (ord.volume > 200) throw refuse("Максимальный объём заказа — 200 л");
            ord.cost = round2(ord.volume * pr[1]);
            ord.orderType = "liter";
        } else if (q.has("cost")) {
            ord.cost = round2(num(q, "cost", 0));
            if (ord.cost < 50) throw refuse("Минимальная сумма заказа — 50 ₽");
            if (ord.cost > 20000) throw refuse("Максимальная сумма заказа — 20 000 ₽");
            ord.volume = round2(ord.cost / pr[1]);
            ord.orderType = "money";
        } else throw refuse("Не указано количество топлива");
        ord.retail = round2(ord.volume * pr[0]);
        ord.discount = round2(Math.max(0, ord.retail - ord.cost));
        if (c.body.has("promotions"))
            for (JsonElement e : c.body.getAsJsonArray("promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("cost") || !u.bonus.containsKey(str(p, "id", ""))) continue;
                ord.bonusId = str(p, "id", "");
                ord.bonus = round2(Math.min(num(p, "cost", 0), Math.max(0, ord.cost - 1)));
            }
        ord.cost = round2(ord.cost - ord.bonus);
        ord.id = UUID.randomUUID().toString();
        ord.clientId = clientId; ord.phone = u.phone; ord.station = st.get("id").getAsString();
        ord.pump = pump; ord.fuel = fuel; ord.payType = payType; ord.payId = payId;
        ord.price = pr[0]; ord.discounted = pr[1]; ord.seq = ++seq;
        ord.created = ord.since = System.currentTimeMillis();
        ord.checkUrl = c.base + "receipts/" + ord.id;
        ord.plan = new ArrayList<>(postpay ? POSTPAY : payType.equals("sberPay") ? SBERPAY : PREPAY);
        if (payType.equals("sberPay")) ord.invoiceId = UUID.randomUUID().toString();
        if (postpay) s.stations.fuelings.remove(ord.station + "#" + pump);
        byId.put(ord.id, ord);
        return addJson(ord);
    }

    Object cancel(StubServer.Ctx c) {
        Order ord = find(c);
        if (ord.canceled()) return null;
        if (!CANCELABLE.contains(ord.status())) {
            StubServer.Raw r = StubServer.Raw.json(200, o("message", "Заправка уже началась, заказ нельзя отменить"));
            r.headers.put("X-PopupMessage", "true");
            return r;
        }
        fail(ord, "canceled", "Заказ отменён");
        return null;
    }

    Object history(StubServer.Ctx c) {
        int limit = (int) num(c.body, "limit", 5);
        String from = c.str("from_order");
        List<Order> done = new ArrayList<>();
        for (Order ord : mine(c.user)) if (ord.fin()) done.add(ord);
        int start = 0;
        if (from != null) {
            start = done.size();
            for (int i = 0; i < done.size(); i++) if (done.get(i).id.equals(from)) start = i + 1;
        }
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(done.size(), start + limit); i++) out.add(paymentJson(done.get(i)));
        return out;
    }

    Object calculation(StubServer.Ctx c) {
        JsonObject st = s.stations.station(c.str("station"));
        if (st == null) throw refuse("АЗС не найдена");
        double[] pr = s.stations.price(c.user, st, (int) num(c.body, "fuel", -1), c.str("pay_type"), c.str("pay_id"));
        double qty = num(c.body, "quantity", 0);
        boolean money = "money".equals(c.str("order_type"));
        double volume = money ? round2(qty / pr[1]) : qty, cost = money ? qty : round2(qty * pr[1]);
        if (!c.body.has("promotions")) return o("quantity", volume, "price", cost, "volume", volume, "cost", cost);
        double bonus = 0;
        for (JsonElement e : c.body.getAsJsonArray("promotions")) {
            StubServer.Bonus b = c.user.bonus.get(str(e.getAsJsonObject(), "id", ""));
            if (b != null) bonus += Math.min(b.balance, num(e.getAsJsonObject(), "cost", 0));
        }
        bonus = round2(Math.min(bonus, Math.max(0, cost - 1)));
        return o("quantity", volume, "cost", round2(cost - bonus), "promotion", bonus, "volume", volume);
    }

    // ---- JSON shapes ----

    JsonObject info(Order ord) {
        double k = ord.canceled() ? 0 : 1;
        return o("cost", k * ord.cost, "discount", k * ord.discount, "retail", k * ord.retail,
                "cost_promotion", k * ord.bonus, "debit_promotion", k * ord.bonus);
    }

    JsonObject addJson(Order ord) {
        return o("id", ord.id, "volume", ord.volume, "cost", ord.cost, "created", isoUtc(ord.created), "info", info(ord),
                "sbol_bank_invoice_id", ord.invoiceId);
    }

    JsonObject statusJson(Order ord) {
        String st = ord.status();
        String details = st.equals("fueling_finished") || st.equals("payment_finished")
                ? o("check_url", ord.checkUrl, "cost", ord.cost, "volume", ord.volume).toString() : ord.details;
        return o("status", st, "details", details, "user_message", ord.userMessage, "comment", ord.comment,
                "info", info(ord), "invoice_id", st.equals("payment_reserved_promise") ? ord.invoiceId : null,
                "failed_payments", ord.failed);
    }

    JsonObject activeJson(Order ord) {
        JsonObject st = s.stations.station(ord.station);
        return o("id", ord.id, "station", o("id", ord.station, "name", str(st, "name", ""), "address", str(st, "address", ""),
                        "pump", ord.pump, "coordinates", st.get("location"), "location", st.get("location")),
                "fuel", ord.fuel, "price", ord.discounted, "volume_req", ord.volume, "cost_req", ord.cost,
                "check_url", ord.checkUrl, "retail", ord.retail, "discount", ord.discount);
    }

    JsonObject paymentJson(Order ord) {
        JsonObject st = s.stations.station(ord.station), f = s.stations.fuel(ord.fuel);
        boolean cancel = ord.canceled(), paid = ord.status().equals("payment_finished");
        int code = paid ? 2 : cancel ? 3 : ord.fin() ? 4 : 1;
        double vol = paid ? ord.volume : 0, cost = paid ? ord.cost : 0;
        return o("id", ord.id, "status", code,
                "station", o("id", ord.station, "name", str(st, "name", ""), "address", str(st, "address", ""), "pump", ord.pump),
                "fuel", ord.fuel, "fuel_name", str(f, "name", ""), "fuel_ename", str(f, "ename", ""),
                "retail", paid ? ord.retail : 0.0, "cost_promotion", paid ? ord.bonus : 0.0, "debit_promotion", paid ? ord.bonus : 0.0,
                "price_user", ord.discounted, "volume", vol, "cost", cost, "discount", paid ? ord.discount : 0.0,
                "created", isoUtc(ord.created), "finished", ord.finished > 0 ? isoUtc(ord.finished) : null,
                "check_url", paid ? ord.checkUrl : null, "stats_id", "", "created_view", viewDate(ord.created),
                "finished_view", ord.finished > 0 ? viewDate(ord.finished) : null, "is_canceled", cancel,
                "order_count", ord.orderType.equals("money") ? ord.cost + ord.bonus : ord.volume,
                "order_type", ord.orderType, "created_by", ord.phone);
    }

    String addFinished(StubServer.User u, String stationId, int pump, int fuel, double volume, int daysAgo) {
        JsonObject st = s.stations.station(stationId);
        if (st == null) throw new IllegalArgumentException("no station " + stationId);
        double[] pr = s.stations.price(u, st, fuel, "default", null);
        Order ord = new Order();
        ord.id = UUID.randomUUID().toString(); ord.phone = u.phone; ord.station = stationId; ord.pump = pump; ord.fuel = fuel;
        ord.payType = "card"; ord.orderType = "liter"; ord.volume = volume; ord.price = pr[0]; ord.discounted = pr[1];
        ord.cost = round2(volume * pr[1]); ord.retail = round2(volume * pr[0]); ord.discount = round2(ord.retail - ord.cost);
        ord.created = ord.since = System.currentTimeMillis() - daysAgo * 86_400_000L;
        ord.finished = ord.created + 5 * 60_000L;
        ord.seq = ++seq;
        ord.checkUrl = s.baseUrl() + "receipts/" + ord.id;
        ord.plan = new ArrayList<>(List.of("payment_finished"));
        byId.put(ord.id, ord);
        return ord.id;
    }
}
