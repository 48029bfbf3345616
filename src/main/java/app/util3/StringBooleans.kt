package app.util3

/**
 * Link and setting values read as booleans: "true"/"false" in any case (surrounding blanks
 * ignored) give that value; null or any other text gives null, so callers pick the default with
 * orFalse / toBooleanOrTrue / toBooleanOrFalse.
 */
fun String?.toBooleanOrNull(): Boolean? = TextUtils2.toBooleanOrNull(this)

/** As [toBooleanOrNull]: the value parsed as a boolean, null when it is not one. */
fun String?.parseBoolean(): Boolean? = TextUtils2.toBooleanOrNull(this)
