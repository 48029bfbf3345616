package app.animation

import app.product.wrapper.ProductItemWrapper
import home.mapper.SectionItem

/**
 * Filter of the home template list ([kind] is the shrinker's case number, 10): matches the
 * placeholder slots (units whose data did not come or that are hidden), which are left out of the
 * shown list.
 */
class TemplateRemovalFilter(private val kind: Int) : (SectionItem) -> Boolean {
    override fun invoke(item: SectionItem): Boolean = item is ProductItemWrapper || item is app.feed.home.PendingUnit
}
