/*
 * Marks rows of the anniversary list so that their view types come from AnniversaryListViewType.
 */
package app.anniversary

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.group.item.AnniversaryListViewType

interface AnniversaryListItem : ViewTypedItem<AnniversaryListViewType>
