package common

/**
 * Reads a timer text such as "01:02:05" (H:MM:SS) or "02:05" (MM:SS) as milliseconds; a plain
 * number is read as it is. Text that is neither gives 0.
 */
fun String.parseLong(): Long {
    val text = trim()
    if (!text.contains(':')) return text.toLongOrNull() ?: 0L
    var seconds = 0L
    for (part in text.split(':')) {
        val value = part.trim().toLongOrNull() ?: return 0L
        seconds = seconds * 60 + value
    }
    return seconds * 1000L
}
