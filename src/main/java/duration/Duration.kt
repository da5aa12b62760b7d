package duration

import format.NumberParser

/**
 * Recording times of the video evidence screens as text ("mm:ss", or "H:mm:ss" from one hour
 * on), from milliseconds.
 */
fun formatDurationSeconds(millis: Long): String = NumberParser.formatToDuration(millis)

fun Long.formatDuration(): String = NumberParser.formatToDuration(this)

/** A time sent as text between the two phones; null when it is not a number. */
fun String?.parseLong(): Long? = this?.trim()?.toLongOrNull()
