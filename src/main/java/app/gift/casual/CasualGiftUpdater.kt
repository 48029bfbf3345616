package app.gift.casual

import app.home.action.TemplateRef
import app.template.list.FilterTemplateItem
import home.mapper.SectionItem

/**
 * Applies a chosen filter to a casual gift section ([kind] is the shrinker's case number, 24):
 * the option at [ref]'s position becomes the only selected one, and the section's selected title
 * and index follow it.
 */
class CasualGiftUpdater(private val kind: Int, private val ref: TemplateRef) : (SectionItem) -> Unit {
    override fun invoke(item: SectionItem) {
        val section = item as? FilterTemplateItem ?: return
        section.filters.forEachIndexed { index, filter -> filter.selected.set(index == ref.position) }
        section.findSelectedFilter()?.let { selected ->
            section.selectedIndex.set(selected.sortOrder)
            section.selectedFilterTitle.set(selected.title)
        }
    }
}
