package listitems

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import search.SearchUnit

/**
 * Unit type is fixed by the class rather than stored, so it stays in step with the gift holder
 * in SearchHomeUnitViewHolderFactory.
 */
class GiftListItem(val unitTypeId: Int, val title: SpannableStringBuilder?, val gifts: List<OptionItem2>, val link: EntityEventListener?) : SearchUnit {
    override val unitType: SearchHomeUnitType get() {
        return SearchHomeUnitType.GIFT_OCCASION
    }
    /**
     * Reads the unit type again on each call.
     */
    override val viewType: Int get() { return unitType.ordinal }
}
