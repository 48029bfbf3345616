package filterquery

/**
 * The product list filters as name/value pairs ("sort=popular&price_min=1000"), over the query
 * helpers of app.url with nulls dropped.
 */

/** The pairs of a query string; pairs without a name or value are dropped. */
fun String.parseQuery(): Set<Pair<String, String>> =
    app.url.parseQuery(this)
        .mapNotNull { (name, value) -> if (name != null && value != null) name to value else null }
        .toCollection(LinkedHashSet())

/** The query string of the pairs, in order. */
fun Set<Pair<String, String>>.buildQuery(): String = app.url.buildQuery(this)

/** The value of the "sort" pair, null when there is none. */
fun Set<Pair<String, String>>.findSortValue(): String? = find { it.first == "sort" }?.second

/** Whether an image-type filter ("IMAGE") is on. */
fun Set<Pair<String, String>>.hasImageType(): Boolean = any { it.second == "IMAGE" }

/** The filter values by name, without the sort, for a product list request. */
fun Set<Pair<String, String>>.groupValuesByKey(): Map<String, List<String>> {
    val values = LinkedHashMap<String, MutableList<String>>()
    filter { it.first != "sort" }.forEach { (name, value) ->
        values.getOrPut(name) { mutableListOf() }.add(value)
    }
    return values
}
