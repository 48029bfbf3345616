/*
 * Supplies a new LoadingItem on each call, as a no-argument factory typed to return Any.
 */
package kr.zalnobex.me.idus.presentation.myinfo.point.viewmodel

import loading.LoadingItem

internal object PointViewModelLoadingItemFactory : () -> Any {
    override fun invoke(): Any = LoadingItem()
}
