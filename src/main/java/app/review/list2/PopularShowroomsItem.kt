/*
 * Search home unit holding a styled title, a list of showroom entries and an action listener. Both
 * unitType and viewType are computed on each read. viewType is the ordinal of POPULAR_SHOWROOM, so
 * it changes if that enum's constants are reordered.
 */
package app.review.list2

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import search.SearchUnit

class PopularShowroomsItem(
    val index: Int,
    val title: SpannableStringBuilder,
    val popularShowrooms: List<BoardItem>,
    val action: EntityEventListener
) : SearchUnit {
    override val unitType: SearchHomeUnitType get() {
        return SearchHomeUnitType.POPULAR_SHOWROOM
    }

    override val viewType: Int get() {
        return unitType.ordinal
    }
}
