/*
 * Singleton one-argument function that maps one flaw code to its fixed display label, used by
 * AfterSaleTextKt.formatFlawTypes for each comma separated piece.
 */
package app.aftersale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class FlawTypeLabel extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final FlawTypeLabel INSTANCE = new FlawTypeLabel();

    public FlawTypeLabel() {
        super(1);
    }

    @Override
    public final CharSequence invoke(String it) {
        // Matching is exact and case sensitive. Codes not listed, including the empty piece left
        // by a trailing comma, return an empty string rather than failing, so the joined text can
        // hold empty entries.
        switch (it) {
            case "OTHERS":
                return "\u5176\u4ed6";
            case "SCREEN_ERROR":
                return "\u5c4f\u5e55\u95ee\u9898";
            case "REPAIR_ERROR":
                return "\u7ef4\u4fee\u95ee\u9898";
            case "DISPLAY_ERROR":
                return "\u663e\u793a\u95ee\u9898";
            case "CASE_ERROR":
                return "\u5916\u58f3\u95ee\u9898";
            case "TOUCH_ERROR":
                return "\u89e6\u6478\u95ee\u9898";
            case "SKU_ERROR":
                return "SKU\u9519\u8bef";
            case "FUNCTION_ERROR":
                return "\u529f\u80fd\u95ee\u9898";
            default:
                return "";
        }
    }
}
