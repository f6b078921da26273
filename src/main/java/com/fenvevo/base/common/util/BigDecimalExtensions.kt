/*
 * Converts BigDecimal amounts to and from default-locale number strings, returning null instead of
 * throwing.
 */
package com.fenvevo.base.common.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

fun BigDecimal.formatAmountDecimal(currencyCode: String): String? =
    kotlin.runCatching {
        // Any exception from the decimal-places lookup or formatting yields null.
        formatAmountDecimal(LocalMoneyFormatUtils.getDecimalPlaces(currencyCode))
    }.getOrNull()

fun String.parseBigDecimal(): BigDecimal? =
    kotlin.runCatching {
        val decimalFormat: DecimalFormat = NumberFormat.getInstance() as DecimalFormat
        decimalFormat.isParseBigDecimal = true
        // Unparsable text throws, giving null; isParseBigDecimal makes the parse return
        // BigDecimal.
        decimalFormat.parse(this) as BigDecimal
    }.getOrNull()

/**
 * With 2 places, 1.5 becomes "1.50", with no grouping separators.
 */
internal fun BigDecimal.formatAmountDecimal(decimalPlaces: Int): String {
    return NumberFormat.getInstance().apply {
        isGroupingUsed = false
        minimumFractionDigits = decimalPlaces
        maximumFractionDigits = decimalPlaces
    }.format(this)
}
