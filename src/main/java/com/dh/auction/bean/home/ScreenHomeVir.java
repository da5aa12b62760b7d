/*
 * Holds a home-screen filter payload as public fields: virtual categories, feature tags,
 * evaluation level names, fineness levels and a search tag config. getEvaluationLevelList wraps
 * the raw level strings into new LevelBean objects. getOneTypeDataByTwoId searches the nested
 * category lists for the group that holds a category id. ParamsTAG.getDetailTagListText turns a
 * tag list into one SpannableString in which each tag name is drawn by its own RoundTagSpan. None
 * of these methods change this object's fields, but getDetailTagListText rewrites the list passed
 * to it.
 */
package com.dh.auction.bean.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.SearchTagConfig;

import java.util.ArrayList;
import java.util.List;

import app.util2.DimenUtils;
import app.dialog.RoundTagSpan;

public class ScreenHomeVir {
    public String request_code = "";//返回code
    public List<ScreenHome> virtualCategoryList;//虚拟分类
    public long type;
    public ArrayList<ParamsTAG> tagList = new ArrayList<>();//特色标签
    /**
     * Raw level names. The getter with the same name does not return this list; it converts the
     * names into LevelBean objects.
     */
    public ArrayList<String> evaluationLevelList = new ArrayList<>();
    public ArrayList<TypeWithLevel.LevelBean> finenessList = new ArrayList<>();
    public SearchTagConfig searchTagConfig ;

    /**
     * Builds a new list on every call, with one LevelBean per string and only name set, so code is
     * 0 and isChecked is false. A checked state set on the result is lost on the next call.
     * Returns an empty list when the field is null.
     */
    public ArrayList<TypeWithLevel.LevelBean> getEvaluationLevelList() {
        ArrayList<TypeWithLevel.LevelBean> evaluationLevelList = new ArrayList<>();
        if (this.evaluationLevelList!=null){
            for (String s : this.evaluationLevelList) {
                TypeWithLevel.LevelBean levelBean = new TypeWithLevel.LevelBean();
                levelBean.name=s;
                evaluationLevelList.add(levelBean);
            }
        }
        return evaluationLevelList;
    }

    public static class ParamsTAG {
        public long id;//标签id
        public long searchTagId;//搜索标签id
        public String name;//标签名称
        public String desc;//描述
        public boolean selected;
        public String iconUrl;
        public String iconSelectedUrl;
        public int iconType;
        public String lineName;

        /**
         * Joins the tag names with no separator and lays one RoundTagSpan over each name's range.
         * Example: names "A" and "BC" give the text "ABC." with spans over [0,1) and [1,3), and
         * the dot at index 3 made transparent.
         */
        public static SpannableString getDetailTagListText(ArrayList<ParamsTAG> data, Context context) {
            ArrayList<ParamsTAG> datas = new ArrayList<ParamsTAG>();
            if (data != null && data.size() > 0) {
                for (ParamsTAG d : data) {
                    if (d != null) {
                        datas.add(d);
                    }
                }
                // Rewrites the caller's list in place so that it matches datas, with null entries
                // removed.
                data.clear();
                data.addAll(datas);
            }

            ArrayList<String> lineNames = new ArrayList<>();
            for (ParamsTAG dayTagsBean : datas) {
                // StringBuilder appends a null name as the text "null", and the span range worked
                // out below uses the same concatenation, so it still lines up.
                lineNames.add(dayTagsBean.name);
            }

            StringBuilder tagString = new StringBuilder();
            for (String word : lineNames) {
                tagString.append(word);
            }
            int length = 0;
            // The dot is added only when the text is non-empty. An empty list, a list of only
            // nulls or a list of only empty names therefore gives an empty SpannableString with no
            // color span.
            if (tagString.length() > 0) {
                tagString.append(".");
            }
            SpannableString spannableString = new SpannableString(tagString.toString());
            if (tagString.length() > 0) {
                // hide the trailing "." appended above
                spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), tagString.length() - 1, tagString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // tagString2 builds up the names again, so its length before each append is the start
            // offset of that tag in the text.
            StringBuilder tagString2 = new StringBuilder();
            for (int i = 0; i < datas.size(); i++) {
                ParamsTAG dayTagsBean = datas.get(i);
                // Every tag starts as an outlined STROKE style. The switch below may change the
                // style and the colors.
                RoundTagSpan span = new RoundTagSpan();
                span.setStyle(Paint.Style.STROKE);
                span.setCornerRadius(6);
                span.setPaddingLeft((int) DimenUtils.dpToPx(6));
                span.setHeightDivisor(79);
                span.setTextSize(11.5f);
                // Ids 1, 2 and 9999 get a filled style with the orange resource colors. Ids 5, 6
                // and 56 get a filled style with the yellow text color. All other ids keep the
                // stroke with a gray outline and black text. The id is cast from long to int, so
                // only its low 32 bits are compared.
                switch ((int) dayTagsBean.id) {

                    case 1:
                    case 2:
                    case 9999:
                        span.setStyle(Paint.Style.FILL_AND_STROKE);
                        span.setBackgroundColor(ContextCompat.getColor(context,R.color.back_orange_FFF5F1));
                        span.setStartColor(ContextCompat.getColor(context,R.color.orange_FF4C00));
                        span.setTextColor(ContextCompat.getColor(context,R.color.orange_FF4C00));
                        break;
                    case 5:
                    case 6:
                    case 56:
                        span.setStyle(Paint.Style.FILL_AND_STROKE);
                        span.setBackgroundColor(ContextCompat.getColor(context,R.color.orange_FCF0E4));
                        span.setStartColor(ContextCompat.getColor(context,R.color.yellow_A5723E));
                        span.setTextColor(ContextCompat.getColor(context,R.color.yellow_A5723E));
                        break;
                    default:
                        span.setStartColor(ContextCompat.getColor(context,R.color.gray_BBBBBB));
                        span.setTextColor(ContextCompat.getColor(context,R.color.black_131415));
                        break;
                }

                // The span covers [start, start + name length). For names "A", "BC", "D", the
                // third span is [3,4). SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start
                // joins the span.
                length = tagString2.length();
                spannableString.setSpan(span
                        , length
                        , (tagString2 + lineNames.get(i)).length()
                        , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                tagString2.append(lineNames.get(i));
            }
            return spannableString;
        }
    }

    /**
     * Scans the list in order and returns the first virtual category whose categoryList contains
     * an entry with this categoryId. Returns null when the list is null or empty or no entry
     * matches, so callers must check for null.
     */
    public ScreenHome getOneTypeDataByTwoId(int categoryId) {
        if (virtualCategoryList != null && virtualCategoryList.size() != 0) {
            for (ScreenHome screenHome : virtualCategoryList) {
                if (screenHome.categoryList != null && screenHome.categoryList.size() != 0) {
                    for (TypeWithLevel typeWithLevel : screenHome.categoryList) {
                        if (categoryId == typeWithLevel.categoryId) {
                            return screenHome;
                        }
                    }
                }
            }
        }
        return null;
    }
}
