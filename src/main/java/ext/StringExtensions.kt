package ext

/** Keeps only the decimal digits of the text, so "1,200 P" reads "1200". */
fun CharSequence.onlyDigits(): String = filter { it.isDigit() }.toString()

/** The text read as an Int; null, empty or non-numeric text reads as 0. */
fun String?.toIntOrZero(): Int = this?.toIntOrNull() ?: 0
