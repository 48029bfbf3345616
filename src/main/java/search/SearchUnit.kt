package search

import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType

/**
 * One unit of the search home list. The unit type picks the holder in
 * SearchHomeUnitViewHolderFactory, whose view type is that type's ordinal; a unit without a type
 * (a placeholder) has no holder.
 */
interface SearchUnit : ViewTypedItem<SearchHomeUnitType> {

    val unitType: SearchHomeUnitType?

    override val viewType: Int
        get() = unitType?.ordinal ?: RecyclerView.INVALID_TYPE
}
