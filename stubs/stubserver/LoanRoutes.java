/*
 * Part of the backend stand-in (see StubServer): the loan market calls. Banners, categories, tags and
 * the product catalogue come from the seed's "loan" key; products are filtered by category, by tag and
 * by amount range, the whole list and the tag-and-amount list paged; a visit (an apply click) is kept
 * per product and device and counts the device once among the product's borrowers (loanCount).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class LoanRoutes {
    private final JsonObject loan;
    /** Devices that applied, by product id. */
    private final Map<String, Set<String>> visits = new HashMap<>();

    private LoanRoutes(StubServer server) {
        loan = server.seed.getAsJsonObject("loan");
    }

    static void register(StubServer server) {
        LoanRoutes l = new LoanRoutes(server);
        Map<String, StubServer.Handler> r = server.routes;
        r.put("getBanner", call -> StubServer.ok("data", l.loan.get("banners")));
        r.put("getLonaTypeList", call -> StubServer.ok("data", l.loan.get("types")));
        r.put("getLoanPlatformTag", call -> StubServer.ok("data", l.loan.get("tags")));
        r.put("getLonaProductList", call -> StubServer.ok("data", page(call, l.products(p -> true))));
        r.put("getProductByLoanCateId", call -> {
            String cateId = call.require("loanCateId", "请选择分类");
            return StubServer.ok("data", l.products(p -> cateId.equals(p.get("cateId").getAsString())));
        });
        r.put("getProductByTag", call -> {
            Set<String> tags = split(call.require("tagId", "请选择标签"));
            return StubServer.ok("data", l.products(p -> hasTag(p, tags)));
        });
        r.put("getProductByTagAndAmt", call -> {
            Set<String> tags = split(call.param("tagIds"));
            long begin = number(call.param("beginAmt"), 0);
            long end = number(call.param("endAmt"), Long.MAX_VALUE);
            return StubServer.ok("data", page(call, l.products(p -> (tags.isEmpty() || hasTag(p, tags))
                    && p.get("maxAmt").getAsLong() >= begin && p.get("minAmt").getAsLong() <= end)));
        });
        r.put("getLonaProductDetail", call -> {
            JsonObject p = l.product(call.require("id", "产品id不能为空"));
            JsonArray infos = new JsonArray();
            for (JsonElement i : p.getAsJsonArray("applyInfo")) {
                infos.add(l.loan.getAsJsonArray("applyInfos").get(i.getAsInt()));
            }
            p.add("dlLoanPlatformApplyInfoList", infos);
            return StubServer.ok("data", p);
        });
        r.put("insertUserVisitHis", call -> {
            String id = l.product(call.require("platformId", "产品id不能为空")).get("id").getAsString();
            String device = call.require("deviceId", "设备号不能为空");
            l.visits.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(device);
            return StubServer.ok("data", true);
        });
    }

    /** Copies of the catalogue's products that pass the filter, each with its current loanCount. */
    private List<JsonObject> products(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : loan.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (filter.test(p)) {
                JsonObject copy = p.deepCopy();
                Set<String> devices = visits.get(p.get("id").getAsString());
                copy.addProperty("loanCount", p.get("loanCount").getAsInt() + (devices == null ? 0 : devices.size()));
                list.add(copy);
            }
        }
        return list;
    }

    private JsonObject product(String id) throws StubServer.Fail {
        List<JsonObject> found = products(p -> p.get("id").getAsString().equals(id.trim()));
        if (found.isEmpty()) {
            throw new StubServer.Fail("产品不存在");
        }
        return found.get(0);
    }

    /** The page of the list that offset (the app's page counter) and limit (12 when absent) ask for. */
    private static List<JsonObject> page(StubServer.Call call, List<JsonObject> all) throws StubServer.Fail {
        int limit = (int) Math.max(1, number(call.param("limit"), 12));
        int from = (int) Math.max(0, number(call.param("offset"), 0)) * limit;
        return all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
    }

    private static boolean hasTag(JsonObject product, Set<String> tags) {
        for (JsonElement t : product.getAsJsonArray("tagIds")) {
            if (tags.contains(t.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Comma-separated ids; null or blank gives none. */
    private static Set<String> split(String ids) {
        Set<String> set = new LinkedHashSet<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                set.add(id.trim());
            }
        }
        return set;
    }

    /** A whole number; null or blank gives none. */
    private static long number(String value, long none) throws StubServer.Fail {
        try {
            return value == null || value.trim().isEmpty() ? none : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("数字格式不正确: " + value);
        }
    }
}
