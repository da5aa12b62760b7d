package format

import java.util.Locale

/**
 * Times of the video evidence lists (durations, tag times) as text: milliseconds as "mm:ss", or
 * "H:mm:ss" from one hour on.
 */
object NumberParser {

    @JvmStatic
    fun formatToDuration(millis: Long): String = format(millis)

    @JvmStatic
    fun format(millis: Long): String {
        val totalSeconds = if (millis > 0) millis / 1000 else 0
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
