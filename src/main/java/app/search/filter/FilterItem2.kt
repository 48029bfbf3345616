package app.search.filter

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.v2.presentation.common.filter.enums.FilterSelectType
import kr.zalnobex.me.idus.presentation.common.filter.views.adapter.FilterViewType

/**
 * One filter option; checked state is observable so bound views update when the selection changes.
 */
class FilterItem2(
    val index: Int,
    val title: String?,
    val selectType: FilterSelectType,
    isChecked: Boolean,
    val label: String?,
    val value: String?,
    val viewTypeName: String?,
    val eventNotifier: EntityEventListener
) : ViewTypedItem<FilterViewType> {
    //parent
    var parentId: String? = null
    var parentName: String? = null
    var parentValue: String? = null

    //child
    var children: List<FilterItem2>? = null

    // Falls back to CHIP when the name is missing or unknown
    val filterViewType: FilterViewType
        get() = try {
            // An empty string never matches an enum name, so a null name also takes the CHIP
            // fallback.
            FilterViewType.valueOf(viewTypeName ?: "")
        } catch (e: Exception) {
            FilterViewType.CHIP
        }
    val checked = ObservableBoolean(isChecked)
    /** The type of the filter section that holds this option (set by the section, filter.FilterState). */
    var type: kr.jalveren.iduscommon.v2.ui.online.filter.model.FilterSectionType? = null
    /** The option's query ("category=12"): what a selection names the option by. */
    val key: String? get() = value
    /**
     * Only set for MULTI filters that start checked; single-select filters never start
     * multi-selected.
     */
    val multiSelected = ObservableBoolean(isChecked && selectType == FilterSelectType.MULTI)

    /**
     * The ordinal doubles as the RecyclerView view type, so reordering FilterViewType changes
     * which layout each type maps to.
     */
    override val viewType: Int
        get() = filterViewType.ordinal
}
