package sortquery

import filterquery.parseQuery

/** Maps the sort sheet's selection to the sort value a result request sends (ProductListRequest.sort). */
object SortMapper {

    /**
     * The value of the "sort" pair: [sort] is either a sort query as the sort options hold it ("sort=POPULAR") or
     * already that pair's value ("POPULAR", as the sort log service stores it); null stays null.
     */
    fun toQuery(sort: String?): String? {
        if (sort == null || '=' !in sort) return sort
        return sort.parseQuery().firstOrNull { it.first == "sort" }?.second
    }
}
