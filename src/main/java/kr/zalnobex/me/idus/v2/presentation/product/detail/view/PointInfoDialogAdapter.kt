/*
 * Supplies, as a no-argument function, a new header-capable list adapter for point info rows,
 * built from the item_point_info layout and a PointInfoDiffCallback.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import kotlin.jvm.internal.Lambda

import kr.jalveren.iduscommon.v2.ui.common.adapters.ListAdapterWithHeader
import kr.zalnobex.me.idus.R

import pointinfo.PointInfoDiffCallback

internal object PointInfoDialogAdapter : Lambda<ListAdapterWithHeader<*>>(0), Function0<ListAdapterWithHeader<*>> {
    override fun invoke(): ListAdapterWithHeader<*> {
        // Each call builds a new adapter instead of returning a shared one.
        return ListAdapterWithHeader(
            null,
            ListAdapterWithHeader.ItemSet(R.layout.item_point_info, 42),
            PointInfoDiffCallback()
        )
    }
}
