package app.feed.model

import app.template.ui.TemplateItem
import home.mapper.SectionItem
import kr.zalnobex.me.idus.api.model.main.Product

/**
 * The continuous contents of the home list (the feed after the CONTINUOUS_CONTENTS template):
 * the loaded cards, the cursor of the next page and how many cards stand between two later
 * templates ([interval]).
 */
class ContinuousFeed(val interval: Int) {
    /** The loaded feed cards, pages appended in order. */
    val items: ArrayList<SectionItem> = ArrayList()

    /** The next page's cursor; null before the first page and after the last one. */
    var searchQuery: String? = null

    val cursor: String? get() = searchQuery

    /** The related products row shown after its product card, null while none is open. */
    var productTagItem: TemplateItem? = null

    /** The product whose tag the user tapped last. */
    var selectedProduct: Product? = null
}
