package wa1

import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import search.SearchUnit

/**
 * Placeholder standing at a unit's position until its data arrives; selected is set once the
 * unit is settled without data (failed or empty), so it stays a placeholder.
 */
class SearchItem(val index: Int, val selected: Boolean) : SearchUnit {

    override val unitType: SearchHomeUnitType?
        get() = null
}
