/*
 * Unchanging bundle of a search's query, limit, sort flag and optional event listener, each stored
 * exactly as passed.
 */
package app.search3

import app.event3.EntityEventListener

class SearchRequest(limit: Int, query: String, filter: EntityEventListener?, sorted: Boolean) {
    val query : String
    val limit : Int
    val sorted : Boolean
    val filter : EntityEventListener?

    init {
        this.query = query
        this.limit = limit
        this.sorted = sorted
        this.filter = filter
    }

}
