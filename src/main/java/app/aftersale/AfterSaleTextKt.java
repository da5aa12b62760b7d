/*
 * Static helpers that turn after-sale type numbers and comma separated flaw codes into display
 * text, with "--" as the fallback when there is nothing to map.
 */
package app.aftersale;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

public final class AfterSaleTextKt {
    /**
     * Only 1, 2 and 3 have labels; null and every other value give "--".
     */
    public static final String labelForType(Integer num) {
        return (num != null && num.intValue() == 1) ? "\u8865\u5dee" : (num != null && num.intValue() == 2) ? "\u9000\u8d27" : (num != null && num.intValue() == 3) ? "\u9000\u6b3e" : "--";
    }

    // Turns a comma separated list of flaw codes into readable labels.
    public static final String formatFlawTypes(String flawTypes) {
        List<String> parts;
        String joined;
        // Pieces are not trimmed, so " SCREEN_ERROR" maps to an empty label. A limit of -1 joins
        // every piece without truncation.
        return (flawTypes == null || (parts = StringsKt.split(flawTypes, new String[]{","}, false, 0)) == null || (joined = CollectionsKt.joinToString(parts, "\uff0c", "", "", -1, "...", FlawTypeLabel.INSTANCE)) == null) ? "--" : joined;
    }
}
