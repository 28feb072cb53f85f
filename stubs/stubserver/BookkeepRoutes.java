/*
 * Part of the backend stand-in (see StubServer): the bookkeeping calls. Each user's accounts and
 * income/expense records are kept in memory; a record moves its account's balance. Categories,
 * account types by group and the accounts accountInit makes come from seed.json "bookkeep".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

class BookkeepRoutes {
    static final String LIABILITIES = "负债账户";

    /** Serialized as it is: the keys of AccountListBean's BkAccountListBean. */
    static class Account {
        int id;
        String name;
        String type;
        double amount;
        String currency;
    }

    static class Rec {
        int id;
        int accountId;
        double amount;
        String category;
        String type;
        String note;
        LocalDate date;
    }

    private final JsonArray categories;
    private final JsonObject accountTypes;
    private final JsonArray defaultAccounts;
    private final Map<Integer, List<Account>> accounts = new HashMap<>();
    private final Map<Integer, List<Rec>> records = new HashMap<>();
    private final Set<Integer> initialized = new HashSet<>();
    private int nextId = 1;

    private BookkeepRoutes(JsonObject seed) {
        categories = seed.getAsJsonArray("categories");
        accountTypes = seed.getAsJsonObject("accountTypes");
        defaultAccounts = seed.getAsJsonArray("defaultAccounts");
    }

    static void register(StubServer server) {
        BookkeepRoutes b = new BookkeepRoutes(server.seed.getAsJsonObject("bookkeep"));
        Map<String, StubServer.Handler> r = server.routes;
        r.put("accountInit", c -> {
            int uid = number(c.require("userId", "缺少用户")).intValue();
            if (server.usersByPhone.values().stream().noneMatch(u -> u.uid == uid)) {
                throw new StubServer.Fail("用户不存在");
            }
            if (b.initialized.add(uid)) {
                for (JsonElement e : b.defaultAccounts) {
                    JsonObject o = e.getAsJsonObject();
                    b.addAccount(uid, o.get("name").getAsString(), o.get("type").getAsString(), 0, "no");
                }
            }
            return StubServer.ok("data", true);
        });
        r.put("categorytypeGet", c -> StubServer.ok("data", items(b.categories)));
        r.put("getAccountTypeBelong", c -> {
            JsonArray all = new JsonArray();
            for (String group : b.accountTypes.keySet()) {
                all.addAll(b.accountTypes.getAsJsonArray(group));
            }
            return StubServer.ok("data", items(all));
        });
        r.put("getAccountList", c -> {
            List<Account> mine = b.accounts(c.user().uid);
            List<Object> groups = new ArrayList<>();
            for (String group : b.accountTypes.keySet()) {
                List<Account> list = new ArrayList<>();
                double sum = 0;
                for (Account a : mine) {
                    if (group.equals(b.group(a.type))) {
                        list.add(a);
                        sum += a.amount;
                    }
                }
                if (!list.isEmpty()) {
                    groups.add(map("type", group, "allMoney", r2(sum), "bkAccountList", list));
                }
            }
            return StubServer.ok("data", items(groups));
        });
        r.put("getAccountAssets", c -> {
            double assets = 0;
            double liabilities = 0;
            for (Account a : b.accounts(c.user().uid)) {
                if (LIABILITIES.equals(b.group(a.type))) {
                    liabilities -= a.amount;
                } else {
                    assets += a.amount;
                }
            }
            return StubServer.ok("data", map("assets", r2(assets), "liabilities", r2(liabilities),
                    "netAssets", r2(assets - liabilities)));
        });
        r.put("creatAccount", c -> {
            int uid = c.user().uid;
            String name = c.require("name", "请输入账户名称");
            String type = c.require("type", "请选择账户类型");
            String group = b.group(type);
            if (group == null) {
                throw new StubServer.Fail("账户类型不存在");
            }
            double amount = number(c.require("amount", "请输入金额"));
            b.addAccount(uid, name, type, LIABILITIES.equals(group) ? -Math.abs(amount) : amount, "yes");
            return StubServer.ok("data", true);
        });
        r.put("accountModify", c -> {
            Account a = b.account(c.user().uid, c.param("id"));
            a.amount = r2(number(c.param("amount")));
            String name = c.param("name");
            if (name != null && !name.trim().isEmpty()) {
                a.name = name.trim();
            }
            return StubServer.ok("data", true);
        });
        r.put("accountDelete", c -> {
            int uid = c.user().uid;
            b.accounts(uid).remove(b.account(uid, c.param("id")));
            return StubServer.ok("data", true);
        });
        r.put("recordMoney", c -> {
            int uid = c.user().uid;
            Rec rec = new Rec();
            rec.id = b.nextId++;
            rec.accountId = b.account(uid, c.param("accountId")).id;
            String time = c.param("time");
            rec.date = time == null || time.trim().isEmpty() ? LocalDate.now()
                    : Instant.ofEpochMilli(number(time).longValue()).atZone(ZoneId.systemDefault()).toLocalDate();
            b.fill(rec, c);
            b.records(uid).add(rec);
            b.book(uid, rec, 1);
            return StubServer.ok("data", true);
        });
        r.put("modifyAccountBook", c -> {
            int uid = c.user().uid;
            Rec rec = b.record(uid, c.param("id"));
            Rec old = new Rec();
            old.accountId = rec.accountId;
            old.amount = rec.amount;
            old.type = rec.type;
            String accountId = c.param("accountId");
            int newAccount = accountId == null ? rec.accountId : number(accountId).intValue();
            b.fill(rec, c);
            rec.accountId = newAccount;
            b.book(uid, old, -1);
            b.book(uid, rec, 1);
            return StubServer.ok("data", true);
        });
        r.put("delAccountBook", c -> {
            int uid = c.user().uid;
            Rec rec = b.record(uid, c.param("id"));
            b.records(uid).remove(rec);
            b.book(uid, rec, -1);
            return StubServer.ok("data", true);
        });
        r.put("getAccountBookByTime", c -> {
            int uid = c.user().uid;
            String[] parts = c.require("time", "请选择时间").split("-");
            int year = number(parts[0]).intValue();
            int month = number(parts[1]).intValue();
            int day = parts.length > 2 ? number(parts[2]).intValue() : 0;
            List<Rec> found = new ArrayList<>();
            for (Rec rec : b.records(uid)) {
                if (rec.date.getYear() == year && rec.date.getMonthValue() == month
                        && (day == 0 || rec.date.getDayOfMonth() == day)) {
                    found.add(rec);
                }
            }
            found.sort(Comparator.comparing((Rec x) -> x.date).thenComparingInt(x -> x.id).reversed());
            Map<LocalDate, List<Rec>> byDay = new LinkedHashMap<>();
            for (Rec rec : found) {
                byDay.computeIfAbsent(rec.date, k -> new ArrayList<>()).add(rec);
            }
            List<Object> days = new ArrayList<>();
            for (Map.Entry<LocalDate, List<Rec>> e : byDay.entrySet()) {
                LocalDate d = e.getKey();
                double in = 0;
                double out = 0;
                List<Object> list = new ArrayList<>();
                for (Rec rec : e.getValue()) {
                    if (rec.type.equals("EXPENDITURE")) {
                        out += rec.amount;
                    } else {
                        in += rec.amount;
                    }
                    list.add(map("id", rec.id, "accountId", rec.accountId, "amount", rec.amount,
                            "category", b.category(rec.type, rec.category).get("des").getAsString(),
                            "type", rec.type, "note", rec.note));
                }
                days.add(map("year", String.valueOf(d.getYear()), "month", String.format("%02d", d.getMonthValue()),
                        "day", String.format("%02d", d.getDayOfMonth()),
                        "week", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA),
                        "inCome", r2(in) + "", "outCome", r2(out) + "", "bkAccountBookList", list));
            }
            return StubServer.ok("data", items(days));
        });
        b.amountIn(r, "queryAmountThisWeek", d -> d.with(DayOfWeek.MONDAY), d -> d.plusWeeks(1));
        b.amountIn(r, "queryAmountThisMonth", d -> d.withDayOfMonth(1), d -> d.plusMonths(1));
        b.amountIn(r, "queryAmountThisYear", d -> d.withDayOfYear(1), d -> d.plusYears(1));
    }

    /**
     * Totals by category of one type (INCOME/EXPENDITURE) in the week, month or year of today,
     * largest first: from start(today) up to next(that day).
     */
    private void amountIn(Map<String, StubServer.Handler> r, String name, UnaryOperator<LocalDate> start,
                          UnaryOperator<LocalDate> next) {
        r.put(name, c -> {
            int uid = c.user().uid;
            String type = c.require("type", "请选择收支类型");
            LocalDate from = start.apply(LocalDate.now());
            LocalDate to = next.apply(from);
            Map<String, Double> sums = new LinkedHashMap<>();
            for (Rec rec : records(uid)) {
                if (rec.type.equals(type) && !rec.date.isBefore(from) && rec.date.isBefore(to)) {
                    sums.merge(rec.category, rec.amount, Double::sum);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Double> e : sums.entrySet()) {
                list.add(map("category", category(type, e.getKey()).get("des").getAsString(), "amount", r2(e.getValue())));
            }
            list.sort(Comparator.comparing((Map<String, Object> m) -> (Double) m.get("amount")).reversed());
            return StubServer.ok("data", items(list));
        });
    }

    /** Takes amount, type, category and note of a record from the call. */
    private void fill(Rec rec, StubServer.Call c) throws StubServer.Fail {
        double amount = number(c.require("amount", "请输入金额"));
        if (amount <= 0) {
            throw new StubServer.Fail("请输入大于0的金额");
        }
        String type = c.require("type", "请选择收支类型");
        JsonObject category = category(type, c.param("category"));
        if (category == null) {
            throw new StubServer.Fail("请选择类别");
        }
        rec.amount = r2(amount);
        rec.type = type;
        rec.category = category.get("key").getAsString();
        String note = c.param("note");
        rec.note = note == null ? "" : note;
    }

    /** Adds (sign 1) or takes back (sign -1) what a record did to its account, if that still exists. */
    private void book(int uid, Rec rec, int sign) {
        for (Account a : accounts(uid)) {
            if (a.id == rec.accountId) {
                a.amount = r2(a.amount + sign * (rec.type.equals("EXPENDITURE") ? -rec.amount : rec.amount));
            }
        }
    }

    private void addAccount(int uid, String name, String type, double amount, String currency) {
        Account a = new Account();
        a.id = nextId++;
        a.name = name;
        a.type = type;
        a.amount = r2(amount);
        a.currency = currency;
        accounts(uid).add(a);
    }

    private List<Account> accounts(int uid) {
        return accounts.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private List<Rec> records(int uid) {
        return records.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private Account account(int uid, String id) throws StubServer.Fail {
        for (Account a : accounts(uid)) {
            if (String.valueOf(a.id).equals(id == null ? null : id.trim())) {
                return a;
            }
        }
        throw new StubServer.Fail("账户不存在");
    }

    private Rec record(int uid, String id) throws StubServer.Fail {
        for (Rec rec : records(uid)) {
            if (String.valueOf(rec.id).equals(id == null ? null : id.trim())) {
                return rec;
            }
        }
        throw new StubServer.Fail("记录不存在");
    }

    /** The group ("负债账户" and so on) of an account type key, or null for an unknown key. */
    private String group(String type) {
        for (String group : accountTypes.keySet()) {
            for (JsonElement e : accountTypes.getAsJsonArray(group)) {
                if (e.getAsJsonObject().get("key").getAsString().equals(type)) {
                    return group;
                }
            }
        }
        return null;
    }

    /** The category of that type whose key or name is given, or null. */
    private JsonObject category(String type, String keyOrName) {
        for (JsonElement e : categories) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsString().equals(type)
                    && (o.get("key").getAsString().equals(keyOrName) || o.get("des").getAsString().equals(keyOrName))) {
                return o;
            }
        }
        return null;
    }

    private static Double number(String text) throws StubServer.Fail {
        try {
            return Double.valueOf(text.trim());
        } catch (RuntimeException e) {
            throw new StubServer.Fail("请输入正确金额");
        }
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static Map<String, Object> items(Object list) {
        return Collections.singletonMap("items", list);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
