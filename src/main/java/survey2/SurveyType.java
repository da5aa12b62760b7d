/*
 * Maps each survey kind to a fixed key string, which getName returns and the survey calls send as
 * sendId, plus an int id from getId. Ids are not unique: the last four constants reuse 3 to 6,
 * matching showSurveyInView's case numbers for them, while the rest match requestSurvey's cases 1
 * to 15. The switches compare literal numbers, not getId.
 */
package survey2;

/**
 * 调查类型
 */
public enum SurveyType {

    SURVEY_TYPE_ORDER_TIMEOUT_NOTICE("iuTejnFhgFMJjSzy", 1),
    SURVEY_TYPE_BUY_FIX_GOODS("w1PYZeFacdqmCTbG", 2),
    /**
     * Shares its key with SURVEY_TYPE_SELLER_CANCELING_LOGISTICS, so both send the same sendId.
     */
    SURVEY_TYPE_SELLER_DELIVERY_SUCCESSFUL("WnqjBKaioDoWTKHR",
            3),
    SURVEY_TYPE_SELLER_CANCELING_LOGISTICS("WnqjBKaioDoWTKHR",
            4),
    SURVEY_TYPE_ISSUE_SUCCESS("jpGpyTadBkL2UjfP", 5),
    SURVEY_TYPE_AUCTION_DISCUSS_LIST_IS_EMPTY("2Dg6zwcrOsa6Zdnw", 6),
    SURVEY_TYPE_SEARCH_RESULT("o0UyXztQ8pwH9SrV", 7),
    SURVEY_TYPE_AUCTION_BID("rtqfBy5v0TWepbnl", 8),


    SURVEY_TYPE_ORDER_MANAGER("mImHtp9hVIhs3z26", 9),
    SURVEY_TYPE_VIDEO_RECORD("ceBSEOvJ52ViC0mY", 10),
    SURVEY_TYPE_SALE_AJU("caTXNJ7T210kED1R", 11),
    SURVEY_TYPE_PERSONAL_CENTER("ORoOt8st6vzrSGp3", 12),
    /**
     * Declared before ids 13 and 14, so ordinal order does not follow id order.
     */
    SURVEY_TYPE_AFTER_SALE_LIST("dxa64PhmsanPKDnF", 15),
    SURVEY_TYPE_SELLER_AFTER_SALE_FINISH("rgnjemDWKZFRjaH9", 13),
    SURVEY_TYPE_BUYER_AFTER_SALE_FINISH("pLnWU4WlC2WhCqbe", 14),
    SURVEY_TYPE_FIXED_GOODS_FILTER("QkcRiRU7R4GIlHrO", 3),
    SURVEY_TYPE_AUCTION_GOODS_FILTER("NROwF6WeQxQJZ9As", 4),
    SURVEY_TYPE_GOODS_DETAIL("sB0senGbMzzbPmXZ", 5),
    SURVEY_TYPE_ORDER_FINISH("z30dKyrNziV0asxl", 6);


    public int getId() {
        return id;
    }

    /**
     * Returns key, not the constant's name(); SurveyDialogUtils uses this value as sendId.
     */
    public String getName() {
        return key;
    }

    public final String key;
    public final int id;

    SurveyType(String key, int id) {
        this.key = key;
        this.id = id;
    }

    /**
     * Builds a new array on each call with all nineteen constants in declaration order, so a
     * caller can change it without affecting other callers.
     */
    public static SurveyType[] allTypes() {
        // 所有的类型
        SurveyType[] allTypes = new SurveyType[]{
                SURVEY_TYPE_ORDER_TIMEOUT_NOTICE,
                SURVEY_TYPE_BUY_FIX_GOODS,
                SURVEY_TYPE_SELLER_DELIVERY_SUCCESSFUL,
                SURVEY_TYPE_SELLER_CANCELING_LOGISTICS,
                SURVEY_TYPE_ISSUE_SUCCESS,
                SURVEY_TYPE_AUCTION_DISCUSS_LIST_IS_EMPTY,
                SURVEY_TYPE_SEARCH_RESULT,
                SURVEY_TYPE_AUCTION_BID,
                SURVEY_TYPE_ORDER_MANAGER,
                SURVEY_TYPE_VIDEO_RECORD,
                SURVEY_TYPE_SALE_AJU,
                SURVEY_TYPE_PERSONAL_CENTER,
                SURVEY_TYPE_AFTER_SALE_LIST,
                SURVEY_TYPE_SELLER_AFTER_SALE_FINISH,
                SURVEY_TYPE_BUYER_AFTER_SALE_FINISH,
                SURVEY_TYPE_FIXED_GOODS_FILTER,
                SURVEY_TYPE_AUCTION_GOODS_FILTER,
                SURVEY_TYPE_GOODS_DETAIL,
                SURVEY_TYPE_ORDER_FINISH
        };

        return allTypes;
    }
}
