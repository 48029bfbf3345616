package converter

import app.event3.EntityEventListener
import app.search.filter.FilterItem2
import filter.FilterSection
import filter.FilterState
import kr.jalveren.clazz.online.client.api.enums.FilterButtonType
import kr.jalveren.clazz.online.client.api.model.filter.FilterChildItem
import kr.jalveren.clazz.online.client.api.model.filter.FilterParentItem
import kr.jalveren.iduscommon.v2.ui.online.filter.model.FilterSectionType
import kr.zalnobex.me.idus.presentation.common.filter.views.adapter.FilterViewType
import kr.zalnobex.me.idus.v2.presentation.common.filter.enums.FilterSelectType

/**
 * Turns the filter API's sections (FilterParentItem with FilterChildItem options) into the filter
 * state the search screen shows and queries with.
 */
object FilterConverter {

    fun toSearchFilter(list: List<*>, listener: EntityEventListener): FilterState {
        val sections = list.filterIsInstance<FilterParentItem>().mapIndexed { index, parent ->
            // CHECKBOX sections allow several options, RADIO sections one.
            val selectType = if (parent.buttonType == FilterButtonType.RADIO) FilterSelectType.SINGLE else FilterSelectType.MULTI
            val type = FilterSectionType.valueOf((parent.section ?: kr.jalveren.clazz.online.client.api.enums.FilterSectionType.DEFAULT).name)
            // The parent row is the holder that lists its children (FilterAdapter's CHECKBOX row).
            val row = FilterItem2(index, parent.label, selectType, false, parent.label, type.name, FilterViewType.CHECKBOX.name, listener)
            row.children = parent.children.orEmpty().mapIndexed { i, child -> toItem(i, child, row, selectType, listener) }
            FilterSection(type, row)
        }
        return FilterState(sections)
    }

    private fun toItem(index: Int, child: FilterChildItem, parent: FilterItem2, selectType: FilterSelectType, listener: EntityEventListener): FilterItem2 =
        FilterItem2(index, child.label, selectType, false, child.label, child.query, FilterViewType.CHIP.name, listener).apply {
            parentName = parent.title
            parentValue = parent.value
            children = child.children?.mapIndexed { i, c -> toItem(i, c, this, selectType, listener) }
        }
}
