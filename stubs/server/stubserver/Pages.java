// Stand-in for the app's backend server: web pages the app opens in WebViews (card entry form, receipts,
// news and loyalty pages), an icon for logos, and the /sim/ controls.
package stubserver;

import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.Raw;
import static stubserver.StubServer.o;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.str;
import static stubserver.StubServer.viewDate;

final class Pages {

    static final class Binding { String phone, status = "pending", cardId, maskedPan, base; }

    static final byte[] ICON = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    final StubServer s;
    final Map<String, Binding> bindings = new HashMap<>();

    Pages(StubServer s) { this.s = s; }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Raw page(String title, String body) {
        return Raw.html("<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px}input,button{font-size:18px;margin:6px 0;width:100%}"
                + "td{padding:4px 8px}.err{color:#c00}</style></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>");
    }

    // ---- card binding ----

    Object newBinding(StubServer.Ctx c) {
        Binding b = new Binding();
        b.phone = c.user.phone;
        b.base = c.base;
        String tx = UUID.randomUUID().toString();
        bindings.put(tx, b);
        return o("url", c.base + "cards/form/" + tx, "successUrl", c.base + "cards/success", "failUrl", c.base + "cards/fail",
                "transaction", tx, "post", "");
    }

    Object checkBinding(StubServer.Ctx c) {
        Binding b = bindings.get(String.valueOf(c.str("transaction")));
        if (b == null || !b.phone.equals(c.user.phone)) throw refuse("Привязка не найдена");
        if (b.status.equals("declined")) throw refuse("Банк отклонил привязку карты");
        if (!b.status.equals("done")) throw refuse("Привязка карты ещё не завершена");
        return o("bindingId", b.cardId, "maskedPan", b.maskedPan);
    }

