/*
 * Defines what every shareable item exposes: display fields, plus buildShareParams, which flattens
 * the item into ordered string share parameters.
 */
package app.share.info

interface ShareInfo {
    val title: String
    val uuid: String
    val imageUrl: String
    val id: String
    val productParams: List<Map<String, String>>
    val description: String

    fun buildShareParams(
        formatScheme: String,
        webDomain: String,
        webPath: String,
        schemeQueryParams: String
    ): LinkedHashMap<String, String>
}
