// Stand-in for the app's backend server: stations, fuels, prices, filters and pump status (postpay fuelings).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.round2;
import static stubserver.StubServer.str;

final class Stations {

    /** A simulated nozzle lift at a postpay pump. */
    static final class Fueling { String id, station; int pump, fuel; double volume; long started; }

    final StubServer s;
    final Map<String, Fueling> fuelings = new HashMap<>();   // "station#pump" -> fueling

    Stations(StubServer s) {
        this.s = s;
        s.route("POST stations/list", this::list);
        s.route("POST stations/info", c -> info(stationOf(c), c.user));
        s.route("POST stations/price", c -> prices(stationOf(c), c.user));
        s.route("POST stations/fuels", c -> fuels());
        s.route("POST stations/list_filters", c -> filters(c.user));
        s.route("POST stations/save_filters", c -> {
            List<Integer> groups = new ArrayList<>();
            if (c.body.has("groups"))
                for (JsonElement e : c.body.getAsJsonArray("groups")) {
                    if (s.catFind("groups", e.getAsString()) == null) throw refuse("Неизвестная группа топлива: " + e.getAsString());
                    groups.add(e.getAsInt());
                }
            c.user.groups.clear();
            c.user.groups.addAll(groups);
            return o("fuels", List.of(), "groups", groups);
        });
        s.route("POST stations/check_pump", c -> checkPump(c));
    }

    // ---- catalogue lookups ----

    JsonObject station(String id) { return s.catFind("stations", id); }

    JsonObject stationOf(StubServer.Ctx c) {
        String id = c.str("id", "station_id", "stationId", "station");
        JsonObject st = station(id != null ? id : c.firstString());
        if (st == null) throw refuse("АЗС не найдена");
        return st;
    }

    JsonObject fuel(int id) { return s.catFind("fuels", String.valueOf(id)); }

    static boolean postpay(JsonObject st) { return "after".equals(str(st.getAsJsonObject("mode"), "type", "before")); }

