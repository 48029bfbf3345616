/*
 * Data for an autocomplete search row: type, title, description, image, highlighted text, source
 * response and handler, under view type 1.
 */
package app.search.ui

import adapter.ViewTypeItem
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.v2.api.model.enums.SearchDataType
import kr.zalnobex.me.idus.api.model.search.AutoCompletionSearchResponse

class SearchDataItem(
  val type: SearchDataType,
  val title: String?,
  val description: String?,
  val imageUrl: String?,
  val highlightedText: CharSequence?,
  val response: AutoCompletionSearchResponse?,
  val handler: EntityEventListener?
) :
    ViewTypeItem(1) {
    /**
     * Computed once at construction; type is a val, so it stays correct. ARTIST gives true, and
     * any other SearchDataType gives false.
     */
    val isArtist = type == SearchDataType.ARTIST
}
