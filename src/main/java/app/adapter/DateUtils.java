package app.adapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day labels of the pickup time slots: a slot date ("yyyy-MM-dd", also "yyyy/MM/dd" or
 * "yyyyMMdd") that is today, tomorrow or the day after reads "今天", "明天" or "后天"; any other
 * date, or text that is not a date, is returned as it is.
 */
public final class DateUtils {

    public static final DateUtils Instance = new DateUtils();

    private static final String[] PATTERNS = {"yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"};
    private static final String[] LABELS = {"今天", "明天", "后天"};

    private DateUtils() {
    }

    public String getDayLabel(String date) {
        if (date == null) {
            return "";
        }
        Date day = parse(date.trim());
        if (day == null) {
            return date;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(day);
        Calendar today = Calendar.getInstance();
        for (String label : LABELS) {
            if (today.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                    && today.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)) {
                return label;
            }
            today.add(Calendar.DAY_OF_YEAR, 1);
        }
        return date;
    }

    private static Date parse(String text) {
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                Date date = format.parse(text);
                if (date != null && format.format(date).equals(text)) {
                    return date;
                }
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
