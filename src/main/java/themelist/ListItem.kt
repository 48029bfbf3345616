package themelist

import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexListViewType

/** A row of the gift theme list; [viewType] picks the row's layout. */
interface ListItem {
    val viewType: DrataRexListViewType
}
