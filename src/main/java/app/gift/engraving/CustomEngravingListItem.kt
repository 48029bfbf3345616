/*
 * Sealed root for custom engraving list items, typed by CustomEngravingListViewType.
 */
package app.gift.engraving

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListViewType

sealed interface CustomEngravingListItem : ViewTypedItem<CustomEngravingListViewType>