    Raw cardForm(String tx, Binding b, StubServer.Ctx c) {
        if (!b.status.equals("pending")) return page("Привязка карты", "<p>Эта привязка уже завершена.</p>");
        String action = c.form.get("action");
        String error = null;
        if ("decline".equals(action)) {
            b.status = "declined";
            return Raw.redirect(b.base + "cards/fail?transaction=" + tx);
        }
        if ("bind".equals(action)) {
            String pan = c.form.getOrDefault("pan", "").replaceAll("[\\s-]", "");
            String exp = c.form.getOrDefault("expiry", "").trim(), cvc = c.form.getOrDefault("cvc", "").trim();
            if (!pan.matches("\\d{16,19}")) error = "Неверный номер карты";
            else if (!exp.matches("(0[1-9]|1[0-2])/\\d{2}")
                    || YearMonth.of(2000 + Integer.parseInt(exp.substring(3)), Integer.parseInt(exp.substring(0, 2))).isBefore(YearMonth.now()))
                error = "Неверный срок действия";
            else if (!cvc.matches("\\d{3}")) error = "Неверный CVC";
            else if (pan.endsWith("0002")) {
                b.status = "declined";
                return Raw.redirect(b.base + "cards/fail?transaction=" + tx);
            } else {
                StubServer.Card k = new StubServer.Card();
                k.id = UUID.randomUUID().toString();
                k.pan = pan;
                k.maskedPan = pan.substring(0, 6) + "**" + pan.substring(pan.length() - 4);
                k.expiry = exp;
                k.added = System.currentTimeMillis();
                s.user(b.phone).cards.add(k);
                b.status = "done"; b.cardId = k.id; b.maskedPan = k.maskedPan;
                System.out.println("Card " + k.maskedPan + " bound for " + b.phone);
                return Raw.redirect(b.base + "cards/success?transaction=" + tx);
            }
        }
        return page("Привязка карты", (error == null ? "" : "<p class=\"err\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"" + b.base + "cards/form/" + tx + "\">"
                + "<input name=\"pan\" id=\"pan\" placeholder=\"Номер карты\" inputmode=\"numeric\" value=\"" + esc(c.form.get("pan")) + "\">"
                + "<input name=\"expiry\" id=\"expiry\" placeholder=\"ММ/ГГ\" value=\"" + esc(c.form.get("expiry")) + "\">"
                + "<input name=\"cvc\" id=\"cvc\" placeholder=\"CVC\" inputmode=\"numeric\">"
                + "<button name=\"action\" value=\"bind\" id=\"bind\">Привязать</button>"
                + "<button name=\"action\" value=\"decline\" id=\"decline\">Отмена</button></form>"
                + "<p><small>Тестовый банк: карта на …0002 отклоняется при привязке, на …0051 — при оплате.</small></p>");
    }

    // ---- everything outside the JSON routes ----

    Raw serve(StubServer.Ctx c) {
        String p = c.path;
        if (p.startsWith("/sim/")) return c.method.equals("POST") ? s.stations.sim(c) : null;
        if (p.startsWith("cards/form/")) {
            Binding b = bindings.get(p.substring("cards/form/".length()));
            return b == null ? page("Привязка карты", "<p class=\"err\">Привязка не найдена</p>")
                    : cardForm(p.substring("cards/form/".length()), b, c);
        }
        if (!c.method.equals("GET")) return null;
        if (p.equals("cards/success")) return page("Карта привязана", "<p>Можно вернуться в приложение.</p>");
        if (p.equals("cards/fail")) return page("Карта не привязана", "<p>Привязка отменена или отклонена банком.</p>");
        if (p.equals("static/logo.png")) { Raw r = new Raw(); r.type = "image/png"; r.body = ICON; return r; }
        if (p.startsWith("receipts/")) return receipt(s.orders.byId.get(p.substring("receipts/".length())));
        if (p.startsWith("pages/news/")) {
            JsonObject n = s.catFind("news", p.substring("pages/news/".length()));
            return n == null ? null : page(str(n, "header", ""), "<p>" + esc(str(n, "content", "")) + "</p>");
        }
        if (p.startsWith("pages/loyalty/")) {
            JsonObject l = s.catFind("loyalty", p.substring("pages/loyalty/".length()));
            return l == null ? null : page(str(l, "name", ""), "<p>" + esc(str(l, "description", "")) + "</p>"
                    + "<p>Условия программы: баллы начисляются за каждую заправку и списываются при оплате.</p>");
        }
        return null;
    }

    Raw receipt(Orders.Order ord) {
        if (ord == null) return page("Чек", "<p class=\"err\">Чек не найден</p>");
        if (!ord.status().equals("payment_finished")) return page("Чек", "<p>Чек будет доступен после оплаты заказа.</p>");
        JsonObject st = s.stations.station(ord.station), f = s.stations.fuel(ord.fuel);
        String pay = switch (ord.payType) { case "card" -> "Банковская карта"; case "sberPay" -> "SberPay"; default -> "Счёт партнёра"; };
        return page("Кассовый чек", "<table>"
                + row("АЗС", str(st, "name", "") + ", " + str(st, "address", "")) + row("Колонка", String.valueOf(ord.pump))
                + row("Топливо", str(f, "name", "")) + row("Объём, л", fmt(ord.volume)) + row("Цена, ₽/л", fmt(ord.price))
                + row("Без скидки, ₽", fmt(ord.retail)) + row("Скидка, ₽", fmt(ord.discount))
                + (ord.bonus > 0 ? row("Оплачено бонусами, ₽", fmt(ord.bonus)) : "")
                + row("Итого, ₽", fmt(ord.cost)) + row("Оплата", pay) + row("Дата", viewDate(ord.finished))
                + row("Заказ", ord.id) + "</table>");
    }

    static String row(String k, String v) { return "<tr><td>" + esc(k) + "</td><td>" + esc(v) + "</td></tr>"; }

    static String fmt(double v) { return String.format(java.util.Locale.ROOT, "%.2f", v); }
}
