package querystring

import android.net.Uri

/**
 * Splits a query string such as "price_min=1000&sort=popular" into its name/value pairs, decoding
 * each part; a part without '=' gets an empty value and empty parts are skipped.
 */
fun String.toQueryPair(): List<Pair<String, String>> =
    removePrefix("?")
        .split('&')
        .filter { it.isNotEmpty() }
        .map { part ->
            val index = part.indexOf('=')
            if (index < 0) {
                Uri.decode(part) to ""
            } else {
                Uri.decode(part.substring(0, index)) to Uri.decode(part.substring(index + 1))
            }
        }
