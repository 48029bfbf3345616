package filter

import androidx.databinding.ObservableBoolean
import app.search.filter.FilterItem2
import kr.jalveren.iduscommon.v2.ui.online.filter.model.FilterSectionType

/**
 * One section of the online-class filter: its section type and the parent row whose children are
 * the selectable options.
 */
class FilterSection(val type: FilterSectionType, val parent: FilterItem2) {
    val items: List<FilterItem2>
        get() = parent.children.orEmpty()
}

/**
 * The online-class filter built from the filter API (see converter.FilterConverter): the drawer shows
 * [items], the search request appends [getQueryParams], and the log services read the sort, the
 * freepass option and the selected categories.
 */
class FilterState(val sections: List<FilterSection>) {

    init {
        sections.forEach { section -> section.items.forEach { it.type = section.type } }
    }

    /** The selected options of the category section. */
    val categories: List<FilterItem2>
        get() = selected(FilterSectionType.CATEGORY)

    /** True while any option outside the sort section is selected. */
    val isFiltered = ObservableBoolean(false)

    /** The drawer rows: one parent row per section, its options as children. */
    val items: List<FilterItem2>
        get() = sections.map { it.parent }

    /** The freepass section's option (the section holds the one "see freepass" switch). */
    val seeFreepass: FilterItem2?
        get() = sections.firstOrNull { it.type == FilterSectionType.FREEPASS }?.items?.firstOrNull()

    private fun selected(type: FilterSectionType): List<FilterItem2> =
        sections.filter { it.type == type }.flatMap { it.items }.filter { it.checked.get() }

    /** The query of every selected option ("key=value"), in section order. */
    fun getQueryParams(): List<String> =
        sections.flatMap { it.items }.filter { it.checked.get() }.mapNotNull { it.value }

    /** The value part of the selected sort option's query, or "" with none selected. */
    fun sortType(): String = toCategoryId(selected(FilterSectionType.SORT).firstOrNull()?.value)

    /** The label of the selected sort option, or "" with none selected. */
    fun sortName(): String = selected(FilterSectionType.SORT).firstOrNull()?.label ?: ""

    fun categoryId(value: String?): String = toCategoryId(value)

    /**
     * Toggles [value]; in a single-select section (RADIO) the other options of its section are
     * cleared first.
     */
    fun update(value: FilterItem2) {
        val section = sections.firstOrNull { value in it.items }
        if (value.selectType == kr.zalnobex.me.idus.v2.presentation.common.filter.enums.FilterSelectType.SINGLE) {
            section?.items?.filter { it !== value }?.forEach { it.checked.set(false) }
        }
        value.checked.set(!value.checked.get())
    }

    /** Recomputes [isFiltered] after a change of the selection. */
    fun notifyChanged() {
        isFiltered.set(sections.filter { it.type != FilterSectionType.SORT }.any { s -> s.items.any { it.checked.get() } })
    }

    companion object {
        /** The part after "=" of an option's query ("category=12" -> "12"); "" for null. */
        fun toCategoryId(value: String?): String = value?.substringAfter("=") ?: ""
    }
}
