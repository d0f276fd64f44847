/*
 * Halves a nullable Long to one decimal place, empty when null.
 */
package app.api2

fun Long?.formatHalfDecimal(): String {
    if (this == null) return ""
    return String.format("%.1f", this.toDouble() / 2)
}
