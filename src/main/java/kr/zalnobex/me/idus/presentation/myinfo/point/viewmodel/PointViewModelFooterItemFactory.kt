/*
 * Supplies a new FooterItem on each call, as a no-argument factory typed to return Any.
 */
package kr.zalnobex.me.idus.presentation.myinfo.point.viewmodel

import pointfooter.FooterItem

internal object PointViewModelFooterItemFactory : () -> Any {
    override fun invoke(): Any = FooterItem()
}
