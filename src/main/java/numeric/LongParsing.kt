package numeric

import app.core.lambdas.NumberParser

/** This text as a Long (surrounding blanks ignored); null when it is not a whole number. */
fun String.parseLongOrNull(): Long? = NumberParser.parseLongOrNull(this)
