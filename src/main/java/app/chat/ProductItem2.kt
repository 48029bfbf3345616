/*
 * A list row holding title, subtitle, body and highlight flag, reporting view type 2.
 */
package app.chat

import listitem.ListItem

class ProductItem2(
    val title: String,
    val subtitle: String,
    val body: String,
    val highlighted: Boolean,
) : ListItem {
    override fun getViewType(): Int = 2
}
