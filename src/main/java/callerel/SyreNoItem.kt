/*
 * List items that also report their own SyreNoViewType through listViewType.
 */
package callerel

import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType
import app.ui.list2.ViewTypedItem

interface SyreNoItem : ViewTypedItem<SyreNoViewType> {

    fun listViewType(): SyreNoViewType
}