    static List<Integer> pumpsFor(JsonObject st, int fuel) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : st.getAsJsonObject("pumps").entrySet())
            for (JsonElement f : e.getValue().getAsJsonArray()) if (f.getAsInt() == fuel) out.add(Integer.parseInt(e.getKey()));
        out.sort(null);
        return out;
    }

    static List<Integer> fuelsAt(JsonObject st, int pump) {
        List<Integer> out = new ArrayList<>();
        JsonArray a = st.getAsJsonObject("pumps").getAsJsonArray(String.valueOf(pump));
        if (a != null) for (JsonElement f : a) out.add(f.getAsInt());
        return out;
    }

    static JsonObject priceEntry(JsonObject st, int fuel) {
        for (JsonElement e : st.getAsJsonArray("prices")) if (e.getAsJsonObject().get("fuel").getAsInt() == fuel) return e.getAsJsonObject();
        return null;
    }

    /** Discount key for a payment: "individualPartner" for cards and SberPay, the account id, the wallet's partner id, else "default". */
    String discountKey(StubServer.User u, JsonObject entry, String payType, String payId) {
        JsonObject d = entry.has("discounts") ? entry.getAsJsonObject("discounts") : new JsonObject();
        if ("card".equals(payType) || "sberPay".equals(payType)) return d.has("individualPartner") ? "individualPartner" : "default";
        if (payId != null && d.has(payId)) return payId;
        StubServer.Account a = payId == null || u == null ? null : s.account(u, payId);
        if (a != null && a.partner != null && d.has(a.partner)) return a.partner;
        return "default";
    }

    /** {retail price, discounted price} per litre for this user's payment method. */
    double[] price(StubServer.User u, JsonObject st, int fuel, String payType, String payId) {
        JsonObject e = priceEntry(st, fuel);
        if (e == null) throw refuse("Топливо недоступно на этой АЗС");
        double base = num(e, "price", 0);
        double disc = num(e.getAsJsonObject("discounts"), discountKey(u, e, payType, payId), 0);
        return new double[]{base, round2(base - disc)};
    }

    /** Pump number -> reason, for pumps out of order or held by another user's unfinished order. */
    Map<Integer, String> busy(JsonObject st, StubServer.User viewer) {
        Map<Integer, String> out = new LinkedHashMap<>();
        if (st.has("busyPumps"))
            for (JsonElement e : st.getAsJsonArray("busyPumps"))
                out.put(e.getAsJsonObject().get("id").getAsInt(), str(e.getAsJsonObject(), "reason", "Колонка недоступна"));
        for (Orders.Order ord : s.orders.byId.values())
            if (!ord.fin() && ord.station.equals(st.get("id").getAsString()) && (viewer == null || !ord.phone.equals(viewer.phone)))
                out.putIfAbsent(ord.pump, "Колонка занята");
        return out;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double lat(JsonObject st) { return st.getAsJsonObject("location").get("lat").getAsDouble(); }

    static double lon(JsonObject st) { return st.getAsJsonObject("location").get("lon").getAsDouble(); }

    JsonObject fuelJson(int id, double price, List<Integer> pumps) {
        JsonObject f = fuel(id);
        if (f == null) return o("id", id, "name", "", "shortName", "", "code", "", "groupId", 0, "groupName", "", "price", price, "pumps", pumps);
        int gid = (int) num(f, "groupId", 0);
        JsonObject g = s.catFind("groups", String.valueOf(gid));
        return o("id", id, "name", str(f, "name", ""), "shortName", str(f, "shortName", ""), "code", str(f, "code", ""),
                "groupId", gid, "group", g == null ? null : o("id", gid, "name", str(g, "name", "")),
                "groupName", g == null ? "" : str(g, "name", ""), "price", price, "pumps", pumps);
    }

    // ---- stations/list (nearest by point, by bounds, by text) ----

    Object list(StubServer.Ctx c) {
        double[] from = null;
        if (c.body.has("point") && c.body.get("point").isJsonArray()) {
            JsonArray p = c.body.getAsJsonArray("point");
            from = new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()};
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.catArray("stations")) found.add(e.getAsJsonObject());
        int limit = 50;
        if (c.body.has("bound")) {
            JsonArray b = c.body.getAsJsonArray("bound");
            double la1 = b.get(0).getAsJsonArray().get(0).getAsDouble(), lo1 = b.get(0).getAsJsonArray().get(1).getAsDouble();
            double la2 = b.get(1).getAsJsonArray().get(0).getAsDouble(), lo2 = b.get(1).getAsJsonArray().get(1).getAsDouble();
            found.removeIf(st -> lat(st) < Math.min(la1, la2) || lat(st) > Math.max(la1, la2)
                    || lon(st) < Math.min(lo1, lo2) || lon(st) > Math.max(lo1, lo2));
            limit = (int) num(c.body, "size", 1000);
        } else if (c.body.has("query")) {
            String q = c.body.get("query").getAsString().toLowerCase(Locale.ROOT).trim();
            found.removeIf(st -> !(str(st, "name", "") + " " + str(st, "address", "")).toLowerCase(Locale.ROOT).contains(q));
        }
        final double[] pt = from;
        if (pt != null) found.sort(Comparator.comparingDouble(st -> distance(pt[0], pt[1], lat(st), lon(st))));
        JsonArray out = new JsonArray();
        for (JsonObject st : found.subList(0, Math.min(limit, found.size()))) out.add(stationJson(st, pt));
        return out;
    }

    JsonObject stationJson(JsonObject st, double[] from) {
        JsonArray fuels = new JsonArray(), prices = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("prices")) {
            int id = e.getAsJsonObject().get("fuel").getAsInt();
            double price = num(e.getAsJsonObject(), "price", 0);
            JsonObject f = fuel(id);
            fuels.add(o("id", id, "groupId", f == null ? 0 : (int) num(f, "groupId", 0)));
            List<Integer> pumps = pumpsFor(st, id);
            prices.add(o("fuel", fuelJson(id, price, pumps), "pumps", pumps, "price", price));
        }
        boolean active = !st.has("isActive") || st.get("isActive").getAsBoolean();
        return o("id", str(st, "id", ""), "name", str(st, "name", ""), "address", str(st, "address", ""),
                "isActive", active, "isPing", true, "pumpsPing", !st.has("pumpsPing") || st.get("pumpsPing").getAsBoolean(),
                "hasContracts", false, "hasPumps", true, "color", str(st, "color", null), "mode", st.get("mode"),
                "location", st.get("location"), "fuels", fuels, "point", List.of(lat(st), lon(st)),
                "distance", from == null ? 0.0 : Math.round(distance(from[0], from[1], lat(st), lon(st))),
                "prices", prices, "status", active ? "active" : "inactive", "promo", str(st, "promo", null));
    }

    // ---- one station ----

    Object info(JsonObject st, StubServer.User u) {
        JsonArray fuels = new JsonArray(), prices = new JsonArray(), busyArr = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("prices")) {
            int id = e.getAsJsonObject().get("fuel").getAsInt();
            JsonObject f = fuel(id);
            fuels.add(o("id", id, "price", num(e.getAsJsonObject(), "price", 0)));
            prices.add(o("fuel", o("id", id, "groupId", f == null ? 0 : (int) num(f, "groupId", 0)), "pumps", pumpsFor(st, id)));
        }
        busy(st, u).forEach((pump, reason) -> busyArr.add(o("id", pump, "reason", reason)));
        return o("id", str(st, "id", ""), "name", str(st, "name", ""), "address", str(st, "address", ""),
                "location", st.get("location"), "isActive", !st.has("isActive") || st.get("isActive").getAsBoolean(),
                "fuels", fuels, "prices", prices, "pump", 0, "promo", str(st, "promo", ""), "match", true,
                "pumpsPing", !st.has("pumpsPing") || st.get("pumpsPing").getAsBoolean(), "mode", st.get("mode"),
                "info", o("status", "ok", "busyPumps", busyArr));
    }

    Object prices(JsonObject st, StubServer.User u) {
        List<String> keys = new ArrayList<>(List.of("default", "individualPartner"));
        for (JsonElement e : st.getAsJsonArray("prices")) {
            JsonObject d = e.getAsJsonObject().getAsJsonObject("discounts");
            if (d == null) continue;
            for (String k : d.keySet()) {
                if (s.catFind("partners", k) != null) {
                    for (StubServer.Account a : u.accounts) if (k.equals(a.partner) && !keys.contains(a.id)) keys.add(a.id);
                } else if (!keys.contains(k)) keys.add(k);
            }
        }
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonArray list = new JsonArray();
            StubServer.Account acc = s.account(u, key);
            for (JsonElement e : st.getAsJsonArray("prices")) {
                JsonObject pe = e.getAsJsonObject();
                int id = pe.get("fuel").getAsInt();
                double[] p = key.equals("default") || key.equals("individualPartner")
                        ? price(u, st, id, key.equals("default") ? "default" : "card", null)
                        : price(u, st, id, acc != null ? acc.type : "taxi", key);
                JsonObject f = fuel(id);
                list.add(o("fuel", id, "price", p[0], "discount", round2(p[0] - p[1]), "discounted_price", p[1],
                        "type_fuel", str(f, "shortName", ""), "name", str(f, "name", ""), "ename", str(f, "ename", "")));
            }
            out.add(key, list);
        }
        return out;
    }

    Object fuels() {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.catArray("fuels")) {
            JsonObject f = e.getAsJsonObject();
            int gid = (int) num(f, "groupId", 0);
            String gname = str(s.catFind("groups", String.valueOf(gid)), "name", "");
            out.add(o("id", f.get("id").getAsInt(), "name", str(f, "name", ""), "shortName", str(f, "shortName", ""),
                    "short_name", str(f, "shortName", ""), "code", str(f, "code", ""), "ename", str(f, "ename", ""),
                    "groupId", gid, "group_id", gid, "groupName", gname, "group_name", gname));
        }
        return out;
    }

    Object filters(StubServer.User u) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.catArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            items.add(o("id", g.get("id").getAsInt(), "name", str(g, "name", ""), "order", (int) num(g, "order", 0)));
        }
        JsonObject selected = o("fuels", List.of(), "groups", u.groups);
        return o("selected_filters", selected, "selectedFilters", selected, "filter_details_items", items, "filterDetailsItems", items);
    }

    // ---- pump status and postpay fuelings ----

    String startFueling(String stationId, int pump, int fuelId, double volume) {
        JsonObject st = station(stationId);
        if (st == null || !postpay(st)) throw new IllegalArgumentException("not a postpay station: " + stationId);
        if (!fuelsAt(st, pump).contains(fuelId)) throw new IllegalArgumentException("fuel " + fuelId + " not at pump " + pump);
        Fueling f = new Fueling();
        f.id = UUID.randomUUID().toString(); f.station = stationId; f.pump = pump; f.fuel = fuelId;
        f.volume = volume; f.started = System.currentTimeMillis();
        fuelings.put(stationId + "#" + pump, f);
        System.out.println("Postpay fueling " + f.id + " started at " + stationId + " pump " + pump);
        return f.id;
    }

    /** A postpay fueling lasts three steps; its volume grows evenly meanwhile. */
    double dispensed(Fueling f) {
        double frac = Math.min(1.0, (System.currentTimeMillis() - f.started) / (3.0 * s.stepMillis));
        return round2(f.volume * frac);
    }

    Object checkPump(StubServer.Ctx c) {
        JsonObject st = station(c.str("station_id"));
        if (st == null) throw refuse("АЗС не найдена");
        int pump = (int) num(c.body, "pump", -1);
        JsonArray fuelPrice = new JsonArray(), busyArr = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("prices"))
            fuelPrice.add(o("id", e.getAsJsonObject().get("fuel").getAsInt(), "price", num(e.getAsJsonObject(), "price", 0)));
        Map<Integer, String> busy = busy(st, c.user);
        busy.forEach((p, reason) -> busyArr.add(o("id", p, "reason", reason)));
        JsonElement na = st.has("notavailableFuels") ? st.get("notavailableFuels") : new JsonArray();
        JsonObject out = o("busyPumps", busyArr, "fuelPrice", fuelPrice, "notavailableFuels", na);
        Fueling f = fuelings.get(st.get("id").getAsString() + "#" + pump);
        if (fuelsAt(st, pump).isEmpty()) {
            out.addProperty("status", "unavailable");
            out.addProperty("message", "Колонка не найдена");
        } else if (busy.containsKey(pump)) {
            out.addProperty("status", "busy");
            out.addProperty("message", busy.get(pump));
        } else if (postpay(st) && f != null) {
            double q = dispensed(f), price = num(priceEntry(st, f.fuel), "price", 0);
            boolean fueling = q < f.volume;
            JsonObject fu = fuel(f.fuel);
            int gid = (int) num(fu, "groupId", 0);
            String gname = str(s.catFind("groups", String.valueOf(gid)), "name", "");
            JsonObject code = o("name", str(fu, "name", ""), "fuelId", f.fuel, "fuel_id", f.fuel, "id", f.fuel,
                    "code", str(fu, "code", ""), "fuelGroupId", gid, "fuel_group_id", gid, "groupId", gid,
                    "fuelGroupName", gname, "fuel_group_name", gname, "groupName", gname, "ename", str(fu, "ename", ""));
            out.add("currentFueling", o("id", f.id, "pump", pump, "fuelCode", code, "fuelName", str(fu, "name", ""),
                    "fuelPrice", price, "quantity", q, "cost", round2(q * price)));
            out.addProperty("status", fueling ? "fueling" : "awaiting_payment");
            out.addProperty("message", fueling ? "Идёт заправка" : "Заправка завершена, оплатите топливо");
        } else {
            out.addProperty("status", "free");
            out.addProperty("message", postpay(st) ? "Вставьте пистолет в бак и начните заправку" : "Колонка свободна");
        }
        out.addProperty("description", str(out, "message", ""));
        return out;
    }

    /** HTTP control for manual runs: POST /sim/pumps/{station}/{pump}/start?fuel=1&volume=20 */
    StubServer.Raw sim(StubServer.Ctx c) {
        String[] p = c.path.split("/");
        if (p.length == 6 && p[2].equals("pumps") && p[5].equals("start")) {
            try {
                int pump = Integer.parseInt(p[4]);
                JsonObject st = station(p[3]);
                int fuel = c.query.containsKey("fuel") ? Integer.parseInt(c.query.get("fuel"))
                        : st == null ? 0 : fuelsAt(st, pump).stream().findFirst().orElse(0);
                String id = startFueling(p[3], pump, fuel, Double.parseDouble(c.query.getOrDefault("volume", "20")));
                return StubServer.Raw.json(200, o("id", id));
            } catch (IllegalArgumentException e) {
                return StubServer.Raw.json(400, o("message", e.getMessage()));
            }
        }
        return null;
    }
}
