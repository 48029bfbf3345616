package recommend.category

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import search.SearchUnit

/**
 * Search home unit of recommended categories; index is the unit's position in the home list.
 */
class SpannableState(
    val index: Int,
    val title: SpannableStringBuilder,
    val items: List<ProductItemViewModel>,
    val viewModel: EntityEventListener
) : SearchUnit {
    override val unitType: SearchHomeUnitType
        get() = SearchHomeUnitType.RECOMMEND_CATEGORY

    override val viewType: Int
        get() = unitType.ordinal
}
