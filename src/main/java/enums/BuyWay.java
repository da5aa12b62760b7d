package enums;

/**
 * Where a purchase or a goods list was entered from. The code travels in the "buyWay" intent extra
 * of the list and detail screens and in the "buyWay" field of the order body. The codes are numbered
 * in the order below.
 */
public enum BuyWay {
    DEFAULT_HOME(1),
    CAROUSEL_MESSAGE(2),
    POPUP(3),
    FIXED_PRICE_SECOND(4),
    FIXED_PRICE_THIRD(5),
    RECOMMENDATION_THIRD(6),
    SEARCH_FIND(7),
    SEARCH_OPTIMIZE_FIXED_PRICE(8),
    CONVENIENT_BUY(9);

    public final int code;

    BuyWay(int code) {
        this.code = code;
    }
}
