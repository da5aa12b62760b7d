/*
 * Checks and serializes the user's option choices in a question-tag group, walking its nested
 * classify, question and option lists. What happens depends on type. Type 2 needs every question
 * to have a selected option and reports all selected options. Other types need at least one option
 * that the user selected and that was not preselected from detection information, and they report
 * only those options. clearSelected resets the user's choices so the group can be picked again
 * before it is checked or serialized.
 */
package com.dh.auction.bean

import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject
import app.util2.ToastUtils
/**
 * Describe： 问题标签分组
 */
data class ReasonFirstCategory(
        val firstCategoryId: Int?,//分组id
        val categoryId: Int?,//品类id
        val desc: String?,//分组中文名
        val status: Int?,//分组状态
        val sort: Int?,//分组排序
        var type: Int?,//类型选择
        var questionClassifyList: ArrayList<ReasonQuestionClassify>?//问题标签分组下分类
) {
    /**
     * 校准数据是否合法
     */
    fun checkedIsLegalParams(isShowTips: Boolean): Boolean {
        // With a null or empty classify list there is nothing to choose, so the group always
        // passes.
        if (questionClassifyList.isNullOrEmpty()) {
            return true
        } else {
            // In type 2 a question fails when its option list has no user-selected option. An
            // empty option list fails because none is true for it, while a null option list is
            // skipped.
            return if (type == 2) {
                questionClassifyList?.let {
                    for (quesionClass in it) {
                        quesionClass.questionList?.let {
                            for (question in it) {
                                // 该问题下没有任何选项被用户选中
                                if (question.optionList?.none { it.userSelected == true } == true) {
                                    if (isShowTips) {
                                        // The loop returns on the first failing question, so at
                                        // most one toast appears, and it shows that question's
                                        // name.
                                        ToastUtils.showCenterToast(question.questionName)
                                    }
                                    return false
                                }
                            }
                        }
                    }
                }
                true
            } else {
                // Other types pass if any option anywhere has userSelected true and
                // detectionInformationSelected not true. For example, a single option with
                // userSelected true and detectionInformationSelected null is enough.
                if (questionClassifyList?.any {
                            it.questionList?.any { it.optionList?.any { it.detectionInformationSelected != true && it.userSelected == true } == true } == true
                        } == true)
                    true
                else
                    false
            }
        }
    }

    fun clearSelected() {
        questionClassifyList?.forEach {
            it.questionList?.forEach {
                // The question's openList is set to null at the same time as its options' user
                // choices are cleared.
                it.openList = null
                it.optionList?.forEach {
                    it.userSelected = null
                }
            }
        }
    }

    /**
     * 获取选择的数据列表
     */
    fun getSelectedParams(): JSONArray {
        // Even with no classifications, one entry with a null questionId and optionId still
        // reports the group id and its type.
        if (questionClassifyList.isNullOrEmpty()) {
            val jsonObject = JSONObject()
            jsonObject.put("firstCategoryId", firstCategoryId)
            jsonObject.put("type", type)
            jsonObject.put("questionId", null)
            jsonObject.put("optionId", null)
            val data = JSONArray()
            data.put(jsonObject)
            return data
        } else {
            return if (type == 2) {
                val data = JSONArray()
                // Adds one JSON object per user-selected option, in list order. With no selections
                // the array is empty.
                questionClassifyList?.forEach { classify ->
                    classify.questionList?.forEach { question ->
                        question.optionList?.forEach { option ->
                            if (option.userSelected == true) {
                                val jsonObject = JSONObject()
                                jsonObject.put("firstCategoryId", firstCategoryId)
                                jsonObject.put("type", type)
                                jsonObject.put("questionId", question.questionId)
                                jsonObject.put("optionId", option.optionId)
                                data.put(jsonObject)
                            }
                        }
                    }
                }
                data
            } else {
                val data = JSONArray()
                // This uses the same filter as the non-type-2 check in checkedIsLegalParams, so
                // options preselected from detection information are never sent.
                questionClassifyList?.forEach { classify ->
                    classify.questionList?.forEach { question ->
                        question.optionList?.forEach { option ->
                            if (option.detectionInformationSelected != true && option.userSelected == true) {
                                val jsonObject = JSONObject()
                                jsonObject.put("firstCategoryId", firstCategoryId)
                                jsonObject.put("type", type)
                                jsonObject.put("questionId", question.questionId)
                                jsonObject.put("optionId", option.optionId)
                                data.put(jsonObject)
                            }
                        }
                    }
                }
                data
            }
        }
    }
}
