package app.handlers2

import android.net.Uri

/**
 * A parsed app link: the full [uri], the [name] of the matched scheme (the scheme enum constant's
 * name, "" for a link without a path, "UNSUPPORTED" for an unknown path) and its query
 * parameters.
 */
data class SchemeLink(
    val uri: Uri,
    val name: String,
    val params: Map<String, String>
) {
    /** The query parameters; the same map as [params]. */
    val param: Map<String, String>
        get() = params

    /** The query parameters; the same map as [params]. */
    val parameters: Map<String, String>
        get() = params

    /** The scheme name this link was matched to; the same value as [name]. */
    val domain: String
        get() = name
}
