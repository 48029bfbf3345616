/*
 * Marks list items as typed by CyneRenListViewType so they can be rendered by view type.
 */
package cyneren

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.point.receive.view.CyneRenListViewType

interface CyneRenListRenderer : ViewTypedItem<CyneRenListViewType>
