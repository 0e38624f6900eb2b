/*
 * Turns localized price text into numbers and derives per-minute prices and pack savings from it.
 * parsePrice finds the first run of digits, strips spaces, picks the decimal separator, and
 * returns a positive Double or null. The other two functions build on parsePrice.
 * formatPricePerUnit also reuses the same regex match, so the per-minute figure replaces the
 * number in place and any currency text around it is kept.
 */
package co.lordanex.meli.core.billing

import kotlin.math.roundToInt

/**
 * Matches a run that starts and ends with a digit and may contain dots, commas, ordinary spaces,
 * no-break spaces or narrow no-break spaces between.
 */
private val numberRegex = Regex("""\d[\d.,\s\u00A0\u202F]*\d|\d""")
private val whitespaceRegex = Regex("[\\s\\u00A0\\u202F]")

internal fun parsePrice(s: String): Double? {
    val match = numberRegex.find(s)?.value ?: return null
    val cleaned = whitespaceRegex.replace(match, "")
    if (cleaned.isEmpty()) return null
    val lastDot = cleaned.lastIndexOf('.')
    val lastComma = cleaned.lastIndexOf(',')
    // A single kind of separator counts as decimal only if it occurs once and isn't followed by exactly three digits
    val decimalSep = when {
        // When both separators appear, the later one is decimal: "1.234,56" picks ',' and gives
        // 1234.56, and "1,234.56" gives 1234.56.
        lastDot >= 0 && lastComma >= 0 -> if (lastDot > lastComma) '.' else ','
        lastDot >= 0 -> {
            val count = cleaned.count { it == '.' }
            // For example, "1.234" gets null, so the dot is dropped and the value is 1234, while
            // "12.50" gets '.' and gives 12.5.
            if (count > 1 || (cleaned.length - lastDot - 1) == 3) null else '.'
        }
        lastComma >= 0 -> {
            val count = cleaned.count { it == ',' }
            if (count > 1 || (cleaned.length - lastComma - 1) == 3) null else ','
        }
        else -> null
    }
    // Digits are kept, the chosen separator becomes '.', and every other separator is dropped as
    // grouping.
    val normalized = buildString {
        cleaned.forEach { ch ->
            when {
                ch.isDigit() -> append(ch)
                decimalSep != null && ch == decimalSep -> append('.')
            }
        }
    }.toDoubleOrNull() ?: return null
    // Zero and unparsable text both yield null.
    return normalized.takeIf { it > 0 }
}

internal fun formatPricePerUnit(formattedPrice: String, minutes: Int): String? {
    if (minutes <= 0) return null
    val priceValue = parsePrice(formattedPrice) ?: return null
    val match = numberRegex.find(formattedPrice) ?: return null
    val perUnit = priceValue / minutes
    // For "$9.99" over 30 minutes, 0.333 rounds to 33 cents, which gives "$0.33"; anything under
    // half a cent rounds to 0 and returns null.
    val perUnitCents = (perUnit * 100.0).roundToInt()
    if (perUnitCents <= 0) return null
    val lastComma = match.value.lastIndexOf(',')
    val lastDot = match.value.lastIndexOf('.')
    // The comma is reused only when it is the last separator in the matched number; otherwise,
    // including when there is no separator, a dot is used.
    val decimalSep = if (lastComma > lastDot) ',' else '.'
    val perUnitIntegerPart = perUnitCents / 100
    val perUnitCentsPart = perUnitCents % 100
    val perUnitFormatted = "$perUnitIntegerPart$decimalSep${perUnitCentsPart.toString().padStart(2, '0')}"
    return formattedPrice.replaceRange(match.range, perUnitFormatted)
}

internal fun computeSavingsPercent(
    minutePacks: List<MinutePackProduct>,
    minutePack: MinutePackProduct
): Int? {
    // The pack with the fewest minutes is the reference, so passing that pack or a smaller one
    // yields null.
    val base = minutePacks.minByOrNull { it.minutes } ?: return null
    if (base.minutes >= minutePack.minutes) return null
    val basePrice = parsePrice(base.formattedPrice) ?: return null
    val basePerMinute = basePrice / base.minutes
    val packPrice = parsePrice(minutePack.formattedPrice) ?: return null
    val packPerMinute = packPrice / minutePack.minutes
    if (basePerMinute <= 0.0) return null
    // A base of 3.00 for 30 minutes is 0.10 per minute, and 15.00 for 250 minutes is 0.06 per
    // minute, so the savings are 40; results under 5 return null.
    val savings = (1 - packPerMinute / basePerMinute) * 100.0
    val rounded = savings.roundToInt()
    return rounded.takeIf { it >= 5 }
}
