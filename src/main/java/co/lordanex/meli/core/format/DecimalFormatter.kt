package co.lordanex.meli.core.format

import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Formats a [Double] to exactly [decimalPlaces] decimal positions,
 * preserving sign and zero-padding the fractional part. Rounds via
 * scaled-long arithmetic, so the output does not depend on the default Locale.
 */
fun formatDecimal(value: Double, decimalPlaces: Int): String {
    if (value.isNaN()) return "NaN"
    if (value.isInfinite()) return if (value > 0) "Infinity" else "-Infinity"

    // 10^decimalPlaces, so 2 gives 100. Zero or negative places give 1.
    val scale = (0 until decimalPlaces).fold(1L) { acc, _ -> acc * 10 }
    // Rounding the absolute value keeps negatives symmetric; 3.14159 with 2 places gives 314,
    // which formats as 3.14.
    val scaledValue = (abs(value) * scale).roundToLong()
    val integerPart = scaledValue / scale
    val fractionalPart = scaledValue % scale

    // Stops -0.001 with 2 places from printing as -0.00.
    val sign = if (value < 0 && scaledValue != 0L) "-" else ""

    return if (decimalPlaces <= 0) {
        "$sign$integerPart"
    } else {
        // Padding keeps leading zeros, so 3.05 has a fractional part of 5 and prints as 05.
        val fractionalStr = fractionalPart.toString().padStart(decimalPlaces, '0')
        "$sign$integerPart.$fractionalStr"
    }
}

/** [Float] overload — promotes to [Double] and delegates. */
fun formatDecimal(value: Float, decimalPlaces: Int = 2): String =
    formatDecimal(value.toDouble(), decimalPlaces)
