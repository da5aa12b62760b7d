package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): the message centre. Each user's messages start as
 * seed.json "messages": transaction messages (NewsListTotalBean.NewsListBean fields) and, marked
 * "manual": true, platform announcements and activity notices (NewsCenterBannerBean.BannerBean
 * fields). status 1 is unread, 2 read.
 */
final class MessageApi {

    private MessageApi() {
    }

    private static final int UNREAD = 1;
    private static final int READ = 2;

    static void register(StubServer s) {
        // {pageNum, pageSize, type, status, timestamp}: transaction messages of one type
        s.route(ApiUrls.pageMessageUrl, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : c.user().list("message")) {
                if (manual(m)) continue;
                if (c.num("type", 0) != 0 && m.get("type").getAsLong() != c.num("type", 0)) continue;
                if (c.num("status", 0) != 0 && m.get("status").getAsLong() != c.num("status", 0)) continue;
                list.add(m);
            }
            return Call.ok(withUnread(c.page(list), list));
        });
        // {typeList, pageNum, pageSize}: announcements (3) and activity notices (1, 4)
        s.route(ApiUrls.manualMessagesPageUrl, c -> {
            Set<String> types = new HashSet<>();
            JsonElement tl = c.get("typeList");
            if (tl != null && tl.isJsonArray()) for (JsonElement e : tl.getAsJsonArray()) types.add(e.getAsString());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : c.user().list("message")) {
                if (manual(m) && (types.isEmpty() || types.contains(m.get("type").getAsString()))) list.add(m);
            }
            return Call.ok(withUnread(c.page(list), list));
        });
        // the message centre's sections: transaction totals, announcements, activity notices
        s.route(ApiUrls.messageCenterUrl, c -> {
            List<JsonObject> all = c.user().list("message");
            JsonObject d = new JsonObject();
            JsonObject transaction = new JsonObject();
            long count = 0, unread = 0, date = 0;
            String text = "", title = "";
            for (JsonObject m : all) {
                if (manual(m)) continue;
                count++;
                if (m.get("status").getAsInt() == UNREAD) unread++;
                long t = m.has("gmtCreated") ? m.get("gmtCreated").getAsLong() : 0;
                if (t >= date) {
                    date = t;
                    text = m.has("text") ? m.get("text").getAsString() : "";
                    title = m.has("title") ? m.get("title").getAsString() : "";
                }
            }
            transaction.addProperty("count", count);
            transaction.addProperty("unReadCount", unread);
            transaction.addProperty("date", date);
            transaction.addProperty("text", text);
            transaction.addProperty("title", title);
            d.add("transaction", transaction);
            d.add("announcements", announcements(all, "3"));
            d.add("eventNotice", announcements(all, "1", "4"));
            return Call.ok(d);
        });
        // {ids[, type]}: mark these read
        s.route(ApiUrls.readMessageUrl, c -> {
            Set<String> ids = new HashSet<>();
            JsonElement e = c.get("ids");
            if (e != null && e.isJsonArray()) for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsString());
            else if (c.has("id")) ids.add(c.str("id"));
            for (JsonObject m : c.user().list("message")) {
                if (ids.contains(m.get("id").getAsString())) m.addProperty("status", READ);
            }
            // or the start-up activity popups (StartApi), one whose picture or close was tapped
            for (JsonObject p : SellerApi.seeded(c, "activityPop")) {
                if (ids.contains(p.get("id").getAsString())) p.addProperty("status", READ);
            }
            return Call.ok(true);
        });
        // {type}: mark a section read. 0 all messages, 4 the announcements (SystemNewsListActivity),
        // 6 the activity notices, any other the transaction messages of that type
        s.route(ApiUrls.readAllMessageByTypeUrl, c -> {
            String type = c.required("type", "参数错误");
            for (JsonObject m : c.user().list("message")) {
                String t = m.get("type").getAsString();
                boolean hit;
                if ("0".equals(type)) hit = true;
                else if ("4".equals(type)) hit = manual(m) && "3".equals(t);
                else if ("6".equals(type)) hit = manual(m) && ("1".equals(t) || "4".equals(t));
                else hit = !manual(m) && type.equals(t);
                if (hit) m.addProperty("status", READ);
            }
            return Call.ok(true);
        });
        s.route(ApiUrls.popupUnreadUrl, c -> {
            StubStore.User u = c.userOrNull();
            JsonArray a = new JsonArray();
            if (u != null) {
                for (JsonObject m : u.list("message")) {
                    if (manual(m) && m.get("status").getAsInt() == UNREAD && m.has("popup") && m.get("popup").getAsBoolean()) a.add(m);
                }
            }
            return Call.ok(a);
        });
    }

    private static boolean manual(JsonObject m) {
        return m.has("manual") && m.get("manual").getAsBoolean();
    }

    private static JsonObject withUnread(JsonObject page, List<JsonObject> list) {
        int unread = 0;
        for (JsonObject m : list) if (m.get("status").getAsInt() == UNREAD) unread++;
        page.addProperty("unreadTotal", unread);
        return page;
    }

    /** NewsTotalBean.Announcements: {unReadCount, manualMessageMongoDTOS[]}. */
    private static JsonObject announcements(List<JsonObject> all, String... types) {
        JsonArray items = new JsonArray();
        long unread = 0;
        for (JsonObject m : all) {
            if (!manual(m)) continue;
            for (String t : types) {
                if (t.equals(m.get("type").getAsString())) {
                    items.add(m);
                    if (m.get("status").getAsInt() == UNREAD) unread++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("unReadCount", unread);
        o.add("manualMessageMongoDTOS", items);
        return o;
    }
}
