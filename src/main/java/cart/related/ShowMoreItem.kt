/*
 * List entry that holds the strings behind a show-more row, typed through
 * mapRelatedProductViewType.
 */
package cart.related

import app.event3.EntityEventListener

class ShowMoreItem(
    val items:ArrayList<String>,
    val eventNotifier:EntityEventListener
):RelatedItem {
    override val viewType: Int
        get() = mapRelatedProductViewType(this).ordinal
}
