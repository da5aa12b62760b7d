@file:JvmName("PriceFormatKt")

package app.util2

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * 将价格格式化为可直接绑定到 TextView 的 SpannableString，并对货币符号进行缩小。
 * - 内部使用千分位分隔：NumberFormat + 分组分隔符
 * - 缩放倍数通过参数指定
 */

/**
 * 将 Long 金额格式化，并在最前方添加“¥”货币符号，同时将货币符号缩小。
 *
 * @param priceFen 金额
 * @param scale 货币符号的缩放倍数
 * @return 可直接赋给 TextView.text 的 SpannableString
 */
fun formatYuanSpan(priceFen: Long, scale: Float): SpannableString {
    // 使用 Java NumberFormat 进行千分位分隔（带上明确的 DecimalFormat 类型以访问分组属性与符号配置）
    val nf = (NumberFormat.getInstance() as DecimalFormat).apply {
        // Separators are forced so the output does not follow the device locale's symbols.
        groupingSize = 3
        isGroupingUsed = true
        decimalFormatSymbols = decimalFormatSymbols.apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }
    }
    // The value is formatted as-is with no unit conversion: 1234567 gives "¥1,234,567", and -1234
    // gives "¥-1,234".
    val formatted = nf.format(priceFen)
    val textWithSymbol = "¥" + formatted
    val spannable = SpannableString(textWithSymbol)
    // 仅缩小“货币符号”这一位（索引 0）
    spannable.setSpan(
        RelativeSizeSpan(scale),
        0,
        1,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannable
}

/**
 * 从字符串解析金额并格式化，在前方加“¥”货币符号并缩小；无法解析时按 0 处理。
 */
fun String.formatYuanSpanFromString(scale: Float): SpannableString {
    // Non-numeric or decimal input such as "12.5" parses to null and is shown as "¥0".
    val value = toLongOrNull() ?: 0L
    return formatYuanSpan(value, scale)
}

fun Long.formatGroupedNumber(): String {
    // 使用 Java NumberFormat 进行千分位分隔（带上明确的 DecimalFormat 类型以访问分组属性与符号配置）
    val nf = (NumberFormat.getInstance() as DecimalFormat).apply {
        groupingSize = 3
        isGroupingUsed = true
        decimalFormatSymbols = decimalFormatSymbols.apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }
    }
    return nf.format(this)
}
