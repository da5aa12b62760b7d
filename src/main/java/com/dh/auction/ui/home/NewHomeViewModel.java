/*
 * Parses filter-screen JSON responses into ScreenForSearch and ScreenBrandForSearch beans.
 * onParseResult and parseBrandAndLevelList unwrap the response with JsonParser.parseJson and fill
 * the grading lists through getLevelList and getFinenessList. onParseResult then walks
 * virtualCategoryList through getTypeVirBean, getTypeBean and getActivityBean, and
 * parseBrandAndLevelList walks brandList through getBrand. Each method catches exceptions inside
 * its parsing body and returns whatever it built up to that point, so malformed input gives partly
 * filled or empty beans instead of an error. All methods are static and share no state.
 */
package com.dh.auction.ui.home;

import androidx.lifecycle.ViewModel;

import com.dh.auction.bean.home.NewHomeConfig;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.dh.auction.bean.home.ScreenForSearch;
import com.dh.auction.bean.params.base.JsonParser;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util2.LogUtil;
import app.util2.TextUtil;

import com.google.gson.reflect.TypeToken;

public class NewHomeViewModel extends ViewModel {
    private static final String TAG = "NewHomeViewModel";

    /**
     * Fills the bean only when both name and activitiesNo are present and non-blank; otherwise the
     * default bean comes back. If activitiesNo is not numeric, name has already been set when
     * getLong throws, so the result keeps the name but the default activitiesNo. getTypeBean
     * filters that case out by requiring activitiesNo > 0.
     */
    public static NewHomeConfig.NewActivityBean getActivityBean(String needParseStr) {
        NewHomeConfig.NewActivityBean bean = new NewHomeConfig.NewActivityBean();
        try {
            JSONObject activityObject = new JSONObject(needParseStr);
            if (activityObject.has("name") && !TextUtil.isBlankOrNullString(activityObject.getString("name"))
                    && activityObject.has("activitiesNo") && !TextUtil.isBlankOrNullString(activityObject.getString("activitiesNo"))) {
                bean.name = activityObject.getString("name");
                bean.activitiesNo = activityObject.getLong("activitiesNo");
                return bean;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * A brand needs non-blank brandId and brand keys, and only the name decides whether the caller
     * keeps it. With a seriesList, each series needs a seriesName and a modelList. Without one,
     * the top-level modelList becomes a single unnamed series. If that modelList is missing,
     * getJSONArray throws, and the brand comes back with only its name and id.
     */
    private static ScreenBrandForSearch.Brand getBrand(String needParseStr) {
        ScreenBrandForSearch.Brand brand = new ScreenBrandForSearch.Brand();
        try {
            JSONObject brandObject = new JSONObject(needParseStr);
            if (brandObject.has("brandId") && !TextUtil.isBlankOrNullString(brandObject.getString("brandId"))
                    && brandObject.has("brand") && !TextUtil.isBlankOrNullString(brandObject.getString("brand"))) {
                brand.brand = brandObject.getString("brand");
                // brandId is parsed in its own try, so a non-integer id leaves brandId at its
                // default and parsing still continues into the series.
                try {
                    brand.brandId = brandObject.getInt("brandId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (brandObject.has("seriesList") && !TextUtil.isBlankOrNullString(brandObject.getString("seriesList"))) {
                    JSONArray seriesArray = brandObject.getJSONArray("seriesList");
                    Gson gson = new Gson();
                    for (int i = 0; i < seriesArray.length(); i++) {
                        JSONObject jsonObject = seriesArray.getJSONObject(i);
                        if (jsonObject != null) {
                            if (jsonObject.has("seriesName") && !TextUtil.isBlankOrNullString(jsonObject.getString("seriesName"))
                                    && jsonObject.has("modelList") && !TextUtil.isBlankOrNullString(jsonObject.getString("modelList"))) {

                                ScreenBrandForSearch.Serial serial = new ScreenBrandForSearch.Serial();
                                serial.seriesName = jsonObject.getString("seriesName");
                                // seriesId and rank are optional. When they are absent, the Serial
                                // keeps its default values.
                                if (jsonObject.has("seriesId") && !TextUtil.isBlankOrNullString(jsonObject.getString("seriesId"))) {
                                    serial.seriesId = jsonObject.getLong("seriesId");
                                }
                                if (jsonObject.has("rank") && !TextUtil.isBlankOrNullString(jsonObject.getString("rank"))) {
                                    serial.rank = jsonObject.getInt("rank");
                                }
                                JSONArray modelList = jsonObject.getJSONArray("modelList");
                                for (int j = 0; j < modelList.length(); j++) {
                                    String modelStr = modelList.getString(j);
                                    // Each model element is read back as a string and mapped by
                                    // Gson. A malformed element throws into the outer catch, so
                                    // series already added stay, and the rest of the brand is
                                    // dropped.
                                    ScreenBrandForSearch.Model model = gson.fromJson(modelStr, ScreenBrandForSearch.Model.class);
                                    serial.modelList.add(model);
                                }

                                brand.serialList.add(serial);
                            }

                        }

                    }
                } else {

                    // This fallback wraps the flat model list in one Serial with no seriesName or
                    // seriesId, so callers can always read models through serialList.
                    Gson gson = new Gson();

                    Type type = new TypeToken<List<ScreenBrandForSearch.Model>>() {
                    }.getType();
                    List<ScreenBrandForSearch.Model> models = gson.fromJson(brandObject.getJSONArray("modelList").toString(), type);
                    if (!models.isEmpty()) {

                        brand.modelList = models;
                        ScreenBrandForSearch.Serial serial = new ScreenBrandForSearch.Serial();
                        // The Serial and the brand hold the same list object, so changing one list
                        // also changes the other.
                        serial.modelList = brand.modelList;
                        brand.serialList.add(serial);
                    }


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return brand;
    }

    /**
     * Each finenessList element must be a JSON object, which Gson maps whole into a Level. An
     * element that is not an object throws, which stops the loop but keeps the levels parsed
     * before it.
     */
    public static List<ScreenBrandForSearch.Level> getFinenessList(String needParseStr) {
        List<ScreenBrandForSearch.Level> levelList = new ArrayList<>();
        if (TextUtil.isBlankOrNullString(needParseStr)) {
            return levelList;
        }
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(needParseStr);
            if (jsonObject.has("finenessList") && !TextUtil.isBlankOrNullString(jsonObject.getString("finenessList"))) {
                JSONArray jsonArray = jsonObject.getJSONArray("finenessList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ScreenBrandForSearch.Level level = gson.fromJson(object.toString(), ScreenBrandForSearch.Level.class);
                    levelList.add(level);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return levelList;
    }

    /**
     * evaluationLevelList holds plain strings, and each one becomes a Level with only name set.
     * For example, ["A", "", "B"] gives two levels named A and B, because blank entries are
     * skipped.
     */
    public static List<ScreenBrandForSearch.Level> getLevelList(String needParseStr) {
        List<ScreenBrandForSearch.Level> levelList = new ArrayList<>();
        if (TextUtil.isBlankOrNullString(needParseStr)) {
            return levelList;
        }
        try {
            JSONObject jsonObject = new JSONObject(needParseStr);
            if (jsonObject.has("evaluationLevelList") &&
                    !TextUtil.isBlankOrNullString(jsonObject.getString("evaluationLevelList"))) {
                JSONArray jsonArray = jsonObject.getJSONArray("evaluationLevelList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String name = jsonArray.getString(i);
                    if (!TextUtil.isBlankOrNullString(name)) {
                        ScreenBrandForSearch.Level level = new ScreenBrandForSearch.Level();
                        level.name = name;
                        levelList.add(level);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return levelList;
    }

    /**
     * category and categoryId are both required. If categoryId is not an integer, getInt throws
     * after category is set, so the bean keeps its category, and getTypeVirBean still accepts it.
     * An activity is kept only when its number is positive and its name is non-blank.
     */
    public static ScreenForSearch.TypeBean getTypeBean(String jsonStr) {
        ScreenForSearch.TypeBean typeBean = new ScreenForSearch.TypeBean();
        try {
            JSONObject typeJsonObject = new JSONObject(jsonStr);
            if (typeJsonObject.has("category") && !TextUtil.isBlankOrNullString(typeJsonObject.getString("category")) &&
                    typeJsonObject.has("categoryId") && !TextUtil.isBlankOrNullString(typeJsonObject.getString("categoryId"))) {
                typeBean.category = typeJsonObject.getString("category");
                typeBean.categoryId = typeJsonObject.getInt("categoryId");
                if (typeJsonObject.has("activitiesList") && !TextUtil.isBlankOrNullString(typeJsonObject.getString("activitiesList"))) {
                    JSONArray activityList = typeJsonObject.getJSONArray("activitiesList");
                    for (int i = 0; i < activityList.length(); i++) {
                        String activityStr = activityList.getString(i);
                        LogUtil.debug(TAG, "activityStr = " + activityStr);
                        if (!TextUtil.isBlankOrNullString(activityStr)) {

                            NewHomeConfig.NewActivityBean activityBean = getActivityBean(activityStr);
                            if (activityBean.activitiesNo > 0 && !TextUtil.isBlankOrNullString(activityBean.name)) {
                                typeBean.activityList.add(activityBean);
                            }
                        }
                    }

                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeBean;
    }

    /**
     * name and categoryList are required. Each category is parsed by getTypeBean and kept only if
     * its category text is non-blank.
     */
    public static ScreenForSearch.TypeVirBean getTypeVirBean(String needParseStr) {
        ScreenForSearch.TypeVirBean typeVirBean = new ScreenForSearch.TypeVirBean();
        try {
            JSONObject typeVirJsonObject = new JSONObject(needParseStr);
            if (typeVirJsonObject.has("name") && !TextUtil.isBlankOrNullString(typeVirJsonObject.getString("name"))
                    && typeVirJsonObject.has("categoryList") && !TextUtil.isBlankOrNullString(typeVirJsonObject.getString("categoryList"))) {
                typeVirBean.name = typeVirJsonObject.getString("name");
                JSONArray categoryList = typeVirJsonObject.getJSONArray("categoryList");
                for (int i = 0; i < categoryList.length(); i++) {
                    String typeStr = categoryList.getString(i);
                    LogUtil.debug(TAG, "typeStr = $typeStr" + typeStr);
                    if (!TextUtil.isBlankOrNullString(typeStr)) {
                        ScreenForSearch.TypeBean typeBean = getTypeBean(typeStr);
                        if (!TextUtil.isBlankOrNullString(typeBean.category)) {
                            typeVirBean.typeList.add(typeBean);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeVirBean;
    }

    /**
     * The grading lists are filled before virtualCategoryList is read, so they appear even when no
     * category group is valid. result_code becomes "0000" only after at least one group is added
     * that has a name and a non-empty typeList. A response with only grading lists therefore
     * leaves result_code at its default.
     */
    public static ScreenForSearch onParseResult(final String result) {
        LogUtil.debug(TAG, "result = " + result);
        ScreenForSearch screenForSearch = new ScreenForSearch();
        String dataStr = JsonParser.parseJson(result);
        LogUtil.debug(TAG, "dataStr = " + dataStr);
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return screenForSearch;
        }
        try {
            // If dataStr is not a JSON object, this constructor throws before any list is filled,
            // and an empty ScreenForSearch is returned.
            JSONObject jsonData = new JSONObject(dataStr);
            screenForSearch.evaluationLevelList.addAll(getLevelList(dataStr));
            screenForSearch.finenessList.addAll(getFinenessList(dataStr));

            if (jsonData.has("virtualCategoryList") && !TextUtil.isBlankOrNullString(jsonData.getString("virtualCategoryList"))) {
                JSONArray virtualCategoryList = jsonData.getJSONArray("virtualCategoryList");

                for (int j = 0; j < virtualCategoryList.length(); j++) {
                    String typeVirStr = virtualCategoryList.getString(j);
                    LogUtil.debug(TAG, "typeVirStr = $typeVirStr" + typeVirStr);
                    if (!TextUtil.isBlankOrNullString(typeVirStr)) {
                        ScreenForSearch.TypeVirBean typeVirBean = getTypeVirBean(typeVirStr);
                        if (!TextUtil.isBlankOrNullString(typeVirBean.name) && typeVirBean.typeList.size() != 0) {
                            screenForSearch.typeVirList.add(typeVirBean);
                            screenForSearch.result_code = "0000";
                        }

                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenForSearch;
    }

    /**
     * With isNeedLevelList false, the grading lists are skipped and only brands are parsed. A
     * brand is kept when its name is non-blank, even if it has no series. result_code is set to
     * "0000" once the first brand is accepted.
     */
    public static ScreenBrandForSearch parseBrandAndLevelList(final String result, boolean isNeedLevelList) {
        LogUtil.debug(TAG, "parseBrandAndLevelList result = " + result);
        String dataStr = JsonParser.parseJson(result);
        LogUtil.debug(TAG, "dataStr = " + dataStr);
        ScreenBrandForSearch screenForSearch = new ScreenBrandForSearch();
        if (TextUtil.isBlankOrNullString(dataStr)) {
            return screenForSearch;
        }
        try {
            JSONObject jsonData = new JSONObject(dataStr);
            if (isNeedLevelList) {
                screenForSearch.evaluationLevelList.addAll(getLevelList(dataStr));
                screenForSearch.finenessList.addAll(getFinenessList(dataStr));
            }
            if (jsonData.has("brandList") && !TextUtil.isBlankOrNullString(jsonData.getString("brandList"))) {
                JSONArray brandList = jsonData.getJSONArray("brandList");
                for (int j = 0; j < brandList.length(); j++) {
                    String brandStr = brandList.getString(j);
                    LogUtil.debug(TAG, "brandStr = " + brandStr);
                    if (!TextUtil.isBlankOrNullString(brandStr)) {
                        ScreenBrandForSearch.Brand brand = getBrand(brandStr);
                        if (!TextUtil.isBlankOrNullString(brand.brand)) {
                            screenForSearch.brandList.add(brand);
                            screenForSearch.result_code = "0000";
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screenForSearch;
    }
}
