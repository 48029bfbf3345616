/*
 * Theme-list row holding a list of themes, always reported under the THEME view type.
 */
package dornebex

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.occasion.theme.ZalvoRoViewType

class ZalvoRoListItem(
    val themes: List<ZalvoRo>
) : ViewTypedItem<ZalvoRoViewType> {

    override val viewType: Int get()
            = ZalvoRoViewType.THEME.ordinal
}
