/*
 * Finds where a keyword occurs in a text, ignoring whitespace in both and letter case, and returns
 * start and end offsets into the original text. Each character becomes a MatchChar holding a
 * matched flag. The non-whitespace characters are searched as one joined string and the hit is
 * flagged. Two passes over all characters then turn the flags back into original positions.
 */
package app.util2;

import java.util.ArrayList;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class TextMatchUtil {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Pairs one character of the searched text with a flag set by findMatchRange.
         */
        public static final class MatchChar {
            public String text;
            public boolean matched;

            public final String getText() {
                return this.text;
            }

            public final boolean isMatched() {
                return this.matched;
            }

            public final void setText(String text) {
                this.text = text;
            }

            public final void setMatched(boolean matched) {
                this.matched = matched;
            }
        }

        /**
         * Returns the range [start, end) of keyword inside sendStr, ignoring whitespace, or {-1, -1}.
         */
        public final int[] findMatchRange(String sendStr, String keyword) {
            // Stays {-1, -1} for null or empty input, no match, a keyword of only whitespace, or
            // any exception.
            int[] intArray = new int[]{-1, -1};

            try {
                if (sendStr != null && sendStr.length() != 0 && keyword != null && keyword.length() != 0) {
                    ArrayList<MatchChar> totalList = new ArrayList<>();
                    ArrayList<MatchChar> filterList = new ArrayList<>();

                    for (int i = 0; i < sendStr.length(); i++) {
                        char ch = sendStr.charAt(i);
                        MatchChar matchChar = new MatchChar();
                        matchChar.setText(String.valueOf(ch));
                        // whitespace counts as matched so that it may lie inside a highlighted range
                        if (StringsKt.trim(String.valueOf(ch)).toString().length() == 0) {
                            matchChar.setMatched(true);
                        }

                        totalList.add(matchChar);
                        // The same MatchChar objects go into both lists, so flags set through
                        // filterList show up in totalList.
                        if (StringsKt.trim(String.valueOf(ch)).toString().length() > 0) {
                            filterList.add(matchChar);
                        }
                    }

                    LogUtil.debug("AuctionStringUtil", "sendStr = " + sendStr + " - " + totalList.size() + " - " + filterList.size());

                    StringBuilder filterText = new StringBuilder("");
                    for (MatchChar it : filterList) {
                        filterText.append(it.getText());
                    }

                    String keywordText = new Regex("\\s").replace(keyword, "");
                    // The search ignores case. For example, sendStr "ab cd" and keyword "BC" give
                    // filter text "abcd" and position 1.
                    int position = StringsKt.indexOf(filterText.toString(), keywordText, 0, true);
                    LogUtil.debug("AuctionStringUtil", "sendStr = " + position + " - " + keywordText);
                    if (position >= 0) {
                        int filterIndex = 0;
                        for (MatchChar it : filterList) {
                            // Flags exactly the keyword's characters and clears the rest, while
                            // whitespace entries keep their flag. A whitespace-only keyword
                            // becomes empty, matches at 0 and clears every flag, so no range is
                            // found.
                            it.setMatched(filterIndex >= position && filterIndex < keywordText.length() + position);
                            filterIndex++;
                        }
                    }

                    int index = 0;
                    int lastIndex = -1;
                    boolean found = false;
                    // The start is the first flagged entry in the whole string that is not
                    // whitespace.
                    for (MatchChar it : totalList) {
                        if (it.isMatched() && StringsKt.trim(it.getText()).toString().length() > 0) {
                            found = true;
                            break;
                        }
                        index++;
                    }
                    if (!found) {
                        index = -1;
                    }

                    int current = 0;
                    boolean isStartFind = false;
                    for (MatchChar it : totalList) {
                        // Marking begins at the first flagged entry at or after index, so flagged
                        // whitespace before the match is not counted.
                        if (it.isMatched() && found && current >= index) {
                            isStartFind = true;
                        }
                        LogUtil.debug("AuctionStringUtil", "sendStr = " + current + " - " + isStartFind + " - " + it.isMatched());
                        // The end is the first unflagged entry after the start, or one past the
                        // last entry when the text ends while still flagged. In the example, b,
                        // the space and c are flagged and d is not, which gives [1, 4) around "b
                        // c".
                        if ((!it.isMatched() || current >= totalList.size() - 1) && isStartFind && lastIndex < 0) {
                            if (it.isMatched() && current >= totalList.size() - 1) {
                                lastIndex = current + 1;
                            } else {
                                lastIndex = current;
                            }
                        }
                        current++;
                    }

                    LogUtil.debug("AuctionStringUtil", "sendStr = " + sendStr + " - " + index + " - " + lastIndex);
                    // Only a non-empty range that lies within the text replaces the default.
                    if (index >= 0 && index < lastIndex && lastIndex <= sendStr.length()) {
                        intArray[0] = index;
                        intArray[1] = lastIndex;
                    }
                    return intArray;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return intArray;
        }

        public Companion() {
        }
    }
}
