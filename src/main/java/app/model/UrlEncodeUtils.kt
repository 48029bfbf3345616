/*
 * Form-encodes a string as UTF-8, turning spaces into "+", and returns an empty string after
 * logging any exception.
 */
package app.model

import app.logging2.logError
import java.net.URLEncoder

fun encodeUrl(value: String): String {
    return try {
        URLEncoder.encode(value, "UTF-8")
    } catch (e: Exception) {
        e.logError()
        ""
    }
}
