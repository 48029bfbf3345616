/*
 * Adds a string item id to a list item typed by AnniversaryViewType.
 */
package app.anniversary5

import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryViewType
import app.ui.list2.ViewTypedItem

interface AnniversaryItem2 : ViewTypedItem<AnniversaryViewType> {
    val itemId : String
}
