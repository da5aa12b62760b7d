package com.dh.auction.ui.video.glutils

import android.os.Environment
import android.os.StatFs
import java.util.Locale

/**
 * Storage checks of the video recording: free and total space of the data partition (where the
 * recordings are written), sizes as text, and the limits the recording screens apply.
 */
class RomUtil {

    companion object {
        private const val GB = 1024f * 1024f * 1024f

        /** Free space (GB) at or below which a running recording is stopped. */
        const val romBelowGbGuide: Float = 1f

        /** Free space (GB) below which no recording is started. */
        private const val START_LIMIT_GB: Float = 5f

        private fun stat(): StatFs = StatFs(Environment.getDataDirectory().path)

        /** Free bytes of the data partition. */
        val romAvailable: Long
            get() = try { stat().availableBytes } catch (e: Exception) { 0L }

        /** Size in bytes of the data partition. */
        val romTotalSize: Long
            get() = try { stat().totalBytes } catch (e: Exception) { 0L }

        /** Free space in GB. */
        val romAvailableFloat: Float
            get() = romAvailable.getSizeFloatGb()

        /** Whether less than 5 GB is free. */
        @get:JvmName("below5GRom")
        val isBelow5GRom: Boolean
            get() = romAvailableFloat < START_LIMIT_GB

        @JvmStatic
        fun isBelow5GRom(): Boolean = romAvailableFloat < START_LIMIT_GB

        fun Long.getSizeFloatGb(): Float = this / GB

        /** A byte count as B, KB, MB or GB with two decimals. */
        @JvmName("toFileSizeStrOf")
        fun Long.toFileSizeStr(): String {
            val kb = 1024.0
            val mb = kb * 1024
            val gb = mb * 1024
            return when {
                this >= gb -> String.format(Locale.US, "%.2fGB", this / gb)
                this >= mb -> String.format(Locale.US, "%.2fMB", this / mb)
                this >= kb -> String.format(Locale.US, "%.2fKB", this / kb)
                else -> "${this}B"
            }
        }

        @JvmStatic
        fun toFileSizeStr(size: Long): String = size.toFileSizeStr()
    }
}
