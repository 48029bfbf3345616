/*
 * Converts between a URL query string and an ordered set of name-value pairs, and reads sort and
 * image-type information from such sets. parseQuery decodes the string and splits it with
 * Android's UrlQuerySanitizer. buildQuery joins the pairs with Uri.Builder and decodes the result.
 */
package app.url

import android.net.Uri
import android.net.UrlQuerySanitizer
import java.net.URLDecoder

private typealias QueryValue = String?

private typealias QueryName = String?

private typealias QueryItem = Pair<QueryName, QueryValue>

private typealias QuerySet = Set<QueryItem>

fun parseQuery(queryString: String): QuerySet {
    // An empty string, or any exception while parsing, yields an empty set.
    return if (queryString.isEmpty()) {
        emptySet()
    } else {
        try {
            val decoded = URLDecoder.decode(queryString, "UTF-8")
            // The linked set keeps parameter order and drops exact duplicate pairs, so a=1&a=1
            // gives a single pair.
            val set = linkedSetOf<QueryItem>()
            val sanitizer = UrlQuerySanitizer().apply {
                setAllowUnregisteredParamaters(true)
                unregisteredParameterValueSanitizer = UrlQuerySanitizer.getAllButNulLegal()
                parseQuery(decoded)
            }
            sanitizer.parameterList.forEach { param ->
                set += param.mParameter to param.mValue
            }
            set.toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }
}

fun buildQuery(querySet: QuerySet): String {
    val queryBuilder = Uri.Builder()
    querySet.map { queryItem ->
        queryBuilder.appendQueryParameter(queryItem.first, queryItem.second)
    }
    val query = queryBuilder.build().toString()
    // The built URI starts with '?', which is not part of the query itself
    return URLDecoder.decode(query.drop(1), "UTF-8")
}

fun QuerySet.findSortValue(): QueryValue {
    return find { it.first == "sort" }?.second
}
fun QuerySet.hasImageType(): Boolean {
    return any { it.second == "IMAGE"}
}
fun QuerySet.groupValuesByKey(): LinkedHashMap<QueryName, MutableList<QueryValue>> {
    val set = toMutableSet()
    // The sort pair is left out of the groups; for example, sort=new&c=1&c=2 maps c to [1, 2].
    set.removeAll { it.first == "sort" }
    val valuesMap: LinkedHashMap<QueryName, MutableList<QueryValue>> = LinkedHashMap()
    set.forEach { pair ->
        valuesMap.getOrPut(pair.first) {
            mutableListOf()
        }.add(pair.second)
    }
    return valuesMap
}
