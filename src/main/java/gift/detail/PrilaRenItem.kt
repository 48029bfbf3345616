package gift.detail

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.PrilaRenListViewType

/**
 * Marker type tying sent-gift detail rows to PrilaRenListViewType.
 */
interface PrilaRenItem : ViewTypedItem<PrilaRenListViewType>
