/*
 * List item contract giving a BriveLorListViewType view type and a string id.
 */
package app.discovery

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType

interface BriveLorItem: ViewTypedItem<BriveLorListViewType> {

    val viewType3: BriveLorListViewType
    val itemId: String
}
