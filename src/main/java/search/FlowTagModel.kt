/*
 * A search home unit of type RECOMMEND_KEYWORD that carries its position, a styled title, keyword
 * items and a click handler.
 */
package search

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType

class FlowTagModel(val index: Int, val title: SpannableStringBuilder, val recommendKeywords: List<CollectionItemViewModel>, val clickHandler: EntityEventListener) : SearchUnit {
    override val unitType: SearchHomeUnitType get() = SearchHomeUnitType.RECOMMEND_KEYWORD
}
