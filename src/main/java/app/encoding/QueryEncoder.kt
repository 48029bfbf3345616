package app.encoding

import java.net.URLEncoder

/** Encodes a query value (UTF-8, form encoding) before it is appended to a request url. */
object QueryEncoder {
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
