package app.feed.home

import app.home.action.TemplateItem2
import app.product.wrapper.ProductItemWrapper
import home.mapper.SectionItem

/**
 * The slot of a home unit whose answer has not come yet ([HomeFeedViewModel.onTemplateLoaded] gives every unit one):
 * it has no data yet ([data] is null), so the first render waits for the first units' answers, and it is left out of
 * the shown list as a placeholder is. The unit's answer (or its failure placeholder) replaces it.
 */
class PendingUnit(override val template: TemplateItem2) : SectionItem {
    override val itemId: String get() = ""

    /** Not shown: the placeholder's type. */
    override val viewType: Int get() = ProductItemWrapper(template).viewType
}
