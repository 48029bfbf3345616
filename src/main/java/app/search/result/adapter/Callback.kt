package app.search.result.adapter

/**
 * A search result row holder that resets its state when its view is recycled
 * (ReviewExtractViewHolder collapses its collection).
 */
interface Callback {
    fun onRecycled()
}
