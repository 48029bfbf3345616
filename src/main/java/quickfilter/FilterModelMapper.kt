/*
 * Converts filter API responses into UI items, filling null fields with defaults. Child filters
 * become a FilterItem2 tree by recursion, with the section title, select type and listener passed
 * down each level. A quick-filter response list is split into its first FILTER entry and the
 * remaining entries, each made into a QuickFilterItem. A SORT item is added from the sort
 * response, and all three are returned together as one ExhibitionDetailData.
 */
package quickfilter

import app.event3.EntityEventListener
import app.filter.presenter.ExhibitionDetailData
import app.search.filter.FilterItem2
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.filter.FilterChildren
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.v2.presentation.common.filter.enums.FilterSelectType

object FilterModelMapper {

    /**
     * index is the position the caller gives for this level; each child's own position (subIndex)
     * becomes the index for that child's children, so all siblings share one index.
     */
    fun toChildItems(
        index: Int,
        title: String,
        selectType: String,
        children: List<FilterChildren>,
        eventNotifier: EntityEventListener,
    ): ArrayList<FilterItem2> {
        return children.mapIndexed { subIndex, subChild ->
            val icon = subChild.icon.orEmpty()
            // Falls back to the plain icon when no selected icon is given
            val selectedIcon = subChild.iconSelected.orEmpty().ifEmpty { icon }
            FilterItem2(
                viewTypeName = subChild.viewType.orEmpty(),
                selectType = try {
                    // An unknown selectType name makes valueOf throw, which is caught, so the item
                    // falls back to SINGLE.
                    FilterSelectType.valueOf(selectType)
                } catch (e: Exception) {
                    null
                } ?: FilterSelectType.SINGLE,
                index = index,
                isChecked = subChild.isSelected.toBooleanOrFalse(),
                title = title,
                label = selectedIcon,
                value = icon,
                eventNotifier = eventNotifier
            ).apply {
                parentId = subChild.label.orEmpty()
                parentName = subChild.query.orEmpty()
                parentValue = subChild.extraQuery?.query
                // Recursion stops at a child whose children list is null.
                this.children = subChild.children?.let {
                    toChildItems(
                        subIndex,
                        title,
                        selectType,
                        it,
                        eventNotifier
                    )
                }
            }
        } as ArrayList<FilterItem2>
    }

    /**
     * A null response still gives an item, with empty text fields, action LANDING and count 0.
     */
    fun toQuickFilter(
        response: QuickFilterResponse?,
        checkable: Boolean,
        eventNotifier: EntityEventListener,
    ): QuickFilterItem {
        val icon = response?.icon.orEmpty()
        val iconSelected = response?.iconSelected.orEmpty()

        // The selected icon wins when present, otherwise the plain icon is used; for example, icon
        // "a" with an empty selected icon gives code "a", while name always keeps the plain icon.
        val code = if (iconSelected.isNotEmpty()) iconSelected else icon

        return QuickFilterItem(
            title = response?.label.orEmpty(),
            subtitle = response?.query.orEmpty(),
            type = response?.sectionType.orEmpty(),
            action = response?.buttonType ?: "LANDING",
            displayName = response?.logObject.orEmpty(),
            name = icon,
            code = code,
            count = response?.selectedCount ?: 0,
            selected = response?.selected.toBooleanOrFalse(),
            checkable = checkable,
            eventNotifier = eventNotifier
        )
    }

    fun toSectionItem(
        list: List<QuickFilterResponse>?,
        item: SortItem?,
        eventNotifier: EntityEventListener,
    ): ExhibitionDetailData {
        // Only the first FILTER entry is used; any further FILTER entries are left out of both the
        // filter and the list.
        val filterItem = list?.firstOrNull { it.sectionType == "FILTER" }
        val values = list?.filter { it.sectionType != "FILTER" }
        // With a null list or no FILTER entry, the filter is built from null, so the result always
        // has a filter item.
        val filter = toQuickFilter(filterItem, true, eventNotifier)
        // The sort item never has an icon or count and starts unselected; its text comes from the
        // SortItem, or is empty when that is null.
        val sort = QuickFilterItem(
            title = item?.label.orEmpty(),
            subtitle = item?.query.orEmpty(),
            type = "SORT",
            action = "LANDING",
            displayName = item?.logObject.orEmpty(),
            name = "",
            code = "",
            count = 0,
            checkable = true,
            selected = false,
            eventNotifier = eventNotifier,
        )
        // A null list gives an empty list rather than null; the other entries become checkable
        // quick filters in their original order.
        val children = values?.map { toQuickFilter(it, true, eventNotifier) }.orEmpty()
        return ExhibitionDetailData(
            filter = filter,
            sort = sort,
            list = children
        )
    }
}
