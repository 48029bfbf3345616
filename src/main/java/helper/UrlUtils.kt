package helper

import app.encoding.QueryEncoder

/**
 * Url helpers of the payment request.
 */
object UrlUtils {
    /** Form-encodes [value] (UTF-8) for a query string. */
    fun encode(value: String): String = QueryEncoder.encode(value)
}
