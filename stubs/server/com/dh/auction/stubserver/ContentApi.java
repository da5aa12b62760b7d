package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server): what the screens show around the goods. Articles (seed
 * "articles", by id), the home banners (none configured), operation banners (seed "operations", by
 * operation type), the sort options (seed "sortList"), the search pages' hot models, keyword
 * suggestions, spec options and filter conditions (from the seed "goods"), the address picker's
 * regions (seed "regions") and the count of survey cards a user submitted for one goods. 商品说明
 * lists the articles that explain a kind of level description, a tab each.
 */
final class ContentApi {

    private ContentApi() {
    }

    static void register(StubServer s) {
        StubStore store = s.store;
        List<JsonObject> goods = StubStore.objects(store.array("goods"));

        // BuyNoticeBean: {id, name, content} of the article asked by "id"
        s.route(ApiUrls.articleInfoUrl, c -> {
            JsonObject a = StubStore.find(StubStore.objects(store.array("articles")), "id", c.required("id", "文章不存在"));
            if (a == null) throw new Call.Failure("1001", "文章不存在");
            return Call.ok(a);
        });
        // LevelList of 商品说明: a tab for each article that explains a kind of level description (its levelType: 1
        // fineness, 2 evaluation level), titled by it; it lists the article (type 1, opened as the article) and then each
        // description of that kind (type 2, opened as the article's page at that level)
        s.route(ApiUrls.productExplanationConfigUrl, c -> {
            JsonArray tabs = new JsonArray();
            for (JsonObject a : StubStore.objects(store.array("articles"))) {
                if (!a.has("levelType")) continue;
                JsonArray items = new JsonArray();
                items.add(explanation(a, 1, a.get("name").getAsString(), null));
                for (JsonObject l : StubStore.objects(store.array("levelDescriptions"))) {
                    if (!l.get("type").equals(a.get("levelType"))) continue;
                    String name = l.get("name").getAsString();
                    items.add(explanation(a, 2, name + "：" + l.get("content").getAsString(), ApiUrls.articleDetailsUrl + "id=" + a.get("id") + "&title=" + name));
                }
                JsonObject tab = new JsonObject();
                tab.add("id", a.get("id"));
                tab.add("index", a.get("levelType"));
                tab.addProperty("status", 1);
                tab.add("firstTitle", a.get("name"));
                tab.add("itemList", items);
                tabs.add(tab);
            }
            JsonObject d = new JsonObject();
            d.add("configList", tabs);
            return Call.ok(d);
        });
        // ActivityRemind list: {"type": 1 issue / 2 search, "operationTypeList": [activity ids]}
        s.route(ApiUrls.operationInfoUrl, c -> {
            JsonArray list = new JsonArray();
            JsonElement types = c.get("operationTypeList");
            for (JsonObject o : StubStore.objects(store.array("operations"))) {
                if (c.has("type") && !c.str("type").equals(o.get("type").getAsString())) continue;
                if (types != null && types.isJsonArray() && !types.getAsJsonArray().contains(o.get("operationType"))) continue;
                list.add(o);
            }
            return Call.ok(list);
        });
        // BannerData of the home banner section: no sensors data, no banners configured
        s.route(ApiUrls.sensorsBannerUrl, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("section_id", c.str("section_id"));
            d.addProperty("useSensors", false);
            d.add("bannerList", new JsonArray());
            return Call.ok(d);
        });
        // SortBean list; the auction one is asked with {"dataSource": auctionNo}
        StubServer.Api sortList = c -> Call.ok(store.array("sortList"));
        s.route(ApiUrls.activitiesSortListUrl, sortList);
        s.route(ApiUrls.bidSortListUrl, sortList);
        // HotWordModel list: the models of the goods on sale
        s.route(ApiUrls.searchHotModelListUrl, c -> {
            Set<String> models = new LinkedHashSet<>();
            for (JsonObject o : goods) models.add(o.get("model").getAsString());
            JsonArray list = new JsonArray();
            for (String m : models) {
                JsonObject w = new JsonObject();
                w.addProperty("model", m);
                list.add(w);
            }
            return Call.ok(list);
        });
        // SearchRelativeKeyWordInfo: the goods' products whose model contains "content"
        s.route(ApiUrls.keyWordSearchProductUrl, c -> {
            String word = c.str("content") == null ? "" : c.str("content").toLowerCase();
            List<JsonObject> items = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonObject o : goods) {
                String model = o.get("model").getAsString();
                if (!model.toLowerCase().contains(word) || !seen.add(model)) continue;
                JsonObject k = new JsonObject();
                k.addProperty("id", o.get("modelId").getAsString());
                k.addProperty("keyWord", model);
                k.addProperty("productId", o.get("modelId").getAsInt());
                k.addProperty("productName", model);
                k.addProperty("brandId", o.get("brandId").getAsInt());
                k.addProperty("brandName", o.get("brand").getAsString());
                k.addProperty("categoryId", o.get("categoryId").getAsInt());
                k.addProperty("categoryName", o.get("category").getAsString());
                items.add(k);
            }
            JsonObject d = c.page(items);
            d.addProperty("totalSize", items.size());
            d.addProperty("totalPage", 1);
            return Call.ok(d);
        });
        // the fixed-price search's filter conditions, from the goods that its list answers for "modelFuzzy"
        StubServer.Api conditions = c -> Call.ok(GoodsApi.conditions(c, GoodsApi.filter(c, goods)));
        s.route(ApiUrls.activitySearchConditionUrl, conditions);
        s.route(ApiUrls.activitiesSearchConditionsUrl, conditions);
        // BeanAddress lists of the address picker: provinces, the cities of "provinceId", the counties of "cityId"
        List<JsonObject> provinces = StubStore.objects(store.array("regions"));
        s.route(ApiUrls.provinceListUrl, c -> Call.ok(names(provinces)));
        s.route(ApiUrls.cityListUrl, c -> {
            JsonObject p = StubStore.find(provinces, "id", c.required("provinceId", "省份不存在"));
            return Call.ok(p == null ? new JsonArray() : names(StubStore.objects(p.getAsJsonArray("children"))));
        });
        s.route(ApiUrls.countyListUrl, c -> {
            String cityId = c.required("cityId", "城市不存在");
            for (JsonObject p : provinces) {
                JsonObject city = StubStore.find(StubStore.objects(p.getAsJsonArray("children")), "id", cityId);
                if (city != null) return Call.ok(names(StubStore.objects(city.getAsJsonArray("children"))));
            }
            return Call.ok(new JsonArray());
        });
        // survey cards: a submit is counted per business type and data (the goods id)
        s.route(ApiUrls.tiyanjiaAlertSubmitUrl, c -> {
            JsonObject r = new JsonObject();
            r.addProperty("businessType", c.str("businessType"));
            r.addProperty("businessData", c.str("businessData"));
            c.user().list("surveySubmits").add(r);
            return Call.ok(true);
        });
        s.route(ApiUrls.tiyanjiaAlertCountUrl, c -> {
            long n = 0;
            for (JsonObject r : c.user().list("surveySubmits")) {
                if (r.get("businessType").getAsString().equals(c.str("businessType"))
                        && r.get("businessData").getAsString().equals(c.str("businessData"))) n++;
            }
            return Call.ok(n);
        });
    }

    /** An item of 商品说明's tab of article a: an article (type 1) or a page at url (type 2). */
    private static JsonObject explanation(JsonObject a, int type, String name, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("configId", a.get("id"));
        o.add("articleId", a.get("id"));
        o.addProperty("articleName", name);
        if (url != null) o.addProperty("url", url);
        o.addProperty("status", 1);
        return o;
    }

    /** {id, name} of each region, without its children. */
    private static JsonArray names(List<JsonObject> regions) {
        JsonArray list = new JsonArray();
        for (JsonObject r : regions) {
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("name", r.get("name"));
            list.add(o);
        }
        return list;
    }
}
