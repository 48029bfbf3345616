/*
 * Data for a search contents row in a list adapter, holding keyword, text, count, label, child
 * results and an event handler.
 */
package app.search.ui

import adapter.ViewTypeItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.search.AutoCompletionSearchResponse

/**
 * Passes view type 1 to ViewTypeItem, the same value SearchDataItem passes.
 */
class SearchContentsItem(
  val keyword: String?,
  val text: String?,
  val count: Int,
  val label: String?,
  // accepted by the constructor but not kept
  response: AutoCompletionSearchResponse?,
  val results: ArrayList<out ViewTypeItem>?,
  val handler: EntityEventListener?
) :
    ViewTypeItem(1) {
}
