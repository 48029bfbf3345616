/*
 * Marks point-screen list items typed by PointViewType, adding no members.
 */
package app.point

import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointViewType
import app.ui.list2.ViewTypedItem

interface PointViewListener : ViewTypedItem<PointViewType> {

}
