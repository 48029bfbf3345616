package listitems

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import navigation.NavigationHelper
import search.SearchUnit

/**
 * Unit type is derived from this instance rather than stored, so it stays in step with the
 * NavigationHelper mapping.
 */
class GiftListItem(val unitTypeId: Int, val title: SpannableStringBuilder?, val gifts: List<OptionItem2>, val link: EntityEventListener?) : SearchUnit {
    override fun unitType(): SearchHomeUnitType {
        return NavigationHelper.toSearchHomeUnitType(this)
    }
    /**
     * Computes the unit type again instead of reusing unitType().
     */
    override fun unitTypeOrdinal(): Int { return NavigationHelper.toSearchHomeUnitType(this).ordinal }
}
