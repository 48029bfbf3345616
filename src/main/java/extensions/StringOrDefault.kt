package extensions

import app.util3.TextUtils2

/**
 * This text, or [default] when it is null or empty (as app.util3.TextUtils2.orDefault).
 */
fun String?.orDefault(default: String): String = TextUtils2.orDefault(this, default)
