/*
 * Carries a saved filter's title, type and search criteria, and turns them into a request JSON
 * string. The nested DTOs mirror the criteria: model, grade and fineness lists, brand and category
 * groups, and attribute groups whose option IDs getAttributeIdList flattens. toJsonString copies
 * only some of these lists and ignores the name lists and the model groups.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveFilterParams extends BaseParams {

    //筛选属性
    public AppHomeSearchVODTO appHomeSearchVO;
    public String title;
    /**
     * An Integer, so it can be null; JSONObject.put then drops the type key instead of writing 0.
     */
    public Integer type;

    /**
     * 属性 json 转化
     *
     * @return String
     */
    public String toJsonString() {
        // Puts title and type at the top level and nests the model, grade and fineness lists under
        // appHomeSearchVO. A null list is skipped rather than written as null or as an empty
        // array.
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("type", type);
            // When appHomeSearchVO is null, the appHomeSearchVO key is absent, and so is
            // attributeIdList, because of the check below.
            if (null != appHomeSearchVO) {
                JSONObject searchJson = new JSONObject();
                if (null != appHomeSearchVO.modelIdList) {
                    searchJson.put("modelIdList", new JSONArray(appHomeSearchVO.modelIdList));
                }
                if (null != appHomeSearchVO.evaluationLevelList) {
                    searchJson.put("evaluationLevelList", new JSONArray(appHomeSearchVO.evaluationLevelList));
                }
                if (null != appHomeSearchVO.finenessCodeList) {
                    searchJson.put("finenessCodeList", new JSONArray(appHomeSearchVO.finenessCodeList));
                }
                object.put("appHomeSearchVO", searchJson);
            }
            // 填充 属性 ids
            if (null != appHomeSearchVO && null != appHomeSearchVO.attributeId) {
                object.put("attributeIdList", new JSONArray(appHomeSearchVO.attributeId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Search criteria for a saved filter, some as IDs and some as display names.
     */
    public static class AppHomeSearchVODTO {
        public List<String> evaluationLevelList;
        public List<Integer> modelIdList;
        public List<String> modelNameList;
        public List<String> finenessNameList;
        public List<Integer> finenessCodeList;
        public List<AppHomeModelSearchDTOS> appHomeModelSearchDTOS;
        public List<Integer> attributeId;
        public List<SkuAttributeListBean> skuAttributeList;

        /**
         * Flattens option IDs from every attribute group in order. For example, groups with
         * options [3,5], null and [7] give [3,5,7]. Duplicates are kept, groups with a null option
         * list are skipped, and a null skuAttributeList returns an empty list, never null.
         */
        public List<Integer> getAttributeIdList() {
            List<Integer> attributes = new ArrayList<>();
            if (skuAttributeList == null) {
                return attributes;
            }
            for (SkuAttributeListBean attributeItem : skuAttributeList) {
                if (attributeItem.attributeOptionList == null) {
                    continue;
                }
                for (AttributeOptionListBean attribute : attributeItem.attributeOptionList) {
                    attributes.add(attribute.optionId);
                }
            }
            return attributes;
        }
    }


    /**
     * Model selection grouped by brand and category, with the chosen product IDs.
     */
    public static class AppHomeModelSearchDTOS {

        public long brandId;
        public long categoryId;
        public List<Integer> productIdList;

    }

    public static class AttributeOptionListBean {
        public String optionName; //属性条件名称
        public Integer optionId; //属性条件ID
    }

    /**
     * One attribute group with its selectable options, which getAttributeIdList reads.
     */
    public static class SkuAttributeListBean {
        public Integer itemId; //产品属性组ID
        public String optionName; //产品属性组名称
        public List<AttributeOptionListBean> attributeOptionList; //属性
    }


}
