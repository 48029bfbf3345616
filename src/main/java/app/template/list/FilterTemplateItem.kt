/*
 * Holds one filterable recommendation section: its template, header provider, filter list and
 * title texts, plus observable state the layout binds to. The selected filter's sortOrder and
 * title are read once at construction, items starts empty, and the row's id comes from the
 * template id.
 */
package app.template.list

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.header.UnitHeaderViewModel
import app.home.action.TemplateItem2
import app.survey.template.TemplateFilter
import app.event3.EntityEventListener
import home.mapper.SectionItem

class FilterTemplateItem(
    override val template: TemplateItem2,
    val sortOrder: Int,
    val provider: UnitHeaderViewModel?,
    val filters: List<TemplateFilter>,
    items: ArrayList<*>,
    val title: String?,
    val subtitle: String?,
    val dataSource: EntityEventListener
) : SectionItem {

    private val templateId = template.templateId.toString()

    val expanded = ObservableBoolean(false)

    /** Shown while the section's products load again for a newly selected filter. */
    val isLoading = ObservableBoolean(false)
    /**
     * Set to the first selected filter's sortOrder, or 0 if none is selected; for example, filters
     * with sortOrder 1, 2 and 3 and the second selected start this at 2.
     */
    val selectedIndex = ObservableInt(findSelectedFilter()?.sortOrder ?: 0)

    val items = ObservableArrayList<Any>()

    val selectedFilterTitle = ObservableField<String>(findSelectedFilter()?.title)

    fun findSelectedFilter(): TemplateFilter? =
        filters.find { it.selected.get() }


    override val viewType: Int get() = MappingHelper.toHomeRecommendViewType(this).ordinal

    override val itemId get() = templateId
}
