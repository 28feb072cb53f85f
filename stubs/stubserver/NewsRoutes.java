/*
 * Part of the backend stand-in (see StubServer): news categories and pages of news from the seed's
 * "news" (category -> articles), and the collected news of each device token.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class NewsRoutes {

    static void register(StubServer server) {
        JsonObject news = server.seed.getAsJsonObject("news");
        Map<Integer, JsonObject> byId = new HashMap<>();
        for (Map.Entry<String, JsonElement> category : news.entrySet()) {
            for (JsonElement item : category.getValue().getAsJsonArray()) {
                byId.put(item.getAsJsonObject().get("id").getAsInt(), item.getAsJsonObject());
            }
        }
        // device token -> news id -> when it was collected, oldest first
        Map<String, Map<Integer, Long>> collections = new HashMap<>();
        Map<String, StubServer.Handler> r = server.routes;
        r.put("getNewsCategorys", call -> StubServer.ok("data", new ArrayList<>(news.keySet())));
        r.put("getNewsList", call -> {
            JsonArray items = news.getAsJsonArray(call.require("categoryId", "请选择分类"));
            if (items == null) {
                throw new StubServer.Fail("没有这个分类");
            }
            List<JsonElement> all = new ArrayList<>();
            items.forEach(all::add);
            int limit = number(call, "limit", 12);
            return StubServer.ok("data", Collections.singletonMap("list",
                    page(all, (number(call, "page", 1) - 1) * limit, limit)));
        });
        r.put("getNewsCollectionCategorys", call -> {
            List<Object> all = new ArrayList<>();
            for (Map.Entry<Integer, Long> entry : collected(collections, call).entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("updateTime", entry.getValue());
                row.put("dlNewsDetail", byId.get(entry.getKey()));
                all.add(0, row);
            }
            // offset counts pages (the app adds one per load-more), newest first
            int limit = number(call, "limit", 12);
            return StubServer.ok("data", page(all, number(call, "offset", 0) * limit, limit));
        });
        r.put("NewsCollection", call -> {
            int id = number(call, "newsDetailId", -1);
            if (!byId.containsKey(id)) {
                throw new StubServer.Fail("没有这条资讯");
            }
            Map<Integer, Long> mine = collected(collections, call);
            mine.remove(id);
            mine.put(id, System.currentTimeMillis());
            return StubServer.ok("data", true);
        });
        r.put("CancelNewsCollection", call -> {
            collected(collections, call).remove(number(call, "id", -1));
            return StubServer.ok("data", false);
        });
        r.put("isNewsCollection", call -> StubServer.ok("data",
                collected(collections, call).containsKey(number(call, "newsDetailId", -1))));
    }

    private static Map<Integer, Long> collected(Map<String, Map<Integer, Long>> collections, StubServer.Call call)
            throws StubServer.Fail {
        return collections.computeIfAbsent(call.require("deviceToken", "缺少设备标识"), k -> new LinkedHashMap<>());
    }

    private static int number(StubServer.Call call, String name, int missing) throws StubServer.Fail {
        String value = call.param(name);
        try {
            return value == null ? missing : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("参数" + name + "不是数字");
        }
    }

    private static <T> List<T> page(List<T> all, int from, int limit) {
        int start = Math.min(Math.max(from, 0), all.size());
        return new ArrayList<>(all.subList(start, Math.min(start + Math.max(limit, 0), all.size())));
    }
}
